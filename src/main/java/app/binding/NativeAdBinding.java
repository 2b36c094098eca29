/*
 * Holds a screen with a native ad block, a preview list and an action row under a ConstraintLayout
 * root. Of the eighteen constructor arguments, seven become public fields under new names.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;

public final class NativeAdBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout adChoices;

  public final LinearLayout actionRow;

  public final LinearLayout nativeProgressLayout;

  public final RecyclerView adList;

  public final ImageView iconImage;

  public final TextView textApply;

  /**
   * Arguments map to fields under new names: adFooter to actionRow, adLoading to
   * nativeProgressLayout, adPreviewList to adList, and textView to textApply. adFooter and
   * adLoading are both LinearLayout, and textView sits among four other TextView arguments, so a
   * shifted argument compiles and binds the wrong view.
   */
  public NativeAdBinding(ConstraintLayout rootView, TextView adTag, TextView headline,
      AppCompatButton callToAction, TextView adText, ImageView adIcon, MediaView mediaView,
      RatingBar ratingBar, ImageView iconImage, ImageView relativeContainerAdChoices,
      FrameLayout adChoices, LinearLayout adFooter, ShimmerFrameLayout adLoadingShimmer,
      LinearLayout adLoading, RecyclerView adPreviewList, TextView textView,
      TextView otherText, Toolbar toolBar) {
    this.rootView = rootView;
    this.adChoices = adChoices;
    this.actionRow = adFooter;
    this.nativeProgressLayout = adLoading;
    this.adList = adPreviewList;
    this.iconImage = iconImage;
    this.textApply = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
