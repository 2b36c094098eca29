/*
 * Shows slide thumbnails, one SlideData per row, each loaded with Glide from the slide's
 * fromImagePath at a square size of 64 density-independent pixels. A tap goes through
 * ThumbnailClickListener2, which records the tapped position in selectedPosition, passes the
 * slide's id to onItemSelected and redraws every row, so the stroke moves to the tapped row.
 */
package app.studio.list;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.Glide;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageListItemBinding;
import app.clicks.BaseListAdapter;
import app.clicks.BindingViewHolder;
import slideshow.SlideData;

public final class ThumbnailAdapter extends BaseListAdapter {

    /**
     * Receives the id of the tapped slide; ThumbnailClickListener2 calls it after selectedPosition
     * has been updated.
     */
    public final Function1<Long, Unit> onItemSelected;
    /**
     * Stays -1 until the first tap, so at first no row shows the stroke.
     */
    public int selectedPosition;


    public ThumbnailAdapter(Function1<? super Long, Unit> onItemSelected) {

        this.onItemSelected = (Function1<Long, Unit>) onItemSelected;
        this.selectedPosition = -1;
    }

    @Override
    public ViewBinding createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "view");
        ImageListItemBinding inflate = ImageListItemBinding.inflate(
                 LayoutInflater.from(parent.getContext()), parent, false);
        return inflate;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder h = (BindingViewHolder) holder;
        Intrinsics.checkNotNullParameter(h, "holder");
        View view = h.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        // The item comes from h.getAdapterPosition(), while the highlight check below compares the position
        // argument.
        Object o = items.get(h.getAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(o, "mItemList[holder.adapterPosition]");
        final SlideData item = (SlideData) o;
        // A new listener is made on each bind and holds this holder, whose adapter position the
        // click handler reads at the moment of the tap.
        view.setOnClickListener(new ThumbnailClickListener2(this, item, h));
        if (position == selectedPosition) {
            ((ImageListItemBinding) h.binding).strokeBg.setVisibility(View.VISIBLE);
        } else {
            ((ImageListItemBinding) h.binding).strokeBg.setVisibility(View.GONE);
        }
        RequestBuilder<Drawable> fromLoader = Glide.with(view.getContext()).load(item.fromImagePath);
        RequestOptions placeholder = new RequestOptions();
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        // 64 dp turned into pixels by the screen density. At density 2.0 this is 128, so the image
        // is requested at 128 by 128 pixels; the int cast drops any fraction, so 1.33 gives 85.12
        // and then 85.
        int widthScreen = (int) (context.getResources().getDisplayMetrics().density * 64.0f);
        fromLoader.apply(placeholder.override(widthScreen, widthScreen)).into(((ImageListItemBinding) h.binding).imagePreview);
    }
}
