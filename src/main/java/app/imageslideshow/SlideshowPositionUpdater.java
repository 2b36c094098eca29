/*
 * Runnable that moves the slideshow to the slide at a playback position and restarts preloading
 * from there. It derives the slide index from the position and stores it in the player. It then
 * empties the player's slide bitmaps, cancels the preloader's job and recycles its loaded bitmaps.
 * Last, it points the preloader at the new index and starts loading again.
 */
package app.imageslideshow;

import android.graphics.Bitmap;

import app.media.PreloadSlide;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;
import kotlinx.coroutines.Job;
import slideshow.SlideshowPlayer;

public final class SlideshowPositionUpdater implements Runnable {
    public final ImageVideoMakerActivity activity;
    public final int position;

    public SlideshowPositionUpdater(ImageVideoMakerActivity activity, int position){
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        ImageVideoMakerActivity activity = this.activity;
        int position = this.position;
        SlideshowPlayer player = activity.slideShowData;
        if (player != null) {
            // Map the playback position to a slide index
            int index;
            if (position != 0) {
                // Each slide takes slideDuration plus transitionDuration. The index is the number
                // of whole periods passed, but only when the position is not an exact multiple of
                // the period. With 1500 and 1500, position 4000 leaves 1000 and gives index 1,
                // while position 3000 leaves 0 and gives index 0.
                if (position % (player.slideDuration + player.transitionDuration) > 0) {
                    index = position / (player.slideDuration + player.transitionDuration);
                } else {
                    index = 0;
                }
                if (index == -1) {
                    index = player.slides.size() - 1;
                }
                // An index equal to the slide count, one past the end, wraps to 0.
                if (index == player.slides.size()) {
                    index = 0;
                }
            } else {
                index = 0;
            }
            player.currentSlideIndex = index;
            // The preloader may still add on its own thread, so the list changes under its lock.
            synchronized (player.slideBitmaps) { player.slideBitmaps.clear(); }
            PreloadSlide preloader = player.playbackController;
            if (preloader != null) {
                preloader.cancelled = true;
                preloader.finished = false;
                Job job = preloader.loadingJob;
                if (job != null) {
                    job.cancel(null);
                }
                // Bitmaps are recycled under the list's lock, skipping any already recycled, and
                // the list is then emptied so no recycled bitmap stays in it.
                synchronized (preloader.loadedBitmaps) {
                    for (Bitmap bitmap : preloader.loadedBitmaps) {
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    preloader.loadedBitmaps.clear();
                }
            }
            PreloadSlide restartedPreloader = player.playbackController;
            if (restartedPreloader != null) {
                // The preloader restarts at the index stored above, so old bitmaps are cleared
                // before loading begins again.
                restartedPreloader.currentPosition = player.currentSlideIndex;
                restartedPreloader.startLoading();
            }
        }
    }
}
