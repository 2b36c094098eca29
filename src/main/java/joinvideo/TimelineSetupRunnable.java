/*
 * Fills the clip strip and starts playback on the first clip: it attaches the activity's adapter
 * to a horizontal RecyclerView, adds each ViewState from videoItems, selects the first one, loads
 * the first video path and sets the controller's maximum. The total duration is shared through a
 * Ref.IntRef, so the value used is whatever the caller has written by the time run executes, not
 * when the runnable was built.
 */
package joinvideo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PlayerScreenBinding;
import app.clicks.BaseListAdapter;
import kotlin.jvm.internal.Intrinsics;
import model.ViewState;

import com.beldarex.videomaker.ui.join_video.JoinVideoActivity2;

import java.util.Iterator;

import kotlin.jvm.internal.Ref;

public final class TimelineSetupRunnable implements Runnable
{
    public final JoinVideoActivity2 activity;
    public final Ref.IntRef totalDuration;

    public TimelineSetupRunnable(final JoinVideoActivity2 activity, final Ref.IntRef totalDuration) {
        this.activity = activity;
        this.totalDuration = totalDuration;
    }

    @Override
    public final void run() {
        final JoinVideoActivity2 activity = this.activity;
        final Ref.IntRef totalDuration = this.totalDuration;
        final int initMarker = JoinVideoActivity2.INIT_MARKER;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(totalDuration, "$totalDuration");
        final RecyclerView rv = ((PlayerScreenBinding)activity.getBinding()).itemList;
        rv.setAdapter(activity.videoAdapter);
        // Orientation 0 is horizontal, and the false flag keeps items in normal order rather than
        // reversed.
        rv.setLayoutManager(new LinearLayoutManager(activity, 0, false));
        final Iterator<ViewState> iterator = activity.videoItems.iterator();
        while (iterator.hasNext()) {
            final ViewState item = iterator.next();
            final BaseListAdapter adapter = activity.videoAdapter;
            Intrinsics.checkNotNullExpressionValue(item, "item");
            adapter.addItem(item);
        }
        // Both videoItems and mVideoPathList must be non-empty, or get(0) throws
        // IndexOutOfBoundsException.
        activity.videoAdapter.setSelectedPosition(activity.videoItems.get(0).viewId);
        final Object value = activity.mVideoPathList.get(0);
        Intrinsics.checkNotNullExpressionValue(value, "mVideoPathList[0]");
        // The controller range then spans totalDuration.element, not just the first clip.
        activity.loadVideo((String)value);
        ((PlayerScreenBinding)activity.getBinding()).controllerView.setMaxDuration(totalDuration.element);
    }
}
