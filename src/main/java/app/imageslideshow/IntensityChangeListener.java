package app.imageslideshow;

import android.widget.SeekBar;

import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;

import app.binding.IntensityBinding;

/**
 * The effect panel's intensity slider: 0..100 % maps onto the overlay's 50..255 intensity (the
 * inverse of ImageVideoMakerActivity.updateIntensity), which then redraws the overlay and label.
 */
public final class IntensityChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageVideoMakerActivity activity;
    public final IntensityBinding binding;

    public IntensityChangeListener(ImageVideoMakerActivity activity, IntensityBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            activity.intensity = 50 + progress * 205 / 100f;
            activity.updateIntensity();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
