/*
 * Holds typed references to the image-sorting screen: a back icon, a nested AdLoadingBinding, the
 * image list, three text views and a toolbar. The caller builds it from views it has already
 * found.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of fragment_sort_image (SortImageFragment builds it in createBinding). */
public final class FragmentSortImageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    /**
     * This is a child binding rather than a View, so the views inside it are reached through its
     * own fields.
     */
    public final AdLoadingBinding layoutAd;
    public final RecyclerView recycleViewListImage;
    public final TextView textAdd;
    public final TextView textGuide;
    public final TextView textNext;
    public final Toolbar toolbar;

    /**
     * textAdd, textGuide and textNext share one type, so a swapped argument order compiles
     * silently. The caller must keep the declared order, and no argument is null-checked.
     */
    public FragmentSortImageBinding(ConstraintLayout rootView, ImageView ivBack, AdLoadingBinding layoutAd,
            RecyclerView recycleViewListImage, TextView textAdd, TextView textGuide, TextView textNext,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.layoutAd = layoutAd;
        this.recycleViewListImage = recycleViewListImage;
        this.textAdd = textAdd;
        this.textGuide = textGuide;
        this.textNext = textNext;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
