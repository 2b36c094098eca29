/*
 * Holds typed references to the studio screen's views: a banner-ad frame, an included toolbar, a
 * main container, a tab bar, an ad-loading text and a view pager. inflate creates the tree and
 * passes it to bind. bind finds each view by id and either builds the binding or throws with the
 * resource name of the first id it did not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.beldarex.video.photoslideshow.videomaker.R;
import com.google.android.material.tabs.TabLayout;

/** View binding of activity_studio.xml. */
public final class ActivityStudioBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout layoutBannerAd;

  public final ToolbarBinding layoutToolbar;

  public final FrameLayout mainContainer;

  public final TabLayout tabLayoutStudio;

  public final TextView textAdLoading;

  public final ViewPager viewPager;

  public ActivityStudioBinding(ConstraintLayout rootView, FrameLayout layoutBannerAd, ToolbarBinding layoutToolbar, FrameLayout mainContainer, TabLayout tabLayoutStudio, TextView textAdLoading, ViewPager viewPager) {
    this.rootView = rootView;
    this.layoutBannerAd = layoutBannerAd;
    this.layoutToolbar = layoutToolbar;
    this.mainContainer = mainContainer;
    this.tabLayoutStudio = tabLayoutStudio;
    this.textAdLoading = textAdLoading;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout inflates detached so the root still takes layout params from parent, then is added
   * only if attachToParent is true. A true flag with a null parent throws at addView.
   */
  public static ActivityStudioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityStudioBinding bind(View rootView) {
    int id = 0;
    FrameLayout layoutBannerAd = rootView.findViewById(id = R.id.layout_banner_ad);
    if (layoutBannerAd == null) return missing(rootView, id);
    // Only the root View of the toolbar layout is fetched here. It is wrapped by
    // ToolbarBinding.bind in the final step, after every other lookup has passed.
    View layoutToolbarRoot = rootView.findViewById(id = R.id.layout_toolbar);
    if (layoutToolbarRoot == null) return missing(rootView, id);
    FrameLayout mainContainer = rootView.findViewById(id = R.id.main_container);
    if (mainContainer == null) return missing(rootView, id);
    TabLayout tabLayoutStudio = rootView.findViewById(id = R.id.tabLayoutStudio);
    if (tabLayoutStudio == null) return missing(rootView, id);
    TextView textAdLoading = rootView.findViewById(id = R.id.text_ad_loading);
    if (textAdLoading == null) return missing(rootView, id);
    ViewPager viewPager = rootView.findViewById(id = R.id.viewPager);
    if (viewPager == null) return missing(rootView, id);
    // The cast means the layout's root must be a ConstraintLayout; any other root type throws
    // ClassCastException here.
    return new ActivityStudioBinding((ConstraintLayout) rootView, layoutBannerAd, ToolbarBinding.bind(layoutToolbarRoot), mainContainer, tabLayoutStudio, textAdLoading, viewPager);
  }

  /**
   * It never returns. The return type only lets bind write return missing(...) on every failed
   * lookup.
   */
  private static ActivityStudioBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
