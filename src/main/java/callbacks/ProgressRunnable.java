package callbacks;

import com.beldarex.videomaker.ui.share_video.PlayVideoActivity;
import com.google.android.exoplayer2.ExoPlayer;

/**
 * Progress tick of the video player screen (kind 0, the only one its callers use): shows the
 * player's position on the controller and runs again in 50 ms until playback stops, when the
 * activity removes it from its progress handler.
 */
public final class ProgressRunnable implements Runnable {
    public final PlayVideoActivity activity;
    public final int kind;

    public ProgressRunnable(PlayVideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        ExoPlayer player = activity.player;
        if (player != null) {
            activity.getBinding().controllerView.setCurrentDuration(player.getCurrentPosition());
        }
        // One pending tick at most, however often playback (re)starts the updates.
        activity.progressHandler.removeCallbacks(this);
        activity.progressHandler.postDelayed(this, 50L);
    }
}
