package drag;

import androidx.recyclerview.widget.RecyclerView;

/** Hears a reorderable list: a row asks to be dragged, and a row landed at a new position. */
public interface DragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);

    void onItemMoved(int position);
}
