/*
 * Holds one table row's views; the caller supplies them and the constructor stores them without
 * checks.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of layout_item_prod: one feature row of the paywall's free-versus-pro table. */
public final class ProdItemHolder implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView iconView;
    public final ImageView normalView;
    public final ImageView premiumView;
    public final TextView nameView;

    /**
     * iconView, normalView and premiumView are all ImageViews, so swapping constructor arguments
     * compiles but puts images in the wrong cells; keep the field order.
     */
    public ProdItemHolder(LinearLayout rootView, ImageView iconView, ImageView normalView, ImageView premiumView,
            TextView nameView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.normalView = normalView;
        this.premiumView = premiumView;
        this.nameView = nameView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
