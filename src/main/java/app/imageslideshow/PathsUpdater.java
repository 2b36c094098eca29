/*
 * Runnable that replaces the slideshow player's image paths with the given list and rebuilds its
 * slides. It then posts a SlideshowRefresher to the UI thread with the same list and ad flag. The
 * refresh is posted even when no player exists.
 */
package app.imageslideshow;

import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;
import slideshow.SlideshowPlayer;

import java.util.ArrayList;

public final class PathsUpdater implements Runnable {
    public final ImageVideoMakerActivity activity;
    public final ArrayList paths;
    public final boolean showAd;

    public PathsUpdater(ImageVideoMakerActivity activity, ArrayList paths, boolean showAd){
        this.activity = activity;
        this.paths = paths;
        this.showAd = showAd;
    }

    @Override
    public final void run() {
        ImageVideoMakerActivity activity = this.activity;
        ArrayList paths = this.paths;
        boolean showAd = this.showAd;
        SlideshowPlayer player = activity.slideShowData;
        if (player != null) {
            // The list is cleared and refilled in place rather than replaced, so anything holding
            // imagePaths sees the new contents before rebuildSlides runs.
            player.imagePaths.clear();
            player.imagePaths.addAll(paths);
            player.rebuildSlides();
        }
        activity.runOnUiThread(new SlideshowRefresher(activity, showAd, paths));
    }
}
