/*
 * Holds typed references to the crop screen's RelativeLayout root and its four button containers
 * btnCrop, btnHorizontal, btnRotateLeft and btnVertical.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_crop_editor: the photo editor's crop, flip and rotate buttons.
 */
public final class FragmentCropEditorBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LinearLayout btnCrop;
    public final LinearLayout btnHorizontal;
    public final LinearLayout btnRotateLeft;
    public final LinearLayout btnVertical;

    /**
     * All four buttons share one type, so a swapped argument order still compiles. The caller must
     * pass them in the declared order, and nothing is null-checked.
     */
    public FragmentCropEditorBinding(RelativeLayout rootView, LinearLayout btnCrop, LinearLayout btnHorizontal,
            LinearLayout btnRotateLeft, LinearLayout btnVertical) {
        this.rootView = rootView;
        this.btnCrop = btnCrop;
        this.btnHorizontal = btnHorizontal;
        this.btnRotateLeft = btnRotateLeft;
        this.btnVertical = btnVertical;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
