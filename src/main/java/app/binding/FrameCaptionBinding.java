/*
 * Holds a caption TextView and three FrameLayouts under a ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FrameCaptionBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView captionText;

  public final FrameLayout frameOne;

  public final FrameLayout frameThree;

  public final FrameLayout frameTwo;

  /**
   * The fields are declared in the order one, three, two, but they are assigned by name, so only
   * the argument order counts. The three FrameLayout arguments go one, two, three.
   */
  public FrameCaptionBinding(ConstraintLayout rootView, FrameLayout frameOne,
      FrameLayout frameTwo, FrameLayout frameThree, TextView captionText) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.frameOne = frameOne;
    this.frameThree = frameThree;
    this.frameTwo = frameTwo;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
