/*
 * Wraps one MediaPlayer and passes its completion, error and prepared events on to an optional
 * PlayerListener. seekTo and play are ignored until onPrepared sets prepared, and no code here
 * clears that flag again. An error also shows a short file-error toast, whether or not a listener
 * is set.
 */
package app.ui.handlers;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.Toast;

import com.beldarex.video.photoslideshow.videomaker.R;

public final class AudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    public final Context context;
    public PlayerListener listener;
    public MediaPlayer player;
    /**
     * Set only by onPrepared. Seeks and starts requested before then are dropped, not queued.
     */
    public boolean prepared;

    public AudioPlayer(Context context){
        this.context = context;
        this.player = new MediaPlayer();
    }

    /**
     * The listener hears first. The toast still shows when no listener is attached.
     */
    public final void handleError() {
        PlayerListener listener = this.listener;
        if(listener != null) {
            listener.onFailed();
        }

        Toast.makeText(this.context, this.context.getString(R.string.msg_file_error), Toast.LENGTH_SHORT).show();
    }

    public final void seekTo(int pos) {
        if(this.prepared) {
            this.player.seekTo(pos);
        }
    }

    public final void play() {
        if(this.prepared) {
            this.player.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        PlayerListener listener = this.listener;
        if(listener != null) {
            listener.onCompletion(mp);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        this.handleError();
        // Returning false tells MediaPlayer the error was not handled, so MediaPlayer then also
        // calls the completion listener.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        this.prepared = true;
        PlayerListener listener = this.listener;
        if(listener != null) {
            listener.onPrepared(mp);
        }
    }

    public interface PlayerListener {
        void onCompletion(MediaPlayer arg1);

        void onFailed();

        void onPrepared(MediaPlayer arg1);
    }
}
