/*
 * Video joiner row click. It clears the visible mark on the item at the adapter's previous
 * selectedPosition, records this row's bind-time position and marks that item visible. Then every
 * row is rebound.
 */
package app.studio.list;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import model.ViewState;

public final class VideoItemClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;
    public final ViewState item;

    public VideoItemClickListener(VideoAdapter adapter, int position, ViewState item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        VideoAdapter videoAdapter = adapter;
        int position = this.position;
        ViewState item = this.item;
        Intrinsics.checkNotNullParameter(videoAdapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        int previousPosition = videoAdapter.selectedPosition;
        // -1 means nothing was selected before, so there is no mark to clear.
        if (previousPosition >= 0) {
            videoAdapter.items.get(previousPosition).visible = false;
        }
        videoAdapter.selectedPosition = position;
        // Marks the item by list index, taken from the position stored when the row was bound.
        videoAdapter.items.get(position).visible = true;
        // A full rebind refreshes both the old and new rows' stroke backgrounds.
        videoAdapter.notifyDataSetChanged();
    }
}
