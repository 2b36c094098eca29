/*
 * Shows the premium product list in a RecyclerView that scrolls without end: the adapter claims
 * Integer.MAX_VALUE rows and maps every row back onto the inherited items list by modulo.
 * createViewHolder inflates the item layout into an ImageTextPairBinding, and onBindViewHolder
 * fills that binding's text and image from a ProductItem, loading the icon through Glide.
 */
package app.premium;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.beldarex.video.photoslideshow.videomaker.R;

import app.binding.ImageTextPairBinding;
import app.clicks.BaseListAdapter;
import app.clicks.BindingViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumAdapter extends BaseListAdapter {
    /**
     * Passed to Glide.with for every icon load.
     */
    public final Context context;

    // Effectively endless list; positions wrap around the item list
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    public PremiumAdapter(Context context) {
        this.context = context;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        BindingViewHolder holder = (BindingViewHolder) holder1;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Uses the holder's adapter position rather than the position argument, then wraps it;
        // with 5 items, row 12 shows item 12 % 5 = 2. The items list must be non-empty before any
        // bind, since the modulo divides by its size.
        Object obj = this.items.get(holder.getAdapterPosition() % items.size());
        Intrinsics.checkNotNullExpressionValue(obj, "itemList[holder.adapterPosition % (itemList.size)]");
        ProductItem item = (ProductItem) obj;
        ((ImageTextPairBinding) holder.binding).text.setText(item.text);
        // The icon field is a resource id, boxed so Glide loads it as a resource; override(50, 50)
        // has Glide decode it at 50 by 50 pixels.
        RequestBuilder<Drawable> override = Glide.with(context).load(Integer.valueOf(item.icon)).override(50, 50);
        ImageView imageView = ((ImageTextPairBinding) holder.binding).image;
        override.into(imageView);
    }

    @Override
    public ViewBinding createViewHolder(ViewGroup parent) {
        View inflate = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_premium, parent, false);


        // i always holds the id of the view looked up last, so when a lookup fails the exception
        // below names exactly that view.
        int i = R.id.ivIconPro;
        ImageView ivIconPro = (ImageView) ViewBindings.findChildViewById(inflate, i);
        if (ivIconPro != null) {
            i = R.id.ivThumb;
            ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(inflate, i);
            if (ivThumb != null) {
                i = R.id.tvDetail;
                TextView tvDetail = (TextView) ViewBindings.findChildViewById(inflate, i);
                if (tvDetail != null) {
                    // The inflated root must be a ConstraintLayout, or this cast throws.
                    return new ImageTextPairBinding((ConstraintLayout) inflate, ivIconPro, ivThumb, tvDetail);
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
