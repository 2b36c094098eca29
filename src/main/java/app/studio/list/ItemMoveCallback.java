/*
 * Lets a RecyclerView reorder rows by dragging. ItemTouchHelper asks this callback which movements
 * are allowed and reports each drag step, and each step goes to the OnItemMovedListener given to
 * the constructor as a pair of from and to adapter positions.
 */
package app.studio.list;

import kotlin.jvm.internal.Intrinsics;

import adapter.PickedMediaAdapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemMoveCallback extends ItemTouchHelper.Callback {

    public ItemMoveCallback(PickedMediaAdapter.OnItemMovedListener owner) {

        this.swapListener = owner;
    }

    public PickedMediaAdapter.OnItemMovedListener swapListener;


    /**
     * Does nothing beyond the null check.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // drag up, down, start and end; no swipe
        return 3342336;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // onMove returns true for every pair, so ItemTouchHelper treats each drag step as done;
        // reordering the data is left to the listener.
        this.swapListener.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }
}
