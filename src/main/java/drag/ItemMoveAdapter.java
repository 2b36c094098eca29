package drag;

/** An adapter whose rows can be dragged to another place (DragCallback reports each step). */
public interface ItemMoveAdapter {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
