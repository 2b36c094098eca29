/*
 * Runs one of two click actions picked by the action code. Code 0 dismisses the dialog stored in a
 * shared holder if one is there. Any other code asks the fragment's host activity to perform a
 * back press.
 */
package ads;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ui.handlers.AudioMixFragment;

/**
 * Action selects how target is cast: 0 expects a Ref.ObjectRef holder, any other value an
 * AudioMixFragment. A mismatch throws ClassCastException on click.
 */
public final class ClickActionListener implements View.OnClickListener {

    public final int action;

    public final Object target;

    public ClickActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                kotlin.jvm.internal.Ref.ObjectRef alertDialogHolder = (kotlin.jvm.internal.Ref.ObjectRef) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alertDialogHolder, "$alertDialog");
                // An empty holder means there is no dialog to close, so the click does nothing.
                androidx.appcompat.app.AppCompatDialog dialog = (AlertDialog) alertDialogHolder.element;
                if (dialog == null) {
                    return;
                }
                dialog.dismiss();
                return;
            default:
                AudioMixFragment fragment = (AudioMixFragment) this.target;
                int flag = AudioMixFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireActivity throws IllegalStateException when the fragment is not attached.
                // Otherwise the press goes through the dispatcher, so registered back callbacks
                // get to handle it.
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
