/*
 * Holds a pager screen with a dots indicator, a title and a native ad area with a loading shimmer,
 * under a ConstraintLayout root. The constructor takes fifteen views and exposes seven of them as
 * public fields under new names.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldarex.videomaker.ui.photo_editor.view.CustomViewPager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class DotsPagerBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout adContainer;

  public final DotsIndicator dotsIndicator;

  public final ShimmerFrameLayout layoutLoadingAd;

  public final LinearLayout layoutTopAd;

  public final CustomViewPager pager;

  public final TextView titleText;

  /**
   * Arguments map to fields under new names: indicatorDots to dotsIndicator, adLoadingShimmer to
   * layoutLoadingAd, adFooter (not adLoading) to layoutTopAd, and title to titleText. adFooter and
   * adLoading are both LinearLayout, so swapping them compiles and binds the wrong row.
   */
  public DotsPagerBinding(ConstraintLayout rootView, TextView adTag, TextView headline,
      AppCompatButton callToAction, TextView adText, ImageView adIcon, MediaView mediaView,
      RatingBar ratingBar, FrameLayout adContainer, ShimmerFrameLayout adLoadingShimmer,
      LinearLayout adLoading, LinearLayout adFooter, TextView title, CustomViewPager pager,
      DotsIndicator indicatorDots) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.dotsIndicator = indicatorDots;
    this.layoutLoadingAd = adLoadingShimmer;
    this.layoutTopAd = adFooter;
    this.pager = pager;
    this.titleText = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
