package ads;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.BindingViewHolder;
import app.picker.ColorAdapter;

/**
 * Action 0 expects a RewardAdCallback with a be.n_2 dialog holder. Any other value expects a
 * ColorAdapter with a BindingViewHolder.
 */
public final class CallbackClickListener implements View.OnClickListener {

    public final int action;

    public final Object target;

    public final Object argument;

    public CallbackClickListener(Object target, Object argument, int action) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                RewardAdLoadingDialog.RewardAdCallback callback = (RewardAdLoadingDialog.RewardAdCallback) this.target;
                be.n_2 alertDialogHolder = (be.n_2) this.argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$callback");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alertDialogHolder, "$alertDialog");
                // The callback runs before the dismiss, so it fires even when no dialog is stored
                // in the holder yet.
                callback.onComplete();
                f.n_2 dialog = (AlertDialog) alertDialogHolder.e;
                if (dialog == null) {
                    return;
                }
                dialog.dismiss();
                return;
            default:
                ColorAdapter adapter = (ColorAdapter) this.target;
                RecyclerView.ViewHolder holder = (BindingViewHolder) this.argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$holder");
                // Move the selection to the clicked item and refresh both rows
                int previousPosition = adapter.selectedPosition;
                // The old position must be captured before this overwrite, or only the new row
                // would reach adapter.e.
                adapter.selectedPosition = holder.getAdapterPosition();
                adapter.e(previousPosition);
                adapter.e(adapter.selectedPosition);
                ColorAdapter.OnColorSelectedListener onColorSelectedListener = adapter.listener;
                Object item = adapter.items.get(holder.getAdapterPosition());
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "mItemList[holder.adapterPosition]");
                // The stored item must be a Number, and its int value is what the listener
                // receives.
                onColorSelectedListener.onColorSelected(((Number) item).intValue());
                return;
        }
    }
}
