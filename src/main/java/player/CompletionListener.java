/*
 * Marks the owning Player completed when its MediaPlayer finishes, so the next ProgressTask tick
 * resets playback to startPosition.
 */
package player;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final Player player;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Player owner = this.player;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.completed = true;
    }

    public CompletionListener(Player player) {
        this.player = player;
    }
}
