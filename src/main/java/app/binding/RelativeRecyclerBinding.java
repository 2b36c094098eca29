package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The root is a RelativeLayout. It holds a single RecyclerView.
 */
public final class RelativeRecyclerBinding implements androidx.viewbinding.ViewBinding {
  public final RelativeLayout rootView;

  public final RecyclerView resizeList;

  /**
   * Neither argument is checked for null.
   */
  public RelativeRecyclerBinding(RelativeLayout rootView, RecyclerView resizeList) {
    this.rootView = rootView;
    this.resizeList = resizeList;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
