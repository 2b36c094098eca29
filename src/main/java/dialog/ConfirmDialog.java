/*
 * Builds and shows a platform AlertDialog on each show call; only the positive button calls the
 * listener.
 */
package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.beldarex.video.photoslideshow.videomaker.R;

/** Asks whether to leave the screen being edited; "yes" calls the listener. */
public final class ConfirmDialog {
    public interface OnConfirmListener {
        void onConfirm();
    }

    private final Context context;
    private final OnConfirmListener listener;

    public ConfirmDialog(Context context, OnConfirmListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        // A new dialog is built per call, so calling show twice stacks two dialogs; the null
        // negative listener means No just closes it, since AlertDialog buttons dismiss by default.
        new AlertDialog.Builder(context)
                .setMessage(R.string.msg_leave_editing)
                .setPositiveButton(R.string.yes, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
