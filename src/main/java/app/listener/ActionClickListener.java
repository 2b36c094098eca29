/*
 * Click listener that triggers a back press on one of two hosts, chosen by kind. For a
 * PhotoEditorFragment it dispatches through the fragment's activity. For an
 * ImageVideoMakerActivity it first pauses playback, then dispatches. The same class serves both
 * screens, so the target and kind passed in must agree.
 */
package app.listener;

import android.view.View;

import com.beldarex.videomaker.ui.photo_editor.ui.PhotoEditorFragment;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is tested, so every other kind takes the default branch and casts target to
        // ImageVideoMakerActivity, throwing ClassCastException on click if target is anything
        // else.
        switch (kind) {
            case 0: {
                PhotoEditorFragment fragment = (PhotoEditorFragment) target;
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            default: {
                ImageVideoMakerActivity activity = (ImageVideoMakerActivity) target;
                // The preview is paused before the back press is dispatched.
                activity.pausePlayback2();
                activity.getOnBackPressedDispatcher().onBackPressed();
            }
        }
    }
}
