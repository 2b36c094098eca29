package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldarex.videomaker.ui.photo_editor.view.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds a TabLayout and a CustomViewPager under a ConstraintLayout root.
 */
public final class TabViewPagerBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final CustomViewPager resizePager;

  public final TabLayout resizeTab;

  /**
   * The tab comes before the pager in the arguments, the reverse of the field order.
   */
  public TabViewPagerBinding(ConstraintLayout rootView, TabLayout resizeTab,
      CustomViewPager resizePager) {
    this.rootView = rootView;
    this.resizePager = resizePager;
    this.resizeTab = resizeTab;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
