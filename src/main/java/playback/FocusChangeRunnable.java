/*
 * Handles one audio focus change on the handler thread the listener posted it to, mapping the
 * platform code to AudioFocusManager calls. A full loss tells the player -1 and abandons focus; a
 * transient loss tells it 0 and sets state 2. A duck request sets state 3 (volume 0.2), and a gain
 * sets state 1 and then tells the player 1. Any other code is only logged.
 */
package playback;

import android.media.AudioManager;

import java.util.Objects;

import common.Helpers;

public final class FocusChangeRunnable implements Runnable {

    public final AudioFocusManager.AudioFocusListener listener;
    public final int focusChange;

    public FocusChangeRunnable(AudioFocusManager.AudioFocusListener listener, int focusChange) {
        this.listener = listener;
        this.focusChange = focusChange;
    }

    @Override
    public final void run() {
        AudioFocusManager.AudioFocusListener listener = this.listener;
        int focusChange = this.focusChange;
        AudioFocusManager audioFocusManager = listener.this$0;
        Objects.requireNonNull(audioFocusManager);
        if(focusChange != AudioManager.AUDIOFOCUS_LOSS) {
            if(focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                if(focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                    if(focusChange != AudioManager.AUDIOFOCUS_GAIN) {
                        Helpers.log("Unknown focus change type: ", focusChange, "AudioFocusManager");
                    } else {
                        audioFocusManager.setFocusState(1);
                        audioFocusManager.notifyPlayerState(1);
                    }
                } else {
                    // Ducking changes only the volume multiplier; the player is not notified.
                    audioFocusManager.setFocusState(3);
                }
            } else {
                // The player is notified before the state change here, while on gain the state,
                // and with it the volume, is restored first.
                audioFocusManager.notifyPlayerState(0);
                audioFocusManager.setFocusState(2);
            }
        } else {
            audioFocusManager.notifyPlayerState(-1);
            audioFocusManager.abandonFocus();
        }
    }
}
