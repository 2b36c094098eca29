/*
 * Holds two LinearLayoutCompat rows, one and two, under a ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ToolRowsBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayoutCompat one;

  public final LinearLayoutCompat two;

  /**
   * one and two share a type and are the last two arguments. Reversing them compiles and swaps the
   * rows.
   */
  public ToolRowsBinding(ConstraintLayout rootView, AppCompatImageView delete,
      LinearLayout pickImageHeader, LinearLayoutCompat one, LinearLayoutCompat two) {
    this.rootView = rootView;
    this.one = one;
    this.two = two;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
