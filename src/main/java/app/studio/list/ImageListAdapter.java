/*
 * RecyclerView adapter over image path strings. Each row shows a Glide thumbnail scaled to
 * 150×150, a two-digit index, and a stroke border when the row is the selected one. Taps on the
 * thumbnail go to an ActionClickListener built with this adapter and the row's holder. setItems
 * replaces the whole list; selectedPosition starts at -1, so no row is highlighted at first.
 */
package app.studio.list;

import com.bumptech.glide.Glide;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageListItemBinding;
import app.clicks.BaseListAdapter;
import app.clicks.BindingViewHolder;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.beldarex.video.photoslideshow.videomaker.R;

import java.util.ArrayList;

public final class ImageListAdapter extends BaseListAdapter {

    public SelectionListener listener;
    /**
     * Adapter position of the highlighted row; -1 means none.
     */
    public int selectedPosition;

    public Function1<? super Integer, Unit> onItemSelected;

    public ImageListAdapter(Activity activity, SelectionListener listener) {
        this.listener = listener;
        this.selectedPosition = -1;
    }

    @Override
    public ViewBinding createViewHolder(ViewGroup view) {
        return ImageListItemBinding.inflate(LayoutInflater.from(view.getContext()), view, false);
    }

    /**
     * Replaces the contents by clearing, notifying, refilling, then notifying again. An empty
     * input leaves the list empty.
     */
    public void setItems(ArrayList<String> arrayList) {
        items.clear();
        notifyDataSetChanged();
        for (String file : arrayList) {
            items.add(file);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder binding = (BindingViewHolder) holder;
        final View view2 = binding.itemView;

        Intrinsics.checkNotNullExpressionValue(view2, "holder.itemView");
        Object item = items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "mItemList[position]");
        String file = (String) item;

        // Selection and numbering use the holder's adapter position rather than the bound position
        // argument.
        int pos = binding.getAdapterPosition();

        if (selectedPosition == pos) {
            ((ImageListItemBinding)binding.binding).strokeBg.setVisibility(View.VISIBLE);
        } else {
            ((ImageListItemBinding)binding.binding).strokeBg.setVisibility(View.GONE);
        }
        // Numbers rows from 1 and zero-pads single digits: position 0 shows "01", position 8 shows
        // "09", position 9 shows "10".
        if (pos + 1 < 10) {
            ((ImageListItemBinding)binding.binding).textCount.setText("0" + (pos + 1));
        } else {
            ((ImageListItemBinding)binding.binding).textCount.setText(String.valueOf(pos + 1));
        }

        // While loading, and on error, the ic_none_image drawable is shown in place of the
        // thumbnail.
        Glide.with(view2.getContext()).load(file).placeholder(R.drawable.ic_none_image)
                .error(R.drawable.ic_none_image)
                .override(150, 150)
                .into(((ImageListItemBinding)binding.binding).imagePreview);

        ((ImageListItemBinding)binding.binding).imagePreview.setOnClickListener(new ActionClickListener(this, binding, 0));
    }

    /**
     * Callback for a selected row, given by its position.
     */
    public interface SelectionListener {
        void onSelected(int position);
    }
}
