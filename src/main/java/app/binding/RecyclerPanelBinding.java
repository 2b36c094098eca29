/*
 * Exposes a RelativeLayout root and its RecyclerView, and getRoot returns that root. The views
 * come already found through the constructor, and only the root and the RecyclerView are kept in
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPanelBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerPanelBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rvLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
