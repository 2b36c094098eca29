package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The root is a FrameLayout. Five action rows are LinearLayout.
 */
public final class LinearGridBinding implements androidx.viewbinding.ViewBinding {
  public final FrameLayout rootView;

  public final LinearLayout changePhoto;

  public final LinearLayout delete;

  public final LinearLayout flip;

  public final LinearLayout topTags;

  public final LinearLayout extraLayout;

  /**
   * changePhoto, delete, flip, topTags and extraLayout share one type. Their order must match the
   * parameters, or the wrong row is bound silently.
   */
  public LinearGridBinding(FrameLayout rootView, LinearLayout changePhoto,
      LinearLayout delete, LinearLayout flip, LinearLayout topTags, LinearLayout extraLayout,
      ImageView item0, ImageView item1, ImageView item2, ImageView item3) {
    this.rootView = rootView;
    this.changePhoto = changePhoto;
    this.delete = delete;
    this.flip = flip;
    this.topTags = topTags;
    this.extraLayout = extraLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
