/*
 * Pairs a ConstraintLayout root with the preview ImageView inside it, and getRoot hands back the
 * root. It has no bind or inflate factory, so callers build it with the constructor and supply
 * both views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImagePreviewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePreview;

  public ImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imagePreview) {
    this.rootView = rootView;
    this.imagePreview = imagePreview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
