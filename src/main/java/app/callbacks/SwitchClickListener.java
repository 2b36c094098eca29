/*
 * Handles a click in one of two ways, chosen by the constructor's type. Type 0 leaves a
 * ProdActivity through exitWithAd. Any other type opens a SaveImageFragment's saved photo in
 * PhotoViewActivity, starting from a point on the preview image.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;

import com.beldarex.videomaker.provider.ProdActivity;
import com.beldarex.videomaker.ui.photo_editor.ui.PhotoViewActivity;

import app.binding.SaveImageFragmentBinding;
import app.fragments.SaveImageFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchClickListener implements View.OnClickListener {

    /**
     * Picks the onClick branch; the target must be of the class that branch casts to, or the click
     * throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public SwitchClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ProdActivity prodActivity = (ProdActivity) this.target;
                int i = ProdActivity.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(prodActivity, "this$0");
                prodActivity.exitWithAd();
                return;
            default:
                SaveImageFragment saveImageFragment = (SaveImageFragment) this.target;
                int i2 = SaveImageFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(saveImageFragment, "this$0");
                String str = saveImageFragment.photoPath;
                // Clicks do nothing until photoPath is set.
                if (str != null) {
                    int[] iArr = new int[2];
                    ((SaveImageFragmentBinding) saveImageFragment.getBinding()).imagePreview.getLocationInWindow(iArr);
                    // The start point is the preview's horizontal centre at its top edge, in
                    // window coordinates. For example, a preview at window x 100 and y 300 with
                    // width 400 makes PhotoViewActivity receive 300 and 300.
                    int width = iArr[0] + (((SaveImageFragmentBinding) saveImageFragment.getBinding()).imagePreview.getWidth() / 2);
                    int i3 = iArr[1];
                    Context requireContext = saveImageFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    PhotoViewActivity.start(requireContext, str, width, i3);
                    return;
                }
                return;
        }
    }
}
