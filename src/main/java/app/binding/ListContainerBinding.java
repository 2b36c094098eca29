/*
 * Keeps a ConstraintLayout root together with a RelativeLayout container and an image view found
 * under it. getRoot returns the root. There is no lookup here, so the caller supplies every view
 * through the constructor and the fields only expose what it stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ListContainerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Only the root, container and imageView arguments are kept in fields.
   */
  public ListContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imagePreview, @NonNull RelativeLayout container,
      @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
