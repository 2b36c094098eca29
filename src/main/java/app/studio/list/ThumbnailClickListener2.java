package app.studio.list;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.clicks.BindingViewHolder;
import slideshow.SlideData;

public final class ThumbnailClickListener2 implements View.OnClickListener {
    public final ThumbnailAdapter adapter;
    public final SlideData item;


    public final BindingViewHolder holder;


    /**
     * Both selection fields are set before onItemSelected runs, so the callback sees the new
     * selection. Then the whole adapter is refreshed, not just the two changed rows.
     */
    public static final void handleClick(ThumbnailAdapter adapter, SlideData item, BindingViewHolder holder) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(holder, "$holder");

        adapter.selectedItem = item;
        adapter.selectedPosition = holder.getAdapterPosition();

        adapter.onItemSelected.invoke(item.id);

        adapter.notifyDataSetChanged();

    }

    @Override
    public final void onClick(View view) {
        ThumbnailClickListener2.handleClick(adapter, item, holder);
    }

    public ThumbnailClickListener2(ThumbnailAdapter owner, SlideData item, BindingViewHolder holder) {

        this.adapter = owner;

        this.item = item;

        this.holder = holder;
    }
}
