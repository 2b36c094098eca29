package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Binding of fragment_text_edit (TextEditToolbarFragment). The root is a FrameLayout. Five action
 * rows are LinearLayout.
 */
public final class LinearGridBinding implements androidx.viewbinding.ViewBinding {
  public final FrameLayout rootView;

  public final LinearLayout btnAccept;

  public final LinearLayout btnBackground;

  public final LinearLayout btnColor;

  public final LinearLayout btnFont;

  public final LinearLayout btnKeyboard;

  /**
   * btnAccept, btnBackground, btnColor, btnFont and btnKeyboard share one type. Their order must match the
   * parameters, or the wrong row is bound silently.
   */
  public LinearGridBinding(FrameLayout rootView, LinearLayout btnAccept,
      LinearLayout btnBackground, LinearLayout btnColor, LinearLayout btnFont, LinearLayout btnKeyboard,
      ImageView item0, ImageView item1, ImageView item2, ImageView item3) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnBackground = btnBackground;
    this.btnColor = btnColor;
    this.btnFont = btnFont;
    this.btnKeyboard = btnKeyboard;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
