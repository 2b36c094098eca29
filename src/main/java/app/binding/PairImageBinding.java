/*
 * Holds a left and a right ImageView under a ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PairImageBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView leftImage;

  public final ImageView rightImage;

  /**
   * ivLeft and ivRight share a type. Passing them reversed compiles and swaps leftImage with
   * rightImage.
   */
  public PairImageBinding(ConstraintLayout rootView, ImageView ivLeft, ImageView ivRight) {
    this.rootView = rootView;
    this.leftImage = ivLeft;
    this.rightImage = ivRight;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
