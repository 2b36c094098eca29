/*
 * Holds max and min TextViews under a LinearLayout root, in a layout that also has two SeekBars
 * and two inner rows.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public final class SeekBarsBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  public final TextView max;

  public final TextView min;

  /**
   * max and min are both TextView and come last. Passing them reversed compiles and swaps the
   * labels.
   */
  public SeekBarsBinding(LinearLayout rootView, LinearLayout seekComp,
      LinearLayout seekMinMax, SeekBar seekMax, SeekBar seekMin, TextView max, TextView min) {
    this.rootView = rootView;
    this.max = max;
    this.min = min;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
