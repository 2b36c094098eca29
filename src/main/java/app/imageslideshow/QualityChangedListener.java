/*
 * Selection handler that stores the chosen value on the slideshow and its preloader, drops their
 * cached play icons, clears the picker's highlighted row and restarts playback from 0.
 */
package app.imageslideshow;

import app.media.PreloadSlide;
import app.picker.ColorAdapter;
import app.studio.list.BlurAdapter;

import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;

import slideshow.SlideshowPlayer;

public final class QualityChangedListener implements ColorAdapter.OnColorSelectedListener {

    public final ImageVideoMakerActivity activity;

    @Override
    public void onColorSelected(int quality) {
        ImageVideoMakerActivity activity = this.activity;
        SlideshowPlayer slideShowData = activity.slideShowData;
        // Without a slideshow only the picker reset and the seek run.
        if (slideShowData != null) {
            slideShowData.frameIndex = quality;
            PreloadSlide preloadSlide = slideShowData.playbackController;
            if (preloadSlide != null) {
                preloadSlide.quality = quality;
                preloadSlide.playIcon = null;
            }
            slideShowData.playIcon = null;
        }
        BlurAdapter adapter = activity.colorPicker;
        int lastSel = adapter.selectedPosition;
        // Setting selectedPosition to -1 before notifying lets the previously selected row redraw
        // without its highlight.
        adapter.selectedPosition = -1;
        adapter.notifyItemChanged(-1);
        adapter.notifyItemChanged(lastSel);
        // Seeking to 0 replays the slideshow from the start with the new value.
        this.activity.seekTo(0);
    }

    public QualityChangedListener(ImageVideoMakerActivity activity) {
        this.activity = activity;
    }
}
