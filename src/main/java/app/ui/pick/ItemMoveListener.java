/*
 * Reorders the picked-media list after a drag by bubbling the item through adjacent swaps from
 * fromPosition to toPosition. It then reports a single move to the adapter, so the items in
 * between shift by one and keep their relative order.
 */
package app.ui.pick;

import adapter.PickedMediaAdapter;

import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;

import java.util.Collections;
import java.util.Objects;

public final class ItemMoveListener implements PickedMediaAdapter.OnItemMovedListener {
    public final SelectMediaActivity activity;

    public ItemMoveListener(SelectMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        PickedMediaAdapter adapter = activity.getPickedImageAdapter();
        Objects.requireNonNull(adapter);
        // A -1 on either side makes the call a no-op, with no swap and no notification.
        if (fromPosition != -1 && toPosition != -1) {
            // move the item one step at a time so the others keep their order
            if (fromPosition < toPosition) {
                int i = fromPosition;
                while (i < toPosition) {
                    int next = i + 1;
                    Collections.swap(adapter.items, i, next);
                    i = next;
                }
            } else {
                int position = fromPosition;
                // Moving toward the front, from 4 to 1, swaps (4,3), (3,2) and (2,1), stopping
                // when position reaches toPosition + 1. When both positions are equal, the guard
                // is false and nothing is swapped.
                if (toPosition + 1 <= position) {
                    while (true) {
                        Collections.swap(adapter.items, position, position - 1);
                        if (position == toPosition + 1) {
                            break;
                        }
                        position--;
                    }
                }
            }
            adapter.notifyItemMoved(fromPosition, toPosition);
        }
    }
}
