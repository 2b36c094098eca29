/*
 * Holds a left and a right ImageView under a ConstraintLayout root. It has the same shape as
 * PairImageBinding, but its parameters are named after the fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoImageBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView leftImage;

  public final ImageView rightImage;

  /**
   * Both images share a type, so argument order alone decides which one is left.
   */
  public TwoImageBinding(ConstraintLayout rootView, ImageView leftImage,
      ImageView rightImage) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
