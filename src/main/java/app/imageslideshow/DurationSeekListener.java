/*
 * Seek bar listener for the per-slide duration. It maps bar progress to milliseconds, shows the
 * value in seconds, writes it to the slideshow and refreshes the controller's total length.
 * Touching the bar pauses playback, and releasing it restarts from position 0, so the new timing
 * plays from the start.
 */
package app.imageslideshow;

import app.binding.ImageVideoMakerBinding;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import app.binding.SeekBarsBinding;
import slideshow.SlideshowPlayer;

public final class DurationSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final SeekBarsBinding binding;
    public final ImageVideoMakerActivity activity;

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float lambda = 1000.0f;
        // Maps progress 0..100 linearly onto 1000..12000 ms; for example progress 50 gives
        // 11000*50/100 + 1000 = 6500 ms, shown as 6.5s.
        float factor = (((float) 11000) * ((float) progress)) / ((float) 100) + ((float) 1000);
        TextView minLabel = this.binding.max;
        String format = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(factor / lambda)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        minLabel.setText(format + 's');
        ImageVideoMakerActivity activity = this.activity;
        int duration = (int) factor;
        SlideshowPlayer slideShow = activity.slideShowData;
        if (slideShow != null) {
            // Without a slideshow the value is only shown on the label and stored nowhere.
            slideShow.slideDuration = duration;
        }
        // The total length depends on slideDuration, so it is read again after the write above.
        SlideshowPlayer slideShow2 = activity.slideShowData;
        if (slideShow2 != null) {
            ((ImageVideoMakerBinding) activity.getBinding()).videoControllerView.setMaxDuration(slideShow2.getTotalDuration());
        }
    }

    @Override
    public void onStartTrackingTouch(
            SeekBar seekBar) {
        this.activity.pausePlayback2();
    }

    @Override
    public void onStopTrackingTouch(
            SeekBar seekBar) {
        this.activity.seekTo(0);
    }

    public DurationSeekListener(SeekBarsBinding binding, ImageVideoMakerActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }
}
