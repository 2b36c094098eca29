/*
 * Runnable that does one deferred action, chosen by kind, on a target passed as Object. For the
 * photo editor it either closes the activity or shows a dialog, depending on a region check. For
 * the video maker it builds a new slideshow player from the activity's image paths and starts a
 * preloader that fills the player's bitmap list. For billing it asks the manager to refresh. The
 * cast in each branch must match what the caller passed, or run throws ClassCastException.
 */
package app.listener;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import app.billing.BillingManager;
import com.beldarex.videomaker.ui.photo_editor.ui.PhotoEditorFragment;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;
import dialog.DialogFragmentBase;
import app.media.AppUtils;
import app.media.PreloadSlide;
import slideshow.SlideshowPlayer;
import slideshow.SlideshowPlayerCallback;

import java.util.ArrayList;

public final class DialogActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DialogActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // kind chooses the cast of target: 0 is PhotoEditorFragment, 1 is ImageVideoMakerActivity,
        // and anything else is BillingManager.
        switch (kind) {
            case 0: {
                PhotoEditorFragment fragment = (PhotoEditorFragment) target;
                Context context = fragment.requireContext();
                // When isLocalRegion is true for this context the activity is closed at once;
                // otherwise a DialogFragmentBase is shown with a ToolFragment wrapping this
                // fragment as its listener.
                if (AppUtils.isLocalRegion(context)) {
                    fragment.requireActivity().finish();
                } else {
                    FragmentActivity activity = fragment.requireActivity();
                    ToolFragment listener = new ToolFragment(fragment);
                    new DialogFragmentBase(activity, listener).show();
                }
                return;
            }
            case 1: {
                ImageVideoMakerActivity activity = (ImageVideoMakerActivity) target;
                SlideshowPlayer.SlideshowListener listener = activity.slideListener;
                ArrayList<String> arrayList = activity.imagePaths;
                // The new player replaces any earlier slideShowData, and the lines below read its
                // lists through that field, so it has to be assigned first.
                activity.slideShowData = new SlideshowPlayer(activity, listener, arrayList);
                ArrayList<String> slidePaths = activity.slideShowData.imagePaths;
                ArrayList<Bitmap> slideBitmaps = activity.slideShowData.slideBitmaps;
                // The callback wraps the same player whose paths and bitmap list the preloader is
                // given.
                SlideshowPlayerCallback callback = new SlideshowPlayerCallback(activity.slideShowData);
                activity.slideShowData.playbackController = new PreloadSlide(slidePaths, slideBitmaps, callback);
                // Loading starts only after the controller is stored on the player, so the player
                // already holds it when loading begins.
                activity.slideShowData.playbackController.startLoading();
                return;
            }
            // Any kind other than 0 or 1 ends here, so target must then be a BillingManager.
            default:
                ((BillingManager) target).refresh(false);
        }
    }
}
