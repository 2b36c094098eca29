/*
 * Holds a logo, a TabLayout and a ViewPager under a ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView logo;

  public final ViewPager pager;

  public final TabLayout tabs;

  /**
   * header and tabBar are ConstraintLayout, the same type as the root. The root must be the first
   * argument, because getRoot returns it.
   */
  public TabPagerBinding(ConstraintLayout rootView, ConstraintLayout header, ImageView logo,
      ConstraintLayout tabBar, TabLayout tabs, LinearLayout tabContainer, ViewPager pager) {
    this.rootView = rootView;
    this.logo = logo;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
