/*
 * Click handler for one row of StickerAddedAdapter. It moves the adapter's selection to the
 * clicked row, records the clicked sticker as the selected item and reports it to the adapter's
 * listener. Both the old and the new rows are redrawn so the highlight moves.
 */
package app.studio.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.clicks.BindingViewHolder;
import app.registry.StickerItem;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener3 implements View.OnClickListener {
    public final StickerAddedAdapter adapter;
    public final BindingViewHolder holder;
    public final StickerItem item;

    public ItemClickListener3(StickerAddedAdapter adapter, BindingViewHolder view, StickerItem item2) {
        this.adapter = adapter;
        this.holder = view;
        this.item = item2;
    }

    @Override
    public final void onClick(View v) {
        StickerAddedAdapter this$0 = adapter;
        RecyclerView.ViewHolder $view = holder;
        StickerItem item = this.item;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($view, "$holder");

        Intrinsics.checkNotNullParameter(item, "$item");

        // The old position must be read before it is overwritten, so that its row can be redrawn
        // without the highlight.
        int oldPosition = this$0.selectedPosition;
        this$0.selectedPosition = $view.getAdapterPosition();
        this$0.selectedItem = item;
        // Redraws the previous row first, then the new one, which now shows as selected.
        this$0.notifyItemChanged(oldPosition);
        this$0.notifyItemChanged(this$0.selectedPosition);
        // The listener is called after the selection state is updated, with the sticker and its
        // id.
        this$0.listener.onItemClick(item, item.id);
    }
}
