/*
 * Shows a row of tool buttons over a non-swipeable pager of text-sticker editing tabs: font,
 * color, and a style page reached by the background button. Each tab button sets tabIndex, moves
 * the pager and redraws the indicator icons; accept and cancel both end the screen through the
 * host's back-pressed dispatcher. The inner pager adapter builds each tab from textItem, registers
 * itself as that tab's listener, and forwards every tab event to this fragment's TextEditListener.
 * applyTextItem later pushes a replacement sticker into tabs that are already added, so textItem
 * and tabIndex need to be set before the view is created for the first pages to match them.
 */
package app.editor2;

import android.graphics.Typeface;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.binding.FragmentTextEditDetailBinding;
import app.binding.RelativeRecyclerBinding;
import app.fragments.BaseBindingFragment;
import app.fragments.TextOption;
import app.sticker.TextSticker;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.ui.photo_editor.view.CustomViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextEditTabsFragment extends BaseBindingFragment
    implements View.OnClickListener {

  /**
   * The sticker being edited; it is handed to each tab when the adapter first creates it and is
   * replaced by applyTextItem. It may be null.
   */
  public TextSticker textItem;
  // 1 inflates fragment_text_edit_detail, any other value the video layout
  public int mediaType = 1;
  /**
   * Receives every forwarded tab event; each forward checks for null, so with no listener the
   * edits are silently dropped.
   */
  public TextEditListener listener;
  /**
   * Current pager position: 0 is the font page, 1 the color page, and 2 the style page opened by
   * the background button.
   */
  public int tabIndex;

  /**
   * The duration and cancel buttons get the click listener but are hidden right away, so those
   * onClick branches are unreachable while they stay GONE.
   */
  @Override public void initViews() {
    ((FragmentTextEditDetailBinding) getBinding()).btnDuration.setOnClickListener(this);
    ((FragmentTextEditDetailBinding) getBinding()).btnDuration.setVisibility(View.GONE);
    ((FragmentTextEditDetailBinding) getBinding()).btnCancel.setOnClickListener(this);
    ((FragmentTextEditDetailBinding) getBinding()).btnCancel.setVisibility(View.GONE);
    ((FragmentTextEditDetailBinding) getBinding()).btnKeyboard.setOnClickListener(this);
    ((FragmentTextEditDetailBinding) getBinding()).btnFont.setOnClickListener(this);
    ((FragmentTextEditDetailBinding) getBinding()).btnColor.setOnClickListener(this);
    ((FragmentTextEditDetailBinding) getBinding()).btnBackground.setOnClickListener(this);
    ((FragmentTextEditDetailBinding) getBinding()).btnAccept.setOnClickListener(this);
    // With no duration page the adapter has 3 pages, and an offscreen limit of 3 keeps all of them
    // attached, which lets applyTextItem reach every tab. Because swipeDisabled is set, the
    // buttons are the only way to change pages.
    TextEditPagerAdapter pagerAdapter =
            new TextEditPagerAdapter(getChildFragmentManager(), false);
    ((FragmentTextEditDetailBinding) getBinding()).viewPager.setAdapter(pagerAdapter);
    ((FragmentTextEditDetailBinding) getBinding()).viewPager.setOffscreenPageLimit(3);
    ((FragmentTextEditDetailBinding) getBinding()).viewPager.setAdapter(pagerAdapter);
    ((FragmentTextEditDetailBinding) getBinding()).viewPager.setCurrentItem(this.tabIndex);
    ((FragmentTextEditDetailBinding) getBinding()).viewPager.swipeDisabled=true;
    // Syncs the icon alpha with the tabIndex chosen before the view was built.
    updateTabIndicators();
  }

  /**
   * Only fragments that are already added are updated; a tab the adapter creates later instead
   * picks up textItem in getItem.
   */
  public final void applyTextItem(TextSticker cfg) {
    this.textItem = cfg;

    // Apply to all existing fragments
    for (Fragment frg : getChildFragmentManager().getFragments()) {
      // Null entries in the child fragment list are skipped.
      if (frg == null) {
        continue;
      }

      // Update font fragment
      if (frg instanceof TabTextFontFragment && frg.isAdded()) {
        TabTextFontFragment tabFontFrg = (TabTextFontFragment) frg;
        tabFontFrg.textElement = cfg;
        // Remembers the old selection so the list is only redrawn when it actually moves.
        int oldSelectedIndex = tabFontFrg.selectedIndex;

        // Find new font position
        String typefaceName = cfg != null ? cfg.fontFamily : null;
        // A null sticker or an empty font name resets the selection to the first font. A name that
        // matches no entry leaves selectedIndex unchanged. For example, with fonts [A, B, C], old
        // index 0 and fontFamily "C", the index becomes 2, rows 0 and 2 are rebound, and the list
        // scrolls to row 2.
        if (typefaceName != null && !typefaceName.equals("")) {
          int fontCount = tabFontFrg.fonts.size();
          for (int i = 0; i < fontCount; i++) {
            String fontTypeface = typefaceName;

            if (fontTypeface.equals(tabFontFrg.fonts.get(i).name)) {
              tabFontFrg.selectedIndex = i;
              break;
            }
          }
        } else {
          tabFontFrg.selectedIndex = 0;
        }

        // Update only if selection changed
        if (oldSelectedIndex != tabFontFrg.selectedIndex) {
          // Update old and new selection positions
          if (oldSelectedIndex >= 0 && oldSelectedIndex < tabFontFrg.fonts.size()) {
            tabFontFrg.fontAdapter.notifyItemChanged(oldSelectedIndex);
          }
          if (tabFontFrg.selectedIndex >= 0
              && tabFontFrg.selectedIndex < tabFontFrg.fonts.size()) {
            tabFontFrg.fontAdapter.notifyItemChanged(tabFontFrg.selectedIndex);
            // Scroll to new selected position
            ((RelativeRecyclerBinding) tabFontFrg.getBinding()).recyclerView.scrollToPosition(tabFontFrg.selectedIndex);
          }
        }
      }

      // Update color fragment
      if (frg instanceof TextColorFragment && frg.isAdded()) {
        TextColorFragment colorFragment = (TextColorFragment) frg;
        // The color and style tabs keep their previous sticker when cfg is null, whereas the font
        // tab above always receives cfg, even null.
        if (cfg != null) {
          colorFragment.config = cfg;
        }
      }

      // Update style fragment
      if (frg instanceof TextStyleFragment && frg.isAdded()) {
        TextStyleFragment styleFragment = (TextStyleFragment) frg;
        if (cfg != null) {
          styleFragment.textElement = cfg;
          // Besides storing the sticker, the style tab is asked to apply it, which the color tab
          // is not.
          styleFragment.applyStyle(cfg);
        }
      }
    }
  }

  /**
   * The active icon gets full opacity and the others get half. At index 0 both the font and
   * duration icons light up, because both buttons map to page 0.
   */
  public final void updateTabIndicators() {
    ((FragmentTextEditDetailBinding) getBinding()).imgFont.setAlpha(this.tabIndex == 0 ? 1.0F : 0.5F);
    ((FragmentTextEditDetailBinding) getBinding()).imgBackground.setAlpha(this.tabIndex == 2 ? 1.0F : 0.5F);
    ((FragmentTextEditDetailBinding) getBinding()).imgColor.setAlpha(this.tabIndex == 1 ? 1.0F : 0.5F);
    ((FragmentTextEditDetailBinding) getBinding()).imgDuration.setAlpha(this.tabIndex == 0 ? 1.0F : 0.5F);
  }

  /**
   * Clicks that arrive after the fragment is detached are ignored, since getBinding and
   * hostActivity would not be usable then.
   */
  @Override public void onClick(final View v) {
    if (!isAdded()) {
      return;
    }

    switch (v.getId()) {
      // Accept only triggers a back press; it never calls listener.onFinish.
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
        this.tabIndex = 2;
        ((FragmentTextEditDetailBinding) getBinding()).viewPager.setCurrentItem(this.tabIndex);
        updateTabIndicators();
        break;
      // The listener is told first, so it can react to the cancellation before the back press
      // removes this screen.
      case R.id.btn_cancel: {
        if (listener != null) {
          listener.onFinish(false, null);
        }
        ComponentActivity activity = this.hostActivity;
        if (activity != null) {
          OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
          if (dispatcher != null) {
            dispatcher.onBackPressed();
          }
        }
        break;
      }
      case R.id.btn_color:
        this.tabIndex = 1;
        ((FragmentTextEditDetailBinding) getBinding()).viewPager.setCurrentItem(this.tabIndex);
        updateTabIndicators();
        break;
      // Duration and font both select page 0.
      case R.id.btn_duration:
        this.tabIndex = 0;
        ((FragmentTextEditDetailBinding) getBinding()).viewPager.setCurrentItem(this.tabIndex);
        updateTabIndicators();
        break;
      case R.id.btn_font:
        this.tabIndex = 0;
        ((FragmentTextEditDetailBinding) getBinding()).viewPager.setCurrentItem(this.tabIndex);
        updateTabIndicators();
        break;
      // The keyboard button leaves the current tab alone and passes the sticker as it is now,
      // which may be null.
      case R.id.btn_keyboard:
        if (listener != null) {
          listener.onKeyboardRequested(textItem);
        }
        break;
    }
  }

  /**
   * Stops any running animation on the color icon while the binding is still valid, before the
   * base class tears the view down.
   */
  @Override public void onDestroyView() {
    ((FragmentTextEditDetailBinding) getBinding()).imgColor.clearAnimation();
    super.onDestroyView();
  }

  /**
   * mediaType picks the layout, and both layouts must contain every view looked up below. The root
   * must also be a RelativeLayout for the cast. Before each lookup i is set to that view's ID, so
   * when a view is missing the nesting falls through and i names the first missing view.
   */
  @Override public ViewBinding createBinding(LayoutInflater inflater, final ViewGroup parent) {
    View view;
    if (mediaType == 1) {
      view = inflater.inflate(R.layout.fragment_text_edit_detail, parent, false);
    }else{
      view = inflater.inflate(R.layout.fragment_text_edit_detail_video, parent, false);
    }
    int i = R.id.btn_accept;
    LinearLayout btnAccept = (LinearLayout) ViewBindings.findChildViewById(view,  R.id.btn_accept);
    if (btnAccept != null) {
      i = R.id.btn_background;
      LinearLayout btnBackground = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_background);
      if (btnBackground != null) {
        i = R.id.btn_cancel;
        LinearLayout btnCancel = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_cancel);
        if (btnCancel != null) {
          i = R.id.btn_color;
          LinearLayout btnColor = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_color);
          if (btnColor != null) {
            i = R.id.btn_duration;
            LinearLayout btnDuration = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_duration);
            if (btnDuration != null) {
              i = R.id.btn_font;
              LinearLayout btnFont = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_font);
              if (btnFont != null) {
                i = R.id.btn_keyboard;
                LinearLayout btnKeyboard = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_keyboard);
                if (btnKeyboard != null) {
                  i = R.id.img_accept;
                  ImageView imgAccept = (ImageView) ViewBindings.findChildViewById(view, R.id.img_accept);
                  if (imgAccept != null) {
                    i = R.id.img_background;
                    ImageView imgBackground = (ImageView) ViewBindings.findChildViewById(view, R.id.img_background);
                    if (imgBackground != null) {
                      i = R.id.img_cancel;
                      ImageView imgCancel = (ImageView) ViewBindings.findChildViewById(view, R.id.img_cancel);
                      if (imgCancel != null) {
                        i = R.id.img_color;
                        ImageView imgColor = (ImageView) ViewBindings.findChildViewById(view, R.id.img_color);
                        if (imgColor != null) {
                          i = R.id.img_duration;
                          ImageView imgDuration = (ImageView) ViewBindings.findChildViewById(view, R.id.img_duration);
                          if (imgDuration != null) {
                            i = R.id.img_font;
                            ImageView imgFont = (ImageView) ViewBindings.findChildViewById(view, R.id.img_font);
                            if (imgFont != null) {
                              i = R.id.img_keyboard;
                              ImageView imgKeyboard = (ImageView) ViewBindings.findChildViewById(view, R.id.img_keyboard);
                              if (imgKeyboard != null) {
                                i = R.id.layout_top;
                                LinearLayout layoutTop = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_top);
                                if (layoutTop != null) {
                                  i = R.id.view_pager;
                                  CustomViewPager viewPager = (CustomViewPager) ViewBindings.findChildViewById(view, R.id.view_pager);
                                  if (viewPager != null) {
                                    return new FragmentTextEditDetailBinding((RelativeLayout) view,
                                           btnAccept, btnBackground, btnCancel, btnColor, btnDuration,
                                            btnFont, btnKeyboard, imgAccept, imgBackground, imgCancel,
                                            imgColor, imgDuration, imgFont, imgKeyboard, layoutTop,
                                            viewPager);
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some required view is absent; the message carries the resource name of the
    // ID held in i.
    throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(i)));
  }

  /**
   * A non-static inner class, so it reads the outer textItem and listener at the moment each tab
   * is built or an event arrives.
   */
  public final class TextEditPagerAdapter extends FragmentPagerAdapter
      implements TabTextFontFragment.OnFontSelectedListener, TextColorFragment.StyleListener, TextStyleFragment.Listener {

    /**
     * When true, four pages are used: positions 0 and 1 are both font tabs, 2 is color and 3 is
     * style. This shifts every position after 0 compared with the tabIndex values the buttons set.
     */
    public boolean withDuration;

    public TextEditPagerAdapter(FragmentManager fm, boolean withDuration) {
      super(fm);
      this.withDuration = withDuration;
    }

    @Override public int getCount() {
      // Must match the positions getItem handles, since it returns null for any other position.
      return this.withDuration ? 4 : 3;
    }

    /**
     * Each call builds a fresh tab that captures the current textItem. FragmentPagerAdapter calls
     * this only for positions that have no fragment yet, so changes to textItem after that go
     * through applyTextItem.
     */
    @Override public Fragment getItem(int pos) {
      BaseBindingFragment result = null;
      if (!this.withDuration) {
        switch (pos) {
          case 0:
            result = TabTextFontFragment.newInstance(textItem);
            ((TabTextFontFragment) result).onFontSelectedListener = this;
            break;
          case 1:
            TextSticker cfg = textItem;

            TextColorFragment frag2 = new TextColorFragment();
            frag2.config = cfg;
            frag2.listener = this;
            result = frag2;
            break;
          case 2:
            cfg = textItem;

            TextStyleFragment frag3 = new TextStyleFragment();
            frag3.textElement = cfg;
            frag3.listener = this;
            result = frag3;
            break;
        }
      } else {
        switch (pos) {
          case 0:
            result = TabTextFontFragment.newInstance(textItem);
            ((TabTextFontFragment) result).onFontSelectedListener = this;
            break;
          case 1:

            result = TabTextFontFragment.newInstance(textItem);
            ((TabTextFontFragment) result).onFontSelectedListener = this;
            break;
          case 2:
            TextSticker cfg = textItem;

            TextColorFragment frag2 = new TextColorFragment();
            frag2.config = cfg;
            frag2.listener = this;
            result = frag2;
            break;
          case 3:
            cfg = textItem;

            TextStyleFragment frag3 = new TextStyleFragment();
            frag3.textElement = cfg;
            frag3.listener = this;
            result = frag3;
            break;
        }
      }

      return result;
    }

    /**
     * Tabs are labelled by the icon buttons, so pages have no titles.
     */
    @Override public CharSequence getPageTitle(int position) {
      return null;
    }

    /**
     * Font picks from the font tab are forwarded unchanged.
     */
    @Override public void onFontSelected(Typeface typeFace, String typefaceName) {
      if (listener != null) {
        listener.onTypefaceChanged(typeFace, typefaceName);
      }
    }

    @Override public void onAlignmentChanged(Layout.Alignment alignment) {
      if (listener != null) {
        listener.onAlignmentChanged(alignment);
      }
    }

    /**
     * The caps mode from the style tab reaches the host as onTextStyleChanged.
     */
    @Override public void onCapsStyleChanged(TextSticker.CaseMode style) {
      if (listener != null) {
        listener.onTextStyleChanged(style);
      }
    }

    /**
     * Color-tab events map by name: onStyleApplied goes to onColorChanged and onStyleChanged goes
     * to onShadowChanged, with type and option passed through unchanged.
     */
    @Override public void onStyleApplied(int type, TextOption e) {
      if (listener != null) {
        listener.onColorChanged(type, e);
      }
    }

    @Override public void onStyleChanged(int type, TextOption e) {
      if (listener != null) {
        listener.onShadowChanged(type, e);
      }
    }
    /**
     * The letter-spacing value from the style tab is delivered to the host through
     * onFontSizeChanged.
     */
    @Override
    public void onLetterSpacingChanged(float value) {
      if (listener != null) {
        listener.onFontSizeChanged(value);
      }
    }

    @Override
    public void onLineSpacingChanged(float value) {
      if (listener != null) {
        listener.onLineSpacingChanged(value);
      }
    }
  }

  /**
   * Implemented by the host that owns the sticker; it receives the edits and the cancellation from
   * this screen.
   */
  public interface TextEditListener {

    void onKeyboardRequested(TextSticker cfg);

    void onTypefaceChanged(Typeface typeFace, String typefaceName);

    void onAlignmentChanged(Layout.Alignment alignment);

    void onFontSizeChanged(float value);

    void onLineSpacingChanged(float value);

    void onTextStyleChanged(TextSticker.CaseMode style);

    void onColorChanged(int type, TextOption e);

    void onShadowChanged(int type, TextOption e);

    /**
     * In this file only the cancel button calls this, with false and no edited sticker.
     */
    void onFinish(boolean result, TextSticker data);
  }
}
