/*
 * Shows a list of SpeedSetting items, each drawn as an image resource taken from its mode value,
 * and marks the one row whose adapter position equals selectedPosition by showing a second image.
 * Rows come from inflating item_blur by hand and binding its two image views into a
 * TwoImageBinding. Each bind attaches a new ItemSelectClickListener that receives the adapter, the
 * row's item and the holder.
 */
package app.studio.list;

import android.view.LayoutInflater;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarex.video.photoslideshow.videomaker.R;

import app.binding.TwoImageBinding;
import app.clicks.BaseListAdapter;
import app.clicks.BindingViewHolder;
import model.SpeedSetting;

public final class BlurAdapter extends BaseListAdapter {

    public interface OnBlurSelectedListener {
        void onBlurSelected(SpeedSetting item);
    }

    public OnBlurSelectedListener listener;
    /**
     * Adapter position of the marked row; the constructor sets it to -1, so no row is marked at
     * first.
     */
    public int selectedPosition;

    public BlurAdapter(OnBlurSelectedListener listener) {
        this.listener = listener;
        selectedPosition = -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder h = (BindingViewHolder) holder;
        Intrinsics.checkNotNullParameter(h, "holder");
        // The item is read with the position argument, while the marker check below compares
        // h.getAdapterPosition().
        Object o = items.get(position);
        Intrinsics.checkNotNullExpressionValue(o, "itemList[position]");
        final SpeedSetting item = (SpeedSetting) o;
        ((TwoImageBinding) h.binding).leftImage.setImageResource(item.mode);
        h.itemView.setOnClickListener(new ItemSelectClickListener(this, item, h));
        if (selectedPosition == h.getAdapterPosition()) {
            ((TwoImageBinding) h.binding).rightImage.setVisibility(View.VISIBLE);
        } else {
            ((TwoImageBinding) h.binding).rightImage.setVisibility(View.GONE);
        }

    }

    @Override
    public ViewBinding createViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blur, parent, false);
        // i always holds the id of the view being looked up. The lookups run in order and stop at
        // the first null, so the exception below names the first child view the layout lacks.
        int i = R.id.imagePreview;
        ImageView imagePreview = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imagePreview);
        if (imagePreview != null) {
            i = R.id.imageSelected;
            ImageView imageSelected = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imageSelected);
            if (imageSelected != null) {
                return new TwoImageBinding((ConstraintLayout) inflate, imagePreview, imageSelected);
            }
        }
        String name = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
