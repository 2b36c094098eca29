/*
 * Tracks audio focus for playback and turns it into volume and play-state updates for a
 * PlaybackController. System focus callbacks are posted to the event handler and handled by
 * FocusChangeRunnable, which calls setFocusState and notifyPlayerState. setFocusState derives the
 * volume multiplier and tells the controller to reapply volume only when that multiplier changes.
 * The listener must be a PlaybackController.ComponentListener, since both notify paths cast to it.
 */
package playback;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusManager {

    /**
     * Starts at 0 and abandonFocus returns it to 0; only state 3 lowers the volume multiplier.
     */
    public int focusState;
    public float volumeMultiplier = 1;
    public Listener listener;
    public final AudioManager audioManager;
    public final AudioFocusListener focusListener;

    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        public final Handler handler;
        public AudioFocusListener(Handler handler) {
            this.handler = handler;
        }
        @Override
        public void onAudioFocusChange(final int focusChange) {
            // Posting moves each focus change onto the event handler's thread instead of handling
            // it inside the system callback.
            handler.post(new FocusChangeRunnable(this, focusChange));
        }
    }

    public interface Listener {
    }

    public AudioFocusManager(Context context, Handler eventHandler, Listener listener) {
        Context applicationContext = context.getApplicationContext();
        // Uses the application context, so the passed context itself is not kept; "audio" is the
        // AUDIO_SERVICE name.
        this.audioManager = (AudioManager)applicationContext.getSystemService("audio");
        this.listener = listener;
        this.focusListener = new AudioFocusListener(eventHandler);
        this.focusState = 0;
    }

    public final void abandonFocus() {
        if (this.focusState == 0) {
            return;
        }
        // abandonAudioFocus is called only when o8.y_2.a is below 26; the state is reset to 0
        // either way.
        if (o8.y_2.a < 26) {
            this.audioManager.abandonAudioFocus(this.focusListener);
        }
        this.setFocusState(0);
    }

    public final void setFocusState(int focusState) {
        if (this.focusState == focusState) {
            return;
        }
        this.focusState = focusState;
        // Example: going from 1 to 3 moves the multiplier from 1.0 to 0.2 and calls applyVolume; 3
        // to 2 moves it back to 1.0 and calls it again; 1 to 2 keeps 1.0, so no call.
        float volumeMultiplier = focusState == 3 ? 0.2f : 1.0f;
        if (this.volumeMultiplier == volumeMultiplier) {
            return;
        }
        this.volumeMultiplier = volumeMultiplier;
        Listener listener = this.listener;
        if (listener != null) {
            ((PlaybackController.ComponentListener) listener).this$0.applyVolume();
        }
    }
    public final void notifyPlayerState(final int playerCommand) {
        Listener listener = this.listener;
        if(listener != null) {
            PlaybackController.ComponentListener playerCallback = (PlaybackController.ComponentListener)listener;
            PlaybackController playbackController = playerCallback.this$0;
            // Passes the controller's own m() value along with the command, so only the command
            // varies between calls.
            playbackController.updatePlayWhenReady(playbackController.m(), playerCommand);
        }
    }
}
