/*
 * Holds typed references to the filter-and-adjust screen's root, a done image, a tab bar, a
 * CustomViewPager and a top row.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldarex.videomaker.ui.photo_editor.view.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of fragment_filter_adjust: the photo editor's filter and adjust tabs.
 */
public final class EffectTabsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imageDone;
    public final TabLayout tabLayout;
    public final CustomViewPager viewPager;
    public final LinearLayout viewTop;

    /**
     * There is no inflate or bind, so the caller must find and pass each view itself. The
     * references are stored without null checks.
     */
    public EffectTabsBinding(ConstraintLayout rootView, ImageView imageDone, TabLayout tabLayout,
            CustomViewPager viewPager, LinearLayout viewTop) {
        this.rootView = rootView;
        this.imageDone = imageDone;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.viewTop = viewTop;
    }

    /**
     * Returns the root typed as ConstraintLayout, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
