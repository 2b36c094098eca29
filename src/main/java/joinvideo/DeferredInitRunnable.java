/*
 * Posts the activity's deferred setup as a Runnable: each run calls runDeferredInit on the
 * captured JoinVideoActivity2, so that work can be queued on a handler or view rather than run
 * inline.
 */
package joinvideo;

import kotlin.jvm.internal.Intrinsics;

import com.beldarex.videomaker.ui.join_video.JoinVideoActivity2;

public final class DeferredInitRunnable implements Runnable
{
    public final JoinVideoActivity2 activity;

    public DeferredInitRunnable(final JoinVideoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final JoinVideoActivity2 activity = this.activity;
        final int initMarker = JoinVideoActivity2.INIT_MARKER;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.runDeferredInit();
    }
}
