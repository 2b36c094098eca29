package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a single ImageView under a ConstraintLayout root. Neither argument is null-checked.
 */
public final class ImageOnlyBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView trash;

  public ImageOnlyBinding(ConstraintLayout rootView, ImageView trash) {
    this.rootView = rootView;
    this.trash = trash;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
