/*
 * Holds a close-button image and a RecyclerView under a ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageRecyclerBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView closeImage;

  public final RecyclerView reciclerView;

  /**
   * The arguments go root, close image, list, selectorLay. Their distinct types keep the first
   * three from being mixed up.
   */
  public ImageRecyclerBinding(ConstraintLayout rootView, AppCompatImageView closeImage,
      RecyclerView reciclerView, LinearLayout selectorLay) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.reciclerView = reciclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
