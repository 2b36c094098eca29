package app.studio.list;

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

/**
 * Strip of SlideData thumbnails. The row at selectedPosition shows strokeBg.
 */
public final class ThumbnailAdapter extends BaseListAdapter {

    public final ae.l_2<Long, sd.i_2> onItemSelected;
    public int selectedPosition;


    public ThumbnailAdapter(ae.l_2<? super Long, sd.i_2> onItemSelected) {

        this.onItemSelected = (ae.l_2<Long, sd.i_2>) onItemSelected;
        // -1 means no row is selected at first.
        this.selectedPosition = -1;
    }

    @Override
    public t1.a_2 createViewHolder(ViewGroup parent) {
        c0.a_2.i(parent, "view");
        ImageListItemBinding inflate = ImageListItemBinding.inflate(
                 LayoutInflater.from(parent.getContext()), parent, false);
        return inflate;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder h = (BindingViewHolder) holder;
        c0.a_2.i(h, "holder");
        View view = h.itemView;
        c0.a_2.h(view, "holder.itemView");
        // The item comes from h.getAdapterPosition(), while the highlight check below compares the position
        // argument.
        Object o = items.get(h.getAdapterPosition());
        c0.a_2.h(o, "mItemList[holder.adapterPosition]");
        final SlideData item = (SlideData) o;
        view.setOnClickListener(new ThumbnailClickListener2(this, item, h));
        if (position == selectedPosition) {
            ((ImageListItemBinding) h.binding).strokeBg.setVisibility(View.VISIBLE);
        } else {
            ((ImageListItemBinding) h.binding).strokeBg.setVisibility(View.GONE);
        }
        com.bumptech.glide.g_2<Drawable> fromLoader = com.bumptech.glide.b_2.d(view.getContext()).p(item.fromImagePath);
        w3.a_2<w3.e_2> placeholder = new w3.e_2();
        Context context = view.getContext();
        c0.a_2.h(context, "view.context");
        // 64 dp is converted to pixels, and the cast drops the fraction. Density 1.5 gives 96,
        // 2.625 gives 168, and 3.0 gives 192.
        int widthScreen = (int) (context.getResources().getDisplayMetrics().density * 64.0f);
        fromLoader.d(placeholder.m(widthScreen, widthScreen)).z(((ImageListItemBinding) h.binding).imagePreview);
    }
}
