/*
 * Handles a tap on a frame overlay row: it moves the adapter's single selection to the tapped
 * holder, redraws the rows that changed, then passes the tapped frame to the adapter's
 * onFrameSelected callback.
 */
package app.studio.list;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.media2.NamedFlag;
import app.clicks.BindingViewHolder;

public final class FrameClickListener implements View.OnClickListener {
    public final FrameOverlayAdapter adapter;
    public final BindingViewHolder holder;
    public final NamedFlag frame;


    public static final void handleClick(FrameOverlayAdapter adapter, BindingViewHolder holder, NamedFlag frame) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(frame, "$frame");
        // The old position is kept so that row can be redrawn without its stroke once
        // selectedPosition moves; tapping the selected row again sends both notifications to that
        // one row.
        int oldSelected = adapter.selectedPosition;
        adapter.selectedPosition = holder.getAdapterPosition();
        if (oldSelected != -1) {
            adapter.notifyItemChanged(oldSelected);
        }
        // getAdapterPosition() returns -1 when the holder has no position, and that value is not
        // passed to notifyItemChanged.
        if (adapter.selectedPosition != -1) {
            FrameOverlayAdapter frameOverlayAdapter = adapter;
            frameOverlayAdapter.notifyItemChanged(frameOverlayAdapter.selectedPosition);
        }
        adapter.onFrameSelected.invoke(frame);
    }

    @Override
    public final void onClick(View view) {
        FrameClickListener.handleClick(adapter, holder, frame);
    }


    public FrameClickListener(FrameOverlayAdapter frameOverlayAdapter, BindingViewHolder holder, NamedFlag frame) {

        this.adapter = frameOverlayAdapter;
        this.holder = holder;
        this.frame = frame;
    }
}
