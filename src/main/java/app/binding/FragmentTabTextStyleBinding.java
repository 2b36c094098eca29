/*
 * Holds typed references to the text-style tab's views: two padding buttons, four letter-case
 * images, three alignment images, their two container rows, and two seek bars for letter and line
 * spacing. There is no inflate or bind, so whoever builds it finds each view and passes it in. The
 * constructor only stores the references.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_tab_text_style (TextStyleFragment): alignment, letter case, letter and line spacing.
 */
public final class FragmentTabTextStyleBinding implements ViewBinding {
    public final ScrollView rootView;
    public final LinearLayoutCompat btnPaddingHeight;
    public final LinearLayoutCompat btnPaddingWidth;
    public final ImageView imageCapsNormal;
    public final ImageView imageTextAllCaps;
    public final ImageView imageTextAllLowCaps;
    public final ImageView imageTextFirstCaps;
    public final ImageView imgAlignCenter;
    public final ImageView imgAlignLeft;
    public final ImageView imgAlignRight;
    public final LinearLayout layoutAlign;
    public final LinearLayout layoutCapsStyle;
    public final SeekBar seekbarLetterSpacing;
    public final SeekBar seekbarLineSpacing;

    /**
     * Seven ImageView parameters sit side by side, and so do two of each of the other view types.
     * A swapped pair therefore compiles without error, so arguments must follow the field order
     * exactly. None of them is null-checked.
     */
    public FragmentTabTextStyleBinding(ScrollView rootView, LinearLayoutCompat btnPaddingHeight, LinearLayoutCompat btnPaddingWidth, ImageView imageCapsNormal, ImageView imageTextAllCaps, ImageView imageTextAllLowCaps, ImageView imageTextFirstCaps, ImageView imgAlignCenter, ImageView imgAlignLeft, ImageView imgAlignRight, LinearLayout layoutAlign, LinearLayout layoutCapsStyle, SeekBar seekbarLetterSpacing, SeekBar seekbarLineSpacing) {
        this.rootView = rootView;
        this.btnPaddingHeight = btnPaddingHeight;
        this.btnPaddingWidth = btnPaddingWidth;
        this.imageCapsNormal = imageCapsNormal;
        this.imageTextAllCaps = imageTextAllCaps;
        this.imageTextAllLowCaps = imageTextAllLowCaps;
        this.imageTextFirstCaps = imageTextFirstCaps;
        this.imgAlignCenter = imgAlignCenter;
        this.imgAlignLeft = imgAlignLeft;
        this.imgAlignRight = imgAlignRight;
        this.layoutAlign = layoutAlign;
        this.layoutCapsStyle = layoutCapsStyle;
        this.seekbarLetterSpacing = seekbarLetterSpacing;
        this.seekbarLineSpacing = seekbarLineSpacing;
    }

    /**
     * Returns the ScrollView root typed only as View. A caller that needs a ScrollView should read
     * rootView instead.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
