/*
 * Adapter for text stickers that shows each sticker's text and highlights the row at
 * selectedPosition. A row click goes to ItemClickListener2 kind 0, which moves the selection and
 * calls OnTextClickListener with the sticker and its id. setSelectedPosition lets the owner move
 * the highlight directly, rebinding the old and new rows.
 */
package app.studio.list;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beldarex.video.photoslideshow.videomaker.R;

import app.binding.ImageTitleBinding;
import app.clicks.BaseListAdapter;
import app.clicks.BindingViewHolder;
import app.registry.StickerItem;
import kotlin.jvm.internal.Intrinsics;

public final class TextStickerAdapter extends BaseListAdapter {

    /**
     * Adapter position of the highlighted row; -1 means none. It is also updated by
     * ItemClickListener2 when a row is clicked.
     */
    public int selectedPosition;
    public final OnTextClickListener listener;

    public TextStickerAdapter(OnTextClickListener stickerClickListener) {
        listener = stickerClickListener;
        selectedPosition = -1;
    }

    @Override
    public ViewBinding createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_sticker_added, parent, false);
        // id follows the lookup in progress, so a missing view is reported by its resource name.
        int id = R.id.grayBg;
        ImageView grayBg = (ImageView) ViewBindings.findChildViewById(view, R.id.grayBg);
        if (grayBg != null) {
            id = R.id.textContent;
            AppCompatTextView textContent = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.textContent);
            if (textContent != null) {
                return new ImageTitleBinding((ConstraintLayout) view, grayBg, textContent);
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
        // Kind 0 selects the text-sticker branch of the shared listener.
        view.setOnClickListener(new ItemClickListener2(this, bindingViewHolder, item, 0));

        // The holder's current adapter position decides whether this row shows the selection
        // image.
        if (this.selectedPosition == bindingViewHolder.getAdapterPosition()) {
            ((ImageTitleBinding) bindingViewHolder.binding).image.setVisibility(View.VISIBLE);
        } else {
            ((ImageTitleBinding) bindingViewHolder.binding).image.setVisibility(View.GONE);
        }

        ((ImageTitleBinding) bindingViewHolder.binding).titleText.setText(item.content);
    }


    /**
     * The second argument receives the sticker's id from the click path in ItemClickListener2, not
     * an adapter position.
     */
    public interface OnTextClickListener {
        public void onItemClick(StickerItem stickerItem, int position);
    }

    /**
     * Saves the old position first, so both it and the new one are rebound; with an old value of
     * -1 only the new row actually changes.
     */
    public final void setSelectedPosition(int position) {
        final int currentPosition = this.selectedPosition;
        this.selectedPosition = position;
        this.notifyItemChanged(currentPosition);
        this.notifyItemChanged(this.selectedPosition);
    }
}
