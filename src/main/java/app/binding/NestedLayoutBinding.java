package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * innerLayout is a ConstraintLayout like the root, but a distinct view. getRoot returns rootView.
 */
public final class NestedLayoutBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout innerLayout;

  /**
   * The root and innerLayout are the first and last arguments. Swapping them compiles.
   */
  public NestedLayoutBinding(ConstraintLayout rootView, ImageView hours, ImageView mins,
      ImageView pickerTime, TextView cancel, TextView done, LinearLayout tab,
      ConstraintLayout innerLayout) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
