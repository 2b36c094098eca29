/*
 * Keeps the tab strip and the custom pager as public fields beside the root that getRoot returns.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldarex.videomaker.ui.photo_editor.view.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of fragment_tab_text_color (TextColorFragment): a TabLayout and a CustomViewPager under
 * a ConstraintLayout root.
 */
public final class TabViewPagerBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final CustomViewPager viewPager;

  public final TabLayout tabs;

  /**
   * tabs comes before viewPager, the reverse of the field order. Assignment is by name, so each
   * field still gets the right view.
   */
  public TabViewPagerBinding(ConstraintLayout rootView, TabLayout tabs,
      CustomViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tabs = tabs;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
