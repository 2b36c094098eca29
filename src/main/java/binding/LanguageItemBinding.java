/*
 * Holds one language row's LinearLayout root and its three child views, all handed in already
 * found; with no inflate or bind method, the code that builds it must do the lookups.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of layout_item_language: flag, name and the check mark of one language row. */
public final class LanguageItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivCheck;
    public final ImageView ivFlag;
    public final TextView tvName;

    /**
     * Stores the views without checking for null.
     */
    public LanguageItemBinding(LinearLayout rootView, ImageView ivCheck, ImageView ivFlag, TextView tvName) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivFlag = ivFlag;
        this.tvName = tvName;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
