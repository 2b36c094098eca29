/*
 * Holds the five views of one text-style editing panel as final fields and returns the
 * LinearLayout root from getRoot. It has no inflate or bind method, so whoever builds it supplies
 * every view.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_style_edit: one text style's colour list and percentage bar.
 */
public final class TextStyleEditBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView imageNone;
    public final RecyclerView recycleViewListColor;
    public final SeekBar seekBar;
    public final TextView textName;

    public TextStyleEditBinding(LinearLayout rootView, TextView imageNone, RecyclerView recycleViewListColor,
            SeekBar seekBar, TextView textName) {
        this.rootView = rootView;
        this.imageNone = imageNone;
        this.recycleViewListColor = recycleViewListColor;
        this.seekBar = seekBar;
        this.textName = textName;
    }

    /**
     * The return type is narrowed to LinearLayout, so callers get the layout type without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
