/*
 * Holds a container ConstraintLayout, a RecyclerView and an image as Object fields, plus a
 * LinearLayout. The kind field selects which view getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class MixedRootBinding implements androidx.viewbinding.ViewBinding {
  public final int kind;

  public final Object imageView;

  public final Object containerLayout;

  public final Object recyclerView;

  public final LinearLayout rootView;

  public MixedRootBinding(ConstraintLayout containerLayout, RecyclerView recyclerView,
      AppCompatImageView imageView, LinearLayout rootView) {
    // The constructor sets kind to 1, so getRoot takes the default branch and returns
    // containerLayout, not rootView.
    kind = 1;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
    this.imageView = imageView;
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    // The kind decides which view is the root: 0 the linear layout, else the container.
    switch (kind) {
      case 0:
        return rootView;
      default:
        // The cast restores the static type. It holds because the only constructor stores a
        // ConstraintLayout in this final field.
        return (ConstraintLayout) containerLayout;
    }
  }
}
