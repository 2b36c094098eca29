/*
 * Blur-option row click: it first reports the chosen setting to the adapter's listener, then moves
 * the adapter's selected position to this row. The old and new rows are rebound so their highlight
 * changes.
 */
package app.studio.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.clicks.BindingViewHolder;
import model.SpeedSetting;

public final class ItemSelectClickListener implements View.OnClickListener {

    public final BlurAdapter adapter;
    public final SpeedSetting item;
    public final BindingViewHolder holder;

    public ItemSelectClickListener(BlurAdapter adapter, SpeedSetting item, BindingViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        BlurAdapter blurAdapter = adapter;
        SpeedSetting item = this.item;
        RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(blurAdapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        blurAdapter.listener.onBlurSelected(item);
        // Saving the old position before overwriting it lets both the previously selected row and
        // this one be refreshed.
        int position = blurAdapter.selectedPosition;
        blurAdapter.selectedPosition = holder.getAdapterPosition();
        blurAdapter.notifyItemChanged(position);
        blurAdapter.notifyItemChanged(blurAdapter.selectedPosition);
    }
}
