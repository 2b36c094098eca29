package ads;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Keeps the holder rather than the dialog, because the dialog is stored into it only after this
 * listener is attached.
 */
public final class RewardLoadingCancelListener implements View.OnClickListener {

    public final RewardAdLoadingDialog.LoadingCallback callback;

    public final be.n_2 dialogHolder;

    public RewardLoadingCancelListener(RewardAdLoadingDialog.LoadingCallback loadingCallback, be.n_2 alertDialogHolder) {
        this.callback = loadingCallback;
        this.dialogHolder = alertDialogHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RewardAdLoadingDialog.LoadingCallback iDialogRewardedAdLoadingCallback = this.callback;
        be.n_2 alertDialog = this.dialogHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iDialogRewardedAdLoadingCallback, "$iDialogRewardedAdLoadingCallback");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
        // onCancel runs first, even when no dialog has been stored yet.
        iDialogRewardedAdLoadingCallback.onCancel();
        f.n_2 dialog = (AlertDialog) alertDialog.e;
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
    }
}
