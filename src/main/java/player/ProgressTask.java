/*
 * Timer task that reports progress for a player.Player clip on the Timer's thread and loops the
 * clip. While playing before endPosition, it sends the position over the duration. Once
 * endPosition is reached or completion is flagged, it pauses, seeks back to startPosition, reports
 * that point and refreshes the playing state.
 */
package player;

import kotlin.jvm.internal.Intrinsics;

import java.util.TimerTask;

public final class ProgressTask extends TimerTask {
    public final Player player;

    public ProgressTask(Player player) {
        this.player = player;
    }

    @Override
    public void run() {
        Player player2 = this.player;
        // Does nothing until prepared, or while paused and not completed, so a paused clip sends no progress.
        if (player2.prepared && (player2.mediaPlayer.isPlaying() || player2.completed)) {
            Player player3 = this.player;
            if (player3.mediaPlayer.getCurrentPosition() < player3.endPosition && !this.player.completed) {
                PlayerCallback playerCallback = this.player.callback;
                Intrinsics.checkNotNull(playerCallback);
                // Fraction of the duration field: position 3000 with duration 12000 gives 0.25. A
                // zero duration gives Infinity or NaN rather than an exception.
                float duration = (((float) this.player.mediaPlayer.getCurrentPosition()) * 1.0f) / ((float) this.player.duration);
                Player player4 = this.player;
                playerCallback.onProgress(duration, (long) player4.mediaPlayer.getCurrentPosition());
                return;
            }
            Player player5 = this.player;
            // completed is cleared first, so the next tick, now paused, sends nothing.
            player5.completed = false;
            player5.mediaPlayer.pause();
            this.player.mediaPlayer.seekTo((int) this.player.startPosition);
            PlayerCallback playerCallback2 = this.player.callback;
            Intrinsics.checkNotNull(playerCallback2);
            // Divides by the MediaPlayer's duration, not the duration field: startPosition 2000
            // over 10000 gives 0.2.
            playerCallback2.onProgress((((float) this.player.startPosition) * 1.0f) / ((float) this.player.mediaPlayer.getDuration()), this.player.startPosition);
            // Reports false, since the player was just paused.
            this.player.notifyPlayingState();
        }
    }
}
