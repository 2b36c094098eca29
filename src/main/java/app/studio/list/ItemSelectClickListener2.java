/*
 * Handles a tap on a LookupFilterAdapter row: it reports the row's ClipSummary to the adapter's
 * listener, then moves selectedPosition to the row and redraws both the new and the previous
 * selected rows.
 */
package app.studio.list;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import model.ClipSummary;

public final class ItemSelectClickListener2 implements View.OnClickListener {
    public final LookupFilterAdapter owner;
    public final ClipSummary item;
    public final int position;


    public static final void handleClick(LookupFilterAdapter adapter, ClipSummary item, int position) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        adapter.listener.onItemSelected(item);
        // Here the listener runs before selectedPosition changes, and the position used is the one
        // captured when the row was bound, not a fresh adapter position.
        int oldSelected = adapter.selectedPosition;
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(position);
        adapter.notifyItemChanged(oldSelected);
    }

    @Override
    public final void onClick(View view) {
        ItemSelectClickListener2.handleClick(owner, item, position);
    }

    public ItemSelectClickListener2(LookupFilterAdapter owner, ClipSummary item, int position) {

        this.owner = owner;
        this.item = item;
        this.position = position;
    }
}
