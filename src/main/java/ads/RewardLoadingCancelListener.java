/*
 * Cancel-button handler for the reward loading dialog. It reports the cancel to the loading
 * callback first, then dismisses the dialog in the shared holder if one is present.
 */
package ads;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class RewardLoadingCancelListener implements View.OnClickListener {

    public final RewardAdLoadingDialog.LoadingCallback callback;

    public final kotlin.jvm.internal.Ref.ObjectRef dialogHolder;

    public RewardLoadingCancelListener(RewardAdLoadingDialog.LoadingCallback loadingCallback, kotlin.jvm.internal.Ref.ObjectRef alertDialogHolder) {
        this.callback = loadingCallback;
        this.dialogHolder = alertDialogHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RewardAdLoadingDialog.LoadingCallback iDialogRewardedAdLoadingCallback = this.callback;
        kotlin.jvm.internal.Ref.ObjectRef alertDialog = this.dialogHolder;
        // A null callback or holder is caught only here, at click time, by throwing
        // NullPointerException; building the listener does not check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iDialogRewardedAdLoadingCallback, "$iDialogRewardedAdLoadingCallback");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
        iDialogRewardedAdLoadingCallback.onCancel();
        androidx.appcompat.app.AppCompatDialog dialog = (AlertDialog) alertDialog.element;
        // An empty holder skips the dismiss, after onCancel has already run.
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
    }
}
