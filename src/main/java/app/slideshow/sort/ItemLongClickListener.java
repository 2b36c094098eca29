/*
 * Starts a drag of the pressed row on long press by handing its view holder to the adapter's
 * DragListener.
 */
package app.slideshow.sort;

import android.view.View;

import app.clicks.BindingViewHolder;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final SortAdapter adapter;
    public final BindingViewHolder holder;

    public ItemLongClickListener(SortAdapter sortAdapter, BindingViewHolder bindingViewHolder) {
        this.adapter = sortAdapter;
        this.holder = bindingViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        SortAdapter sortAdapter = this.adapter;
        BindingViewHolder bindingViewHolder = this.holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sortAdapter, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bindingViewHolder, "$holder");
        sortAdapter.listener.onStartDrag(bindingViewHolder);
        // Returning false reports the long click as not consumed to the view system.
        return false;
    }
}
