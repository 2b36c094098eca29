package callbacks;

import com.beldarex.videomaker.custom_view.VideoControllerView;
import com.beldarex.videomaker.ui.share_video.PlayVideoActivity;
import com.google.android.exoplayer2.ExoPlayer;

/**
 * Seeks the video player screen's player where the controller is dragged: a position in ms, or a
 * percent (0 to 100) of the video's duration.
 */
public final class SeekChangeListener implements VideoControllerView.OnChangeListener {
    public final PlayVideoActivity activity;

    public SeekChangeListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeek(int position) {
        ExoPlayer player = activity.player;
        if (player != null) {
            player.seekTo(position);
        }
    }

    @Override
    public void onSeekPercent(float percent) {
        ExoPlayer player = activity.player;
        if (player != null) {
            player.seekTo((long) (activity.duration * percent / 100));
        }
    }
}
