/*
 * Sticker list adapter that shows stickers from app assets and highlights the row at
 * selectedPosition. createViewHolder inflates the row and binds its two required views, failing if
 * the layout lacks either. Each bind sets the click handler, sets the highlight visibility and
 * loads the sticker image through Glide. setSelectedPosition moves the highlight and rebinds the
 * old and new rows.
 */
package app.studio.list;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.beldarex.video.photoslideshow.videomaker.R;

import app.binding.ImageOverlayBinding;
import app.clicks.BaseListAdapter;
import app.clicks.BindingViewHolder;
import app.registry.StickerItem;
import kotlin.jvm.internal.Intrinsics;

public final class StickerAddedAdapter extends BaseListAdapter {

    /**
     * Adapter position of the highlighted row; -1 means none is highlighted.
     */
    public int selectedPosition;
    public final OnStickerClickListener listener;
    /**
     * Context used for the Glide image loads in onBindViewHolder.
     */
    public Context _context;

    public StickerAddedAdapter(Context context, OnStickerClickListener stickerClickListener) {
        _context = context;
        listener = stickerClickListener;
        selectedPosition = -1;
    }

    @Override
    public ViewBinding createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker_added, parent, false);
        // id always names the view being looked up, so the exception reports the first required
        // view that is missing.
        int id = R.id.grayBg;
        ImageView grayBg = (ImageView) ViewBindings.findChildViewById(view, R.id.grayBg);
        if (grayBg != null) {
            id = R.id.stickerAddedPreview;
            AppCompatImageView preview = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.stickerAddedPreview);
            if (preview != null) {
                return new ImageOverlayBinding((ConstraintLayout) view, grayBg, preview);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
        Intrinsics.checkNotNullParameter(bindingViewHolder, "holder");
        View view = bindingViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");

        final Object value = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(value, "mItemList[position]");
        final StickerItem item = (StickerItem) value;

        view.setOnClickListener(new ItemClickListener3(this, bindingViewHolder, item));
        // The highlight compares against the holder's current adapter position, not the position
        // passed to this bind.
        if (this.selectedPosition == bindingViewHolder.getAdapterPosition()) {
            ((ImageOverlayBinding) bindingViewHolder.binding).image.setVisibility(View.VISIBLE);
        } else {
            ((ImageOverlayBinding) bindingViewHolder.binding).image.setVisibility(View.GONE);
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("file:///android_asset/");
        sb.append(item.content);
        final String stickerPath = sb.toString();
        // Loaded as a bitmap resized to 100x100 pixels, whatever the row size.
        Glide.with(_context).asBitmap().load(stickerPath).override(100, 100).into(((ImageOverlayBinding) bindingViewHolder.binding).overlay);
    }

    /**
     * Rebinds the previous row to clear its highlight and the new row to show it; calling it again
     * with the same position rebinds that row twice.
     */
    public final void setSelectedPosition(int position) {
        final int currentPosition = this.selectedPosition;
        this.selectedPosition = position;
        this.notifyItemChanged(currentPosition);
        this.notifyItemChanged(this.selectedPosition);
    }

    public interface OnStickerClickListener {
        public void onItemClick(StickerItem stickerItem, int position);
    }
}
