/*
 * Holds a card layout's badge, icon, thumbnail and divider view under a ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageCardBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView badge;

  public final View divider;

  public final ImageView icon;

  public final ImageView thumbnail;

  /**
   * badge, icon, thumbnail and extraImage are all ImageView, so only argument position decides
   * where each lands: badge is second, icon fourth and thumbnail fifth.
   */
  public ImageCardBinding(ConstraintLayout rootView, ImageView badge, CardView card,
      ImageView icon, ImageView thumbnail, ImageView extraImage, View divider,
      RelativeLayout container) {
    this.rootView = rootView;
    this.badge = badge;
    this.divider = divider;
    this.icon = icon;
    this.thumbnail = thumbnail;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
