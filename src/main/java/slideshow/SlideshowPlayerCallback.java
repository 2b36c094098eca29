/*
 * Bridges preload events to a SlideshowPlayer: loading start and end are forwarded to the player's
 * listener, and when loading ends the first two preloaded bitmaps become the player's current
 * pair.
 */
package slideshow;

import app.media.PreloadSlide;

public final class SlideshowPlayerCallback implements PreloadSlide.LoadingListener {

    public final SlideshowPlayer player;

    public SlideshowPlayerCallback(SlideshowPlayer slideshowPlayer) {
        this.player = slideshowPlayer;
    }

    @Override
    public void onAllLoaded() {
        // The listener is notified before the bitmaps are swapped in.
        SlideshowPlayer.SlideshowListener slideshowListener = this.player.listener;
        if (slideshowListener != null) {
            slideshowListener.onPlaybackFinished();
        }
        try {
            // At least two bitmaps are needed. When the current slide is the last image both sides
            // show entry 1; otherwise entry 0 goes out and entry 1 comes in. Any exception is only
            // printed.
            if (this.player.slideBitmaps.size() >= 2) {
                SlideshowPlayer slideshowPlayer = this.player;
                if (slideshowPlayer.currentSlideIndex == slideshowPlayer.imagePaths.size() - 1) {
                    SlideshowPlayer slideshowPlayer2 = this.player;
                    slideshowPlayer2.fromBitmap = slideshowPlayer2.slideBitmaps.get(1);
                    SlideshowPlayer slideshowPlayer3 = this.player;
                    slideshowPlayer3.toBitmap = slideshowPlayer3.slideBitmaps.get(1);
                    return;
                }
                SlideshowPlayer slideshowPlayer4 = this.player;
                slideshowPlayer4.fromBitmap = slideshowPlayer4.slideBitmaps.get(0);
                SlideshowPlayer slideshowPlayer5 = this.player;
                slideshowPlayer5.toBitmap = slideshowPlayer5.slideBitmaps.get(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadingStart() {
        SlideshowPlayer.SlideshowListener slideshowListener = this.player.listener;
        if (slideshowListener != null) {
            slideshowListener.onSlideChanged();
        }
    }
}
