/*
 * Click handler with two unrelated uses, chosen by kind. Kind 0 flips a studio video's selected
 * flag and mirrors it on the row's checkbox. Any other kind is a quality choice in the reward-ad
 * dialog: it reports the quality and then closes the dialog. The three Object fields are cast
 * differently in each branch.
 */
package app.studio.list;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ads.RewardAdLoadingDialog;
import app.binding.StudioItemBinding;
import app.clicks.BindingViewHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import model.VideoFile;

public final class SelectionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object item;
    public final Object holder;
    public final Object owner;

    public SelectionClickListener(Object item, Object holder, Object owner, int kind) {
        this.kind = kind;
        this.item = item;
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                VideoFile item = (VideoFile) this.item;
                BindingViewHolder holder = (BindingViewHolder) this.holder;
                StudioAdapter adapter = (StudioAdapter) this.owner;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                VideoFile videoFile = item;
                // XOR with true inverts the flag, so each click toggles between selected and
                // unselected.
                boolean newSelectedState = videoFile.selected ^ true;
                videoFile.selected = newSelectedState;
                ((StudioItemBinding) holder.binding).checkbox.setSelected(newSelectedState);
                // The model and the checkbox are changed directly, with no adapter notify, so the
                // row is not rebound.
                return;
            }
            default: {
                RewardAdLoadingDialog.RewardAdCallback callback = (RewardAdLoadingDialog.RewardAdCallback) this.item;
                RewardAdLoadingDialog.VideoQuality quality = (RewardAdLoadingDialog.VideoQuality) this.holder;
                // A Kotlin Ref holder, so the dialog can be stored after this listener was created
                // and the listener still sees it.
                Ref.ObjectRef alertDialog = (Ref.ObjectRef) this.owner;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(quality, "$type");
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                // The callback runs before the dismiss, so it gets the quality even when no dialog
                // is stored.
                callback.onQualityChanged(quality);
                AlertDialog dialog = (AlertDialog) alertDialog.element;
                // element stays null until a dialog is assigned, in which case only the callback
                // runs.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }
}
