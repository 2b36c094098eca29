package app.studio.list;

import adapter.PickedMediaAdapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-reorder support. Each move step reports the from and to indexes to the
 * OnItemMovedListener.
 */
public final class ItemMoveCallback extends androidx.recyclerview.widget.o_2.d_2 {

    public ItemMoveCallback(PickedMediaAdapter.OnItemMovedListener owner) {

        this.swapListener = owner;
    }

    public PickedMediaAdapter.OnItemMovedListener swapListener;


    @Override
    public void j(RecyclerView.b0_2 viewHolder, int direction) {
        c0.a_2.i(viewHolder, "viewHolder");
    }

    @Override
    public int e(RecyclerView recyclerView, RecyclerView.b0_2 viewHolder) {
        c0.a_2.i(recyclerView, "recyclerView");
        c0.a_2.i(viewHolder, "viewHolder");
        // drag up, down, start and end; no swipe
        return 3342336;
    }

    @Override
    public boolean h(RecyclerView recyclerView, RecyclerView.b0_2 viewHolder, RecyclerView.b0_2 target) {
        c0.a_2.i(recyclerView, "recyclerView");
        // This returns true for every step, so the list treats each move as done. The listener has
        // to swap its own data to keep the rows in step.
        this.swapListener.onItemMoved(viewHolder.g(), target.g());
        return true;
    }
}
