/*
 * Holds an image and an AppCompatTextView title under a ConstraintLayout root. The three arguments
 * have distinct types, so a mixed-up order fails to compile.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTitleBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView image;

  public final AppCompatTextView titleText;

  public ImageTitleBinding(ConstraintLayout rootView, ImageView image,
      AppCompatTextView titleText) {
    this.rootView = rootView;
    this.image = image;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
