/*
 * Seek bar listener for the transition length between slides, built like the slide-duration
 * listener: progress becomes milliseconds, the label shows seconds, the slideshow stores the value
 * and the controller's maximum is refreshed. Touch start pauses playback; touch end seeks back to
 * 0.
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

public final class TransitionSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final SeekBarsBinding binding;
    public final ImageVideoMakerActivity activity;

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float lambda = 1000.0f;
        // Maps progress 0..100 onto 250..3000 ms; progress 20 gives 2750*20/100 + 250 = 800 ms,
        // shown as 0.8s.
        float factor = (((float) 2750) * ((float) progress)) / ((float) 100) + ((float) 250);
        TextView maxLabel = this.binding.min;
        // The one-decimal format follows the default locale, so the decimal separator may be a
        // comma.
        String format = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(factor / lambda)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        maxLabel.setText(format + 's');
        ImageVideoMakerActivity activity = this.activity;
        int duration = (int) factor;
        SlideshowPlayer slideShow = activity.slideShowData;
        if (slideShow != null) {
            slideShow.transitionDuration = duration;
        }
        // Recomputed after the write because the total length includes the transition time.
        if (slideShow != null) {
            ((ImageVideoMakerBinding) activity.getBinding()).videoControllerView.setMaxDuration(slideShow.getTotalDuration());
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        this.activity.pausePlayback2();
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        this.activity.seekTo(0);
    }

    public TransitionSeekListener(SeekBarsBinding binding, ImageVideoMakerActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }
}
