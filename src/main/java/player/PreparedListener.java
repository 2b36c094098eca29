/*
 * Marks the owning Player prepared and starts playback as soon as the MediaPlayer is ready. The
 * prepared flag is what unlocks pause, notifyPlayingState and ProgressTask updates.
 */
package player;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final Player player;

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Player owner = this.player;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.prepared = true;
        mediaPlayer.start();
    }

    public PreparedListener(Player player) {
        this.player = player;
    }
}
