package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_tab_text_font (TabTextFontFragment). The root is a RelativeLayout. It holds a
 * single RecyclerView.
 */
public final class RelativeRecyclerBinding implements androidx.viewbinding.ViewBinding {
  public final RelativeLayout rootView;

  public final RecyclerView recyclerView;

  /**
   * Neither argument is checked for null.
   */
  public RelativeRecyclerBinding(RelativeLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
