/*
 * Watches for the platform's audio-becoming-noisy broadcast and, while the registered flag is
 * true, calls f(false) on the playback controller. The receiver filters by action in onReceive,
 * then reposts itself to the event handler. The controller call therefore runs on that handler's
 * thread rather than inside onReceive.
 */
package playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public final class NoisyAudioManager {

    public final class BecomingNoisyReceiver extends BroadcastReceiver implements Runnable {
        public final Handler eventHandler;
        public final Listener listener;
        public BecomingNoisyReceiver(Handler eventHandler, Listener listener) {
            this.eventHandler = eventHandler;
            this.listener = listener;
        }
        @Override
        public void onReceive(Context context, final Intent intent) {
            if("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                this.eventHandler.post(BecomingNoisyReceiver.this);
            }
        }
        @Override
        public void run() {
            // Checked when the posted run executes, not at receive time, so a broadcast queued
            // before the flag turns false is dropped.
            if(registered) {
                // The listener must be a PlaybackController.ComponentListener, or this cast throws
                // ClassCastException.
                PlaybackController.ComponentListener playerCallback = (PlaybackController.ComponentListener)listener;
                playerCallback.this$0.f(false);
            }
        }
    }

    public interface Listener {

    }

    public final BecomingNoisyReceiver receiver;
    public final Context context;
    public boolean registered;
    public NoisyAudioManager(Context context, Handler eventHandler, Listener listener) {
        // Keeps only the application context, not the one passed in.
        this.context = context.getApplicationContext();
        receiver = new BecomingNoisyReceiver(eventHandler, listener);
    }
}
