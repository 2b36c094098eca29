/*
 * Handles a click in one of two ways, chosen by the action code given at construction. With action
 * 0 it reports completion to a reward callback and then dismisses the dialog in a shared holder.
 * With any other code it moves a color list's selection to the clicked row, refreshes the old and
 * new rows, and passes the chosen color value to the adapter's listener.
 */
package ads;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.BindingViewHolder;
import app.picker.ColorAdapter;

/**
 * Action 0 expects a RewardAdCallback with a Ref.ObjectRef dialog holder. Any other value expects a
 * ColorAdapter with a BindingViewHolder.
 */
public final class CallbackClickListener implements View.OnClickListener {

    /**
     * Branch selector: 0 picks the reward-dialog path and every other value picks the
     * color-selection path. It also decides what target and argument are cast to.
     */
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
                kotlin.jvm.internal.Ref.ObjectRef alertDialogHolder = (kotlin.jvm.internal.Ref.ObjectRef) this.argument;
                // Each check throws NullPointerException naming the captured value if it is null,
                // before any callback runs.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$callback");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alertDialogHolder, "$alertDialog");
                callback.onComplete();
                // The holder may still be empty, so a null element skips the dismiss after
                // onComplete has already run.
                androidx.appcompat.app.AppCompatDialog dialog = (AlertDialog) alertDialogHolder.element;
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
                // would reach adapter.notifyItemChanged.
                adapter.selectedPosition = holder.getAdapterPosition();
                // Example: with row 2 selected and row 5 clicked, rows 2 and 5 are both rebound,
                // so the old highlight clears and the new one appears.
                adapter.notifyItemChanged(previousPosition);
                adapter.notifyItemChanged(adapter.selectedPosition);
                ColorAdapter.OnColorSelectedListener onColorSelectedListener = adapter.listener;
                // The item at the clicked position must be a Number. Its int value goes to the
                // listener, which must be non-null or the call throws.
                Object item = adapter.items.get(holder.getAdapterPosition());
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "mItemList[holder.adapterPosition]");
                onColorSelectedListener.onColorSelected(((Number) item).intValue());
                return;
        }
    }
}
