/*
 * Applies an AspectRatioItemViewState to an aspect-ratio item view: the label's text and colour,
 * the icon and its tint, a rounded background, and the item's width and height. setViewState and
 * invalidateAll set dirty bits and request a rebind. executeBindings later takes and clears those
 * bits under the object lock and updates the views only when one of the two low bits is set. Bit
 * 0x1 means the view state changed, and 0x2 means a full refresh.
 */
package zc;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.elvalia.croppylib.R;

import sd.UnknownStateException;
import xc.AspectRatioItemViewState;

public class AspectRatioItemBindingImpl extends AspectRatioItemBinding {
    public final AppCompatImageView imageView;
    public long dirtyFlags;

    public AspectRatioItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's four tagged views, which the private constructor reads
        // by index: 0 is the root LinearLayout, 1 the layout, 2 the icon and 3 the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private AspectRatioItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,  0, (RelativeLayout) bindings[1], (AppCompatTextView) bindings[3]);
        this.dirtyFlags = -1;

        // Clears the tags data binding used to locate these views.
        layout.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        imageView = (AppCompatImageView) bindings[2];
        imageView.setTag(null);
        aspectRatioText.setTag(null);
        setRootTag(root);

        synchronized(this) {
            // Sets only the full-refresh bit, so the first executeBindings pass writes every view
            // even if setViewState is never called.
            this.dirtyFlags = 0x2;
        }

        requestRebind();
    }

    @Override
    public void setViewState(AspectRatioItemViewState aspectRatioItemViewState) {
        this.viewState = aspectRatioItemViewState;

        synchronized(this) {
            // Marks the view-state bit. Property id 1 is the same id that setVariable accepts.
            dirtyFlags |= 0x1;
        }

        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are read and zeroed in one locked step. A change that arrives during this
            // pass sets bits again and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int textColor = 0;
        String aspectRatioText = null;
        Drawable backgroundDrawable = null;
        int colorFilter = 0;
        Drawable drawable = null;
        AspectRatioItemViewState viewState = this.viewState;

        // The 0x3 mask covers both bits. With a null state the defaults stay as they are, so the
        // views below still receive colour 0 and null drawables and text.
        if ((dirtyFlags & 0x3L) != 0 && viewState != null) {
            if (!viewState.selected) {
                textColor = viewState.aspectRatioItem.unselectedColor;
            } else if (viewState.selected) {
                textColor = viewState.aspectRatioItem.selectedColor;
            } else {
                throw new UnknownStateException();
            }

            Context context = getRoot().getContext();
            c0.a_2.i(context, "context");
            int itemIconRes = viewState.aspectRatioItem.iconRes;
            // An iconRes of 0 means the item has no icon, so the image view is cleared.
            drawable = itemIconRes != 0 ? g.a_2.a(context, itemIconRes) : null;

            Context context2 = getRoot().getContext();
            c0.a_2.i(context2, "context");
            aspectRatioText = context2.getString(viewState.aspectRatioItem.aspectRatioNameRes);
            c0.a_2.h(aspectRatioText, "context.getString(aspect\u2026oItem.aspectRatioNameRes)");

            if (!viewState.selected) {
                colorFilter = viewState.aspectRatioItem.unselectedIconColor;
            } else if (viewState.selected) {
                colorFilter =  viewState.aspectRatioItem.selectedIconColor;
            } else {
                throw new UnknownStateException();
            }

            Context context3 = getRoot().getContext();
            c0.a_2.i(context3, "context");
            // A new background is built on every bind. Its corner radius comes from
            // aspect_lib_shape_radius, and shape 0 is GradientDrawable.RECTANGLE. The fill uses
            // the same selected/unselected colour pair as the label text.
            GradientDrawable backgroundDrawableNew = new GradientDrawable(GradientDrawable.Orientation.BL_TR, new int[0]);
            backgroundDrawableNew.setCornerRadius(context3.getResources().getDimensionPixelSize(R.dimen.aspect_lib_shape_radius));
            backgroundDrawableNew.setShape(0);
            if (viewState.selected) {
                backgroundDrawableNew.setColor(viewState.aspectRatioItem.selectedColor);
            } else if (!viewState.selected) {
                backgroundDrawableNew.setColor(viewState.aspectRatioItem.unselectedColor);
            }

            backgroundDrawable = backgroundDrawableNew;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.layout.setBackground(backgroundDrawable);
            RelativeLayout relativeLayout = this.layout;
            c0.a_2.i(this.layout, "layout");
            // Width and height are rewritten only when a state exists. With a null state the
            // current layout params are left alone.
            if (viewState != null) {
                c0.a_2.i(viewState, "aspectRatioItemViewState");
                ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
                Context context4 = relativeLayout.getContext();
                c0.a_2.h(context4, "layout.context");
                // Item size comes from the item's own dimension resources and is rewritten on
                // every bind that has a view state.
                layoutParams.height = context4.getResources().getDimensionPixelSize(viewState.aspectRatioItem.heightRes);
                Context context5 =  relativeLayout.getContext();
                c0.a_2.h(context5, "layout.context");
                layoutParams.width = context5.getResources().getDimensionPixelSize(viewState.aspectRatioItem.widthRes);
                relativeLayout.setLayoutParams(layoutParams);
            }
            this.imageView.setImageDrawable(drawable);
            this.aspectRatioText.setTextColor(textColor);
            x0.a_2.a(this.aspectRatioText, aspectRatioText);
            if (getBuildSdkInt() >= 8) {
                this.imageView.setColorFilter(colorFilter);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A binding is pending while any dirty bit is set.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns the flags instead of OR-ing them, so a pending 0x1 is dropped. 0x2
            // alone still passes the 0x3 mask and rebinds everything.
            this.dirtyFlags = 0x2;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean canProcess;
        // Only variable id 1, the view state, is handled. Other ids return false, and an object of
        // the wrong type fails the cast.
        if (1 == variableId) {
            this.setViewState((AspectRatioItemViewState)variable);
            canProcess =  true;
        } else {
            canProcess = false;
        }
        return canProcess;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since localFieldCount is 0, so field changes never
        // cause a rebind.
        return false;
    }
}
