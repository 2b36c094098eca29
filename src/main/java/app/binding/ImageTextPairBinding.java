/*
 * Pairs an image with a text label under a ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextPairBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView image;

  public final TextView text;

  /**
   * The first ImageView argument, bg2Image, becomes image. Passing the two images reversed
   * compiles.
   */
  public ImageTextPairBinding(ConstraintLayout rootView, ImageView bg2Image, ImageView bg2,
      TextView bgTxt) {
    this.rootView = rootView;
    this.image = bg2Image;
    // text comes from bgTxt, the only TextView argument, so it cannot be confused with the two
    // images.
    this.text = bgTxt;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
