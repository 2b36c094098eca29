/*
 * Shows a compact toolbar for an edited text sticker and reports which tool was picked instead of
 * editing anything itself. The font, color and background buttons send indices 0, 1 and 2, which
 * match the tab positions TextEditTabsFragment uses for tabIndex, and the keyboard button sends
 * -1. Each report carries the current textItem. Accept ends the screen through the host's
 * back-pressed dispatcher without notifying the listener.
 */
package app.editor2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import app.binding.LinearGridBinding;
import app.fragments.BaseBindingFragment;
import app.sticker.TextSticker;

import com.beldarex.video.photoslideshow.videomaker.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextEditToolbarFragment extends BaseBindingFragment
    implements View.OnClickListener {

  /**
   * Passed through unchanged with every tool selection; nothing here reads or edits it.
   */
  public TextSticker textItem;
  /**
   * With a null listener, every button except accept does nothing.
   */
  public ToolSelectionListener listener;

  /**
   * All five buttons share this fragment as their click handler, and onClick tells them apart by
   * view ID.
   */
  @Override public void initViews() {
    ((LinearGridBinding) getBinding()).btnBackground.setOnClickListener(this);
    ((LinearGridBinding) getBinding()).btnColor.setOnClickListener(this);
    ((LinearGridBinding) getBinding()).btnFont.setOnClickListener(this);
    ((LinearGridBinding) getBinding()).btnKeyboard.setOnClickListener(this);
    ((LinearGridBinding) getBinding()).btnAccept.setOnClickListener(this);
  }

  /**
   * Uses the same lookup pattern as the tabs fragment: i tracks the ID being resolved so the
   * exception can name the first missing view. The layout root must be a FrameLayout for the cast.
   */
  @Override public ViewBinding createBinding(LayoutInflater inflater, final ViewGroup parent) {
    View view = inflater.inflate(R.layout.fragment_text_edit, parent, false);
    int i = R.id.btn_accept;
    LinearLayout btnAccept = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_accept);
    if (btnAccept != null) {
      i = R.id.btn_background;
      LinearLayout btnBackground = (LinearLayout) ViewBindings.findChildViewById(view,  R.id.btn_background);
      if (btnBackground != null) {
        i = R.id.btn_color;
        LinearLayout btnColor = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_color);
        if (btnColor != null) {
          i = R.id.btn_font;
          LinearLayout btnFont = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_font);
          if (btnFont != null) {
            i = R.id.btn_keyboard;
            LinearLayout btnKeyboard = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_keyboard);
            if (btnKeyboard != null) {
              i = R.id.img_background;
              ImageView imgBackground = (ImageView) ViewBindings.findChildViewById(view,R.id.img_background);
              if (imgBackground != null) {
                i = R.id.img_color;
                ImageView imgColor = (ImageView) ViewBindings.findChildViewById(view, R.id.img_color);
                if (imgColor != null) {
                  i = R.id.img_font;
                  ImageView imgFont = (ImageView) ViewBindings.findChildViewById(view, R.id.img_font);
                  if (imgFont != null) {
                    i = R.id.img_keyboard;
                    ImageView imgKeyboard = (ImageView) ViewBindings.findChildViewById(view, R.id.img_keyboard);
                    if (imgKeyboard != null) {
                      return new LinearGridBinding((FrameLayout) view, btnAccept,
                              btnBackground, btnColor, btnFont, btnKeyboard, imgBackground,
                              imgColor, imgFont, imgKeyboard);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Thrown only when a required view is absent from fragment_text_edit.
    throw new NullPointerException("Missing required view with ID: "
              .concat(view.getResources().getResourceName(i)));
  }

  /**
   * There is no isAdded check here, so a click arriving after the view is detached still reaches
   * the listener.
   */
  @Override public void onClick(final View v) {
    switch (v.getId()) {
      case R.id.btn_accept: {
        ComponentActivity activity = this.hostActivity;
        if (activity != null) {
          OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
          if (dispatcher != null) {
            dispatcher.onBackPressed();
          }
        }
        break;
      }
      case R.id.btn_background:
        if (listener != null) {
          listener.onToolSelected(2, textItem);
        }
        break;
      case R.id.btn_color:
        if (listener != null) {
          listener.onToolSelected(1, textItem);
        }
        break;
      case R.id.btn_font:
        if (listener != null) {
          listener.onToolSelected(0, textItem);
        }
        break;
      case R.id.btn_keyboard:
        if (listener != null) {
          // -1 is not a pager position; it tells the listener the keyboard was requested rather
          // than a tab.
          listener.onToolSelected(-1, textItem);
        }
        break;
    }
  }

  /**
   * The receiver decides what each index opens; the sticker argument may be null.
   */
  public interface ToolSelectionListener {
    void onToolSelected(int tabIndex, TextSticker cfg);
  }
}
