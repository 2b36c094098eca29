/*
 * Refreshes the controller's current-time readout from the activity's player;
 * PlaybackCountdownTimer posts it to the UI thread on every tick.
 */
package joinvideo;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.Player;

import com.beldarex.videomaker.custom_view.VideoControllerView;
import com.beldarex.videomaker.ui.join_video.JoinVideoActivity2;

import app.binding.PlayerScreenBinding;

public final class DurationUpdateRunnable implements Runnable
{
    public final JoinVideoActivity2 activity;

    public DurationUpdateRunnable(final JoinVideoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final JoinVideoActivity2 activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        final int initMarker = JoinVideoActivity2.INIT_MARKER;
        final VideoControllerView controllerView = ((PlayerScreenBinding)activity.getBinding()).controllerView;
        final long offset = activity.durationOffset;
        final Player player = activity.player;
        // The shown time is durationOffset plus the player position, e.g. offset 5000 and position
        // 1200 give 6200; with no player only the offset is shown.
        controllerView.setCurrentDuration(offset + (player != null ? player.getCurrentPosition() : 0L));
    }
}
