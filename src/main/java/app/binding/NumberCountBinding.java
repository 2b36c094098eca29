/*
 * Exposes a ConstraintLayout root, a custom image view that shows a number count, and a text view.
 * getRoot returns the root. The views come ready-made through the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldarex.videomaker.custom_view.ImageViewWithNumberCount;

public final class NumberCountBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageViewWithNumberCount numberCountView;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * The argument order is textView, then a layout, then numberCountView, which is not the order of
   * the fields, so callers must match this signature.
   */
  public NumberCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textView, @NonNull ConstraintLayout viewNumberCount,
      @NonNull ImageViewWithNumberCount numberCountView) {
    this.rootView = rootView;
    this.numberCountView = numberCountView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
