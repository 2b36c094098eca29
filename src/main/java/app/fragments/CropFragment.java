/*
 * Offers four image edit buttons (crop, rotate left, flip vertical, flip horizontal) and forwards
 * each tap to a CropListener. createBinding inflates the layout and looks up the four buttons in
 * turn, failing on the first one missing; initViews registers the fragment as their click handler;
 * onClick maps the clicked view's id to one listener method. The cropListener field must be
 * assigned by whoever hosts the fragment, otherwise taps do nothing.
 */
package app.fragments;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.binding.FragmentCropEditorBinding;

import com.beldarex.video.photoslideshow.videomaker.R;

public final class CropFragment extends BaseBindingFragment implements View.OnClickListener {
    /**
     * Public and never set by this class; onClick reads it on each tap, so assigning it later
     * still takes effect.
     */
    public CropListener cropListener;

    @Override
    public void initViews() {
        ((FragmentCropEditorBinding) this.getBinding()).btnCrop.setOnClickListener(this);
        ((FragmentCropEditorBinding) this.getBinding()).btnRotateLeft.setOnClickListener(this);
        ((FragmentCropEditorBinding) this.getBinding()).btnVertical.setOnClickListener(this);
        ((FragmentCropEditorBinding) this.getBinding()).btnHorizontal.setOnClickListener(this);
    }

    @Override
    @SuppressLint(value = {"NonConstantResourceId"})
    public void onClick(View v) {
        // A null view makes this check throw before any dispatch.
        Intrinsics.checkNotNullParameter(v, "v");
        CropListener cropListener = this.cropListener;
        if (cropListener != null) {
            // Ids other than the four buttons fall through with no call.
            switch (v.getId()) {
                case R.id.btn_crop: {
                    cropListener.cropImage();
                    return;
                }
                // btn_horizontal maps to flipHorizontal and btn_vertical to flipVertical; rotation
                // only goes left.
                case R.id.btn_horizontal: {
                    cropListener.flipHorizontal();
                    return;
                }
                case R.id.btn_rotate_left: {
                    cropListener.rotateLeft();
                    return;
                }
                case R.id.btn_vertical: {
                    cropListener.flipVertical();
                    return;
                }
            }
        }
    }

    @Override
    public ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        View rootView = layoutInflater.inflate(R.layout.fragment_crop_editor, container, false);
        String missingId;
        // The one id variable is reused for each lookup, so whichever view is missing, the error
        // names that id.
        int id = R.id.btn_crop;
        LinearLayout btnCrop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (btnCrop == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            id = R.id.btn_horizontal;
            LinearLayout btnHorizontal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnHorizontal == null) {
                missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {
                id = R.id.btn_rotate_left;
                LinearLayout btnRotateLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (btnRotateLeft == null) {
                    missingId = rootView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                } else {
                    id = R.id.btn_vertical;
                    LinearLayout btnVertical = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (btnVertical == null) {
                        missingId = rootView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    } else {
                        // The layout root must be a RelativeLayout for this cast to succeed.
                        return new FragmentCropEditorBinding((RelativeLayout) rootView, btnCrop, btnHorizontal, btnRotateLeft, btnVertical);
                    }
                }
            }
        }
    }

    /**
     * Implemented by the host; each tap on a button calls exactly one of these methods.
     */
    public interface CropListener {
        void rotateLeft();

        void flipHorizontal();

        void flipVertical();

        void cropImage();
    }
}
