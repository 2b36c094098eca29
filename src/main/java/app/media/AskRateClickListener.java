/*
 * Answers a tap on the rating prompt by noting that the user went on from it, then swapping in a
 * feedback dialog. It stores a true ask-rate flag and inflates the feedback layout. Its yes and no
 * buttons get listeners that share one holder for the new dialog. The new dialog is shown first,
 * and only then is the earlier dialog in the given holder dismissed. Closing the feedback dialog
 * runs RatePromptDismissListener.
 */
package app.media;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;

import app.language.onboarding.ActionClickListener;

import com.beldarex.video.photoslideshow.videomaker.R;

import kotlin.jvm.internal.Ref;

public final class AskRateClickListener implements View.OnClickListener {

    public final Context context;

    /**
     * Read only when the click happens, so it may be filled after this listener is built; a null
     * element just skips the dismiss step.
     */
    public final Ref.ObjectRef alertDialog;

    public AskRateClickListener(Context context, Ref.ObjectRef alertDialog) {
        this.context = context;
        this.alertDialog = alertDialog;
    }

    public final void onClick(View view) {
        Context context = this.context;
        Ref.ObjectRef alertDialog = this.alertDialog;
        SharedPreferences sharedPreferences = context.getSharedPreferences("video_maker_preference", 0);
        // Written before the old dialog is dismissed, so a dismiss listener reading this key, as
        // AskRateDismissListener does, finds true.
        sharedPreferences.edit().putBoolean("com.beldarex.video.photoslideshow.videomaker.pref_go_ask_rate", true).apply();
        // Handed empty to both button listeners; it gets the dialog only after create below.
        Ref.ObjectRef feedbackDialog = new Ref.ObjectRef<>();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_ask_feedback, null);
        // i holds the ID being looked up, so the exception at the end names whichever view was
        // missing.
        int i = R.id.btn_no;
        TextView noButton = (TextView) ViewBindings.findChildViewById(dialogView, i);
        if (noButton != null) {
            i = R.id.btn_yes;
            TextView yesButton = (TextView) ViewBindings.findChildViewById(dialogView, i);
            if (yesButton != null) {
                LinearLayout root = (LinearLayout) dialogView;
                yesButton.setOnClickListener(new EmailFeedbackClickListener(context, feedbackDialog));
                noButton.setOnClickListener(new ActionClickListener(feedbackDialog, 2));
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(root);
                builder.setOnDismissListener(new RatePromptDismissListener(context));
                Dialog dialog = builder.create();
                feedbackDialog.element = dialog;
                dialog.show();
                AlertDialog oldDialog = (AlertDialog) alertDialog.element;
                if (oldDialog != null) {
                    oldDialog.dismiss();
                    return;
                }
                return;
            }
        }
        String resourceName = dialogView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
