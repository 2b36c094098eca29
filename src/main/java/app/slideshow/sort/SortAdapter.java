/*
 * Backs the image reordering list: each row shows a thumbnail for a path string, and a long press
 * starts a drag. Drag moves come back through onItemMove, which reorders items, updates the view
 * and reports the new position to the DragListener. Dismissing does nothing.
 */
package app.slideshow.sort;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageCardBinding;
import app.clicks.BaseListAdapter;
import app.clicks.BindingViewHolder;
import app.clicks.ChainAndFavoriteClickListener;
import app.studio.list.ItemClickListener2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.beldarex.video.photoslideshow.videomaker.R;

import drag.DragListener;
import drag.ItemMoveAdapter;

import java.util.Collections;

public final class SortAdapter extends BaseListAdapter implements ItemMoveAdapter {
    /**
     * Destination of the most recent completed move; it stays 0 until a move happens.
     */
    public int lastMovedPosition;
    public final Context context;
    public final DragListener listener;
    public final Callbacks callbacks;

    public interface Callbacks {
        void onImageAction(int i, String str);

        void onImageIndexChanged(int i);
    }

    public SortAdapter(Context context, DragListener dragListener, Callbacks callbacks) {
        this.context = context;
        this.listener = dragListener;
        this.callbacks = callbacks;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        try {
            // Positions at or beyond the list size are ignored; any other bad index ends in the
            // catch below.
            if (fromPosition < this.items.size() && toPosition < this.items.size()) {
                // Adjacent swaps move the item one step at a time: moving 1 to 4 swaps (1,2),
                // (2,3) and (3,4), so the items at 2 to 4 each shift up one.
                if (fromPosition < toPosition) {
                    int index = fromPosition;
                    while (index < toPosition) {
                        int next = index + 1;
                        Collections.swap(this.items, index, next);
                        index = next;
                    }
                } else if (toPosition + 1 <= fromPosition) {
                    int index = fromPosition;
                    while (true) {
                        Collections.swap(this.items, index, index - 1);
                        if (index == toPosition + 1) {
                            break;
                        }
                        index--;
                    }
                }
                // Also reached when both positions are equal; no swap happens then, but the view
                // and listener are still notified.
                notifyItemMoved(fromPosition, toPosition);
                this.lastMovedPosition = toPosition;
                this.listener.onItemMoved(toPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BindingViewHolder bindingViewHolder = (BindingViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bindingViewHolder, "holder");
        Object obj = this.items.get(i);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "itemList[position]");
        String str = (String) obj;
        // Each bind reloads the thumbnail from the path at 200 by 200 pixels, showing the
        // placeholder drawable while loading and on error.
        RequestBuilder<?> requestBuilder = Glide.with(this.context).load(str);
        ImageCardBinding imageCardBinding = (ImageCardBinding) bindingViewHolder.binding;
        requestBuilder.apply(new RequestOptions().override(200, 200)).placeholder(R.drawable.bg_place_holder_image).error(R.drawable.bg_place_holder_image).into(imageCardBinding.thumbnail);
        // Listeners are recreated on every bind so they capture the current holder, replacing
        // those set when this view was last bound.
        bindingViewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, bindingViewHolder));
        imageCardBinding.badge.setOnClickListener(new ChainAndFavoriteClickListener(this, bindingViewHolder, 1));
        imageCardBinding.icon.setOnClickListener(new ItemClickListener2(this, bindingViewHolder, str, 2));
    }

    @Override
    public androidx.viewbinding.ViewBinding createViewHolder(ViewGroup viewGroup) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the row itself.
        View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sort_image, viewGroup, false);
        // i tracks the ID being looked up, so the exception names the first required child that is
        // missing.
        int i = R.id.btn_remove;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_remove);
        if (imageView != null) {
            i = R.id.cardview;
            CardView cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cardview);
            if (cardView != null) {
                i = R.id.iv_edit;
                ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_edit);
                if (imageView2 != null) {
                    i = R.id.iv_preview;
                    ImageView imageView3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_preview);
                    if (imageView3 != null) {
                        i = R.id.iv_selected;
                        ImageView imageView4 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_selected);
                        if (imageView4 != null) {
                            i = R.id.view_chain;
                            View chainView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.view_chain);
                            if (chainView != null) {
                                i = R.id.view_remove;
                                RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.view_remove);
                                if (relativeLayout != null) {
                                    return new ImageCardBinding((ConstraintLayout) view, imageView, cardView, imageView2, imageView3, imageView4, chainView, relativeLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if view_chain is absent, the lookups stop there and the message names that ID's
        // resource.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Dismissing leaves the items unchanged.
     */
    @Override
    public void onItemDismiss(int i) {
    }
}
