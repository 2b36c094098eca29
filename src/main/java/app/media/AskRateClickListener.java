package app.media;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.language.onboarding.ActionClickListener;

import com.beldarex.video.photoslideshow.videomaker.R;

public final class AskRateClickListener implements View.OnClickListener {

    public final Context context;

    public final be.n_2 alertDialog;

    public AskRateClickListener(Context context, be.n_2 alertDialog) {
        this.context = context;
        this.alertDialog = alertDialog;
    }

    /**
     * The flag is set first. The old dialog is dismissed only after the new one is shown, so
     * dismiss listeners reading the flag see it as true.
     */
    public final void onClick(View view) {
        Context context = this.context;
        be.n_2 alertDialog = this.alertDialog;
        SharedPreferences sharedPreferences = context.getSharedPreferences("video_maker_preference", 0);
        sharedPreferences.edit().putBoolean("com.beldarex.video.photoslideshow.videomaker.pref_go_ask_rate", true).apply();
        be.n_2 feedbackDialog = new be.n_2<>();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_ask_feedback, null);
        // i holds the id last looked up, so the exception below names whichever view was missing.
        int i = R.id.btn_no;
        TextView noButton = (TextView) y9.a_2.j(dialogView, i);
        if (noButton != null) {
            i = R.id.btn_yes;
            TextView yesButton = (TextView) y9.a_2.j(dialogView, i);
            if (yesButton != null) {
                LinearLayout root = (LinearLayout) dialogView;
                yesButton.setOnClickListener(new TextStyleListener(context, feedbackDialog));
                noButton.setOnClickListener(new ActionClickListener(feedbackDialog, 2));
                androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(context);
                builder.d(root);
                // Dismissing the feedback dialog without a rating resets the rating state and the
                // go-ask-rate flag.
                builder.a.l = new RatePromptDismissListener(context);
                Dialog dialog = builder.a();
                // The click listeners above receive feedbackDialog before it is filled in here. It
                // is set before show, so no tap can come earlier.
                feedbackDialog.e = dialog;
                dialog.show();
                androidx.appcompat.app.b_2 oldDialog = (androidx.appcompat.app.b_2) alertDialog.e;
                if (oldDialog != null) {
                    oldDialog.dismiss();
                    return;
                }
                return;
            }
        }
        // Reached only when btn_no or btn_yes is missing from the inflated layout.
        String resourceName = dialogView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
