package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * timePlot is a ConstraintLayout like the root, but a distinct view. getRoot returns rootView.
 */
public final class NestedLayoutBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout timePlot;

  /**
   * The root and timePlot are the first and last arguments. Swapping them compiles.
   */
  public NestedLayoutBinding(ConstraintLayout rootView, ImageView hours, ImageView mins,
      ImageView pickerTime, TextView cancel, TextView done, LinearLayout tab,
      ConstraintLayout timePlot) {
    this.rootView = rootView;
    this.timePlot = timePlot;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
