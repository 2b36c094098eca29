/*
 * Holds typed references to the text-edit tab bar and its pager: seven button containers, each
 * paired by name with an icon, plus a top row and a CustomViewPager. There is no inflate or bind,
 * so the caller finds every view and passes it in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import com.beldarex.videomaker.ui.photo_editor.view.CustomViewPager;

/**
 * Views of fragment_text_edit_detail and fragment_text_edit_detail_video (TextEditTabsFragment): the tab buttons over the pager of font, colour and style pages.
 */
public final class FragmentTextEditDetailBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * The btn and img fields come in same-named pairs, such as btnFont with imgFont, giving one
     * container and one icon for each of seven actions.
     */
    public final LinearLayout btnAccept;
    public final LinearLayout btnBackground;
    public final LinearLayout btnCancel;
    public final LinearLayout btnColor;
    public final LinearLayout btnDuration;
    public final LinearLayout btnFont;
    public final LinearLayout btnKeyboard;
    public final ImageView imgAccept;
    public final ImageView imgBackground;
    public final ImageView imgCancel;
    public final ImageView imgColor;
    public final ImageView imgDuration;
    public final ImageView imgFont;
    public final ImageView imgKeyboard;
    public final LinearLayout layoutTop;
    public final CustomViewPager viewPager;

    /**
     * Seven LinearLayout parameters come first, then seven ImageView parameters in the same order,
     * then two more. A swapped pair of the same type compiles silently, so callers must keep the
     * field order. Nothing is null-checked.
     */
    public FragmentTextEditDetailBinding(RelativeLayout rootView, LinearLayout btnAccept, LinearLayout btnBackground, LinearLayout btnCancel, LinearLayout btnColor, LinearLayout btnDuration, LinearLayout btnFont, LinearLayout btnKeyboard, ImageView imgAccept, ImageView imgBackground, ImageView imgCancel, ImageView imgColor, ImageView imgDuration, ImageView imgFont, ImageView imgKeyboard, LinearLayout layoutTop, CustomViewPager viewPager) {
        this.rootView = rootView;
        this.btnAccept = btnAccept;
        this.btnBackground = btnBackground;
        this.btnCancel = btnCancel;
        this.btnColor = btnColor;
        this.btnDuration = btnDuration;
        this.btnFont = btnFont;
        this.btnKeyboard = btnKeyboard;
        this.imgAccept = imgAccept;
        this.imgBackground = imgBackground;
        this.imgCancel = imgCancel;
        this.imgColor = imgColor;
        this.imgDuration = imgDuration;
        this.imgFont = imgFont;
        this.imgKeyboard = imgKeyboard;
        this.layoutTop = layoutTop;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
