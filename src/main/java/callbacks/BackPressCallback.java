package callbacks;

import androidx.activity.OnBackPressedCallback;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.ui.share_video.PlayVideoActivity;

/**
 * Back on the video player screen: stops playback and closes the screen without a transition,
 * as it opened.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final PlayVideoActivity activity;

    public BackPressCallback(PlayVideoActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        if (activity.player != null) {
            activity.player.setPlayWhenReady(false);
        }
        activity.finish();
        activity.overridePendingTransition(R.anim.do_not_move, R.anim.do_not_move);
    }
}
