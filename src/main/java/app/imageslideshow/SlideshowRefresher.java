/*
 * UI-thread step after the image paths change. It marks the renderer's frame listener ready, sets
 * the activity's maximum duration from the player's total (-1 without a player), and notifies the
 * progress controller. When showAd is set it also replaces the controller's items with the new
 * paths. Finally it seeks to the start.
 */
package app.imageslideshow;

import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;
import app.renderer.ImageSlideRenderer;
import slideshow.SlideFrameListener;
import slideshow.SlideshowPlayer;

import java.util.ArrayList;

public final class SlideshowRefresher implements Runnable {
    public final ImageVideoMakerActivity activity;
    public final boolean showAd;
    public final ArrayList paths;

    public SlideshowRefresher(ImageVideoMakerActivity activity, boolean showAd, ArrayList paths){
        this.activity = activity;
        this.showAd = showAd;
        this.paths = paths;
    }
    @Override
    public final void run() {
        ImageVideoMakerActivity activity = this.activity;
        boolean showAd = this.showAd;
        ArrayList paths = this.paths;
        // slideRenderer is read without a null check, so it must be set before this runs.
        ImageSlideRenderer renderer = activity.slideRenderer;
        SlideFrameListener frameListener = renderer.frameListener;
        if (frameListener != null) {
            frameListener.setReady(true);
        }
        SlideshowPlayer player = activity.slideShowData;
        // The maximum duration is set before seekTo(0), so the seek uses the new total.
        activity.setMaxDuration(player != null ? player.getTotalDuration() : -1);
        activity.progressController.notifyDataSetChanged();
        if (showAd) {
            activity.progressController.setItems(paths);
        }
        activity.seekTo(0);
    }
}
