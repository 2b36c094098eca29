/*
 * Supplies one shared completion listener whose callback does nothing, so a looping theme player
 * can be given a listener without reacting to completion.
 */
package slideshow;

import android.media.MediaPlayer;

public final class NoOpCompletionListener implements MediaPlayer.OnCompletionListener {

    public static final NoOpCompletionListener INSTANCE = new NoOpCompletionListener();

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
    }
}
