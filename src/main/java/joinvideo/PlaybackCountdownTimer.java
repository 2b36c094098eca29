/*
 * Drives the time readout with a one-hour countdown ticking every 40 ms, 25 times a second; each
 * tick posts DurationUpdateRunnable to the UI thread, and since onFinish does nothing, updates
 * stop after an hour.
 */
package joinvideo;

import android.os.CountDownTimer;

import com.beldarex.videomaker.ui.join_video.JoinVideoActivity2;

public final class PlaybackCountdownTimer extends CountDownTimer
{
    public final JoinVideoActivity2 activity;

    public PlaybackCountdownTimer(final JoinVideoActivity2 activity) {
        super(3600000L, 40L);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(final long n) {
        final JoinVideoActivity2 activity = this.activity;
        activity.runOnUiThread(new DurationUpdateRunnable(activity));
    }
}
