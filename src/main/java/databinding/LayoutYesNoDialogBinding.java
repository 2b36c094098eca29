package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.video.photoslideshow.videomaker.R;

/** Binding of layout_yes_no_dialog: a dimmed backdrop and a box with a message and two buttons. */
public final class LayoutYesNoDialogBinding implements ViewBinding {
    public final FrameLayout root;
    public final View bgBlackOnYesNo;
    public final View dialogContentOnYesNo;
    public final TextView dialogTitle;
    public final TextView noButton;
    public final TextView yesButton;

    private LayoutYesNoDialogBinding(FrameLayout root, View bgBlackOnYesNo, View dialogContentOnYesNo,
            TextView dialogTitle, TextView noButton, TextView yesButton) {
        this.root = root;
        this.bgBlackOnYesNo = bgBlackOnYesNo;
        this.dialogContentOnYesNo = dialogContentOnYesNo;
        this.dialogTitle = dialogTitle;
        this.noButton = noButton;
        this.yesButton = yesButton;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * rootView is the dialog's root, or (as when it was inflated into a parent) a parent holding it:
     * the views are looked up below it.
     */
    public static LayoutYesNoDialogBinding bind(View rootView) {
        int[] ids = {R.id.layoutYesNoDialog, R.id.bgBlackOnYesNo, R.id.dialogContentOnYesNo,
                R.id.dialogTitle, R.id.noButton, R.id.yesButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.getId() == ids[i] ? rootView : ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new LayoutYesNoDialogBinding((FrameLayout) views[0], views[1], views[2],
                (TextView) views[3], (TextView) views[4], (TextView) views[5]);
    }
}
