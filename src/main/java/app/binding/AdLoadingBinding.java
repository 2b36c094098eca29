/*
 * Binds a loading-ad layout: a ConstraintLayout root holding a FrameLayout for the native ad and a
 * shimmer placeholder. bind looks up the two children in order, then builds the holder or throws a
 * NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class AdLoadingBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout layoutAdNative;

  public final ShimmerFrameLayout layoutLoadingAd;

  public final ConstraintLayout nativeAdView;

  public AdLoadingBinding(ConstraintLayout rootView, FrameLayout layoutAdNative,
      ShimmerFrameLayout layoutLoadingAd, ConstraintLayout nativeAdView) {
    this.rootView = rootView;
    this.layoutAdNative = layoutAdNative;
    this.layoutLoadingAd = layoutLoadingAd;
    this.nativeAdView = nativeAdView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static AdLoadingBinding bind(View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out with id still set to that view's ID. If layout_ad_native is
    // absent, layoutLoadingAd is never searched, and the message names layout_ad_native.
    missingId: {
      id = R.id.layout_ad_native;
      FrameLayout layoutAdNative = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutAdNative == null) {
        break missingId;
      }

      id = R.id.layoutLoadingAd;
      ShimmerFrameLayout layoutLoadingAd = (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingAd == null) {
        break missingId;
      }

      // nativeAdView is the root itself, not a child, so it and rootView are the same object. A
      // root of another type fails this cast with ClassCastException.
      ConstraintLayout nativeAdView = (ConstraintLayout) rootView;

      return new AdLoadingBinding((ConstraintLayout) rootView, layoutAdNative, layoutLoadingAd,
          nativeAdView);
    }
    // getResourceName gives the full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
