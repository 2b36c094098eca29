/*
 * Abstract data-binding holder for one aspect-ratio list item. It keeps the item's RelativeLayout,
 * its label view and the current view state, and a subclass applies that state to the views
 * through setViewState.
 */
package zc;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import xc.AspectRatioItemViewState;

public abstract class AspectRatioItemBinding extends ViewDataBinding {
    public final RelativeLayout layout;
    public final AppCompatTextView aspectRatioText;

    /**
     * Last state passed to setViewState; the implementation reads it when bindings execute.
     */
    public AspectRatioItemViewState viewState;

    public AspectRatioItemBinding(Object obj, View view, int localFieldCount, RelativeLayout relativeLayout, AppCompatTextView appCompatTextView) {
        super(obj, view, localFieldCount);
        this.layout = relativeLayout;
        this.aspectRatioText = appCompatTextView;
    }

    public abstract void setViewState(AspectRatioItemViewState aspectRatioItemViewState);
}
