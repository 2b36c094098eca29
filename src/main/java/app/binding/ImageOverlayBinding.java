/*
 * Holds an image and an AppCompatImageView overlay under a ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageOverlayBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView image;

  public final AppCompatImageView overlay;

  /**
   * AppCompatImageView extends ImageView, so the overlay view can be passed as image without a
   * compile error. Pass them in the order image, then overlay.
   */
  public ImageOverlayBinding(ConstraintLayout rootView, ImageView image,
      AppCompatImageView overlay) {
    this.rootView = rootView;
    this.image = image;
    this.overlay = overlay;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
