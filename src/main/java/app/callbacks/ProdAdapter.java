/*
 * Fills a RecyclerView with rows comparing premium features. createViewHolder inflates each row
 * and binds its four child views. onBindViewHolder then sets the icon, the name and the two
 * comparison marks from the ProductItem found in items at the holder's adapter position.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.beldarex.video.photoslideshow.videomaker.R;

import app.binding.ProdItemHolder;
import app.clicks.BaseListAdapter;
import app.clicks.BindingViewHolder;
import app.premium.ProductItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * One row per item: the premium column always shows a check, and the normal column shows a check
 * or a minus sign depending on the item's isPro flag (set for what the free version has too).
 */
public final class ProdAdapter extends BaseListAdapter<ProductItem, ProdItemHolder> {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BindingViewHolder holder = (BindingViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Each field reads items at the holder's adapter position. The same lookup is repeated for
        // the icon and the name further down.
        if(items.get(holder.getAdapterPosition()).isPro)
            ((ProdItemHolder) holder.binding).normalView.setImageResource(R.drawable.check__1_);
        else
            ((ProdItemHolder) holder.binding).normalView.setImageResource(R.drawable.minus_sign);

        ((ProdItemHolder) holder.binding).premiumView.setImageResource(R.drawable.check__1_);

        ((ProdItemHolder) holder.binding).iconView.setImageResource(items.get(holder.getAdapterPosition()).icon);
        ((ProdItemHolder) holder.binding).nameView.setText(items.get(holder.getAdapterPosition()).text);
    }

    @Override
    public ProdItemHolder createViewHolder(ViewGroup parent) {
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_prod, parent, false);
        int id = R.id.iv_icon;
        // Children are looked up one after another, and id always holds the ID of the view last
        // looked up. When a lookup returns null, control drops out of the nested checks with id
        // still naming the view that was missing.
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
        if(imageView != null) {
            id = R.id.iv_normal;
            ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(view, id);
            if(imageView1 != null) {
                id = R.id.iv_premium;
                ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, id);
                if(imageView2 != null) {
                    id = R.id.text_name;
                    TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
                    if(textView != null)
                        return new ProdItemHolder((LinearLayout)view, imageView, imageView1, imageView2, textView);
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message. For
        // example, a row with no premium image fails with a name ending in iv_premium.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "+name);
        }
    }
