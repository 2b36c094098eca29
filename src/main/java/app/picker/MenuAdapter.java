/*
 * Backs the bottom menu: each BottomMenuItem supplies an icon drawable and a name, which are bound
 * into an inflated icon-and-text row. Each row's click is passed to the adapter's listener with
 * the position the row was bound at. The enabled flag switches the list into a dimmed mode, and
 * MenuItemClickListener reads the listener only at click time.
 */
package app.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldarex.video.photoslideshow.videomaker.R;

import app.clicks.BaseListAdapter;
import app.clicks.BindingViewHolder;

import app.binding.TextImageBinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class MenuAdapter extends BaseListAdapter<editdata.BottomMenuItem, ViewBinding> {

    public OnMenuItemClickListener listener;

    public boolean enabled;

    public interface OnMenuItemClickListener { void onMenuItemClick(int position); }

    @Override
    public final ViewBinding createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from (parent.getContext ()).inflate (R.layout.item_recycler_menu_bottom, parent, false);
        // The row must contain img_icon and txt_name. viewId is updated before the second lookup,
        // so the NullPointerException names whichever of the two was missing.
        int viewId = R.id.img_icon;
        ImageView imageView = (ImageView) (ViewBindings.findChildViewById (view, viewId));
        if (imageView != null) {
            viewId = R.id.txt_name;
            TextView textView = (TextView) (ViewBindings.findChildViewById (view, viewId));
            if (textView != null) return new TextImageBinding((LinearLayout)view, imageView, textView);
        }
        throw new NullPointerException (
            "Missing required view with ID: ".concat (view.getResources ().getResourceName (viewId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder viewHolder = (BindingViewHolder) holder;
        // While set, only the crop entry is shown at full opacity.
        if (enabled) {
            // Every branch sets alpha explicitly, so a recycled row dimmed to 0.3 is restored to
            // 1.0 when it is rebound to the crop item or when enabled is off.
            if (items.get (viewHolder.getAdapterPosition ()).icon == R.drawable.ic_crop_new)
                (viewHolder.itemView).setAlpha (1.0f);
            else
                (viewHolder.itemView).setAlpha (0.3f);
        } else (viewHolder.itemView).setAlpha (1.0f);
        ((TextImageBinding) viewHolder.binding).imageView
            .setImageResource (items.get (viewHolder.getAdapterPosition ()).icon);
        ((TextImageBinding) viewHolder.binding).textView.setText (items.get (viewHolder.getAdapterPosition ()).name);
        // The listener captures the bind-time position argument, while the data above is read
        // through getAdapterPosition. A row that moves without being rebound therefore reports its
        // old position.
        viewHolder.itemView.setOnClickListener (new MenuItemClickListener (this, position));
    }

}
