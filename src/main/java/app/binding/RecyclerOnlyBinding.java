/*
 * Wraps a ConstraintLayout root holding a single RecyclerView. getRoot returns the root, so the
 * holder can serve wherever a ViewBinding is expected.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerOnlyBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public RecyclerOnlyBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
