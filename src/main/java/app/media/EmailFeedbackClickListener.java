/*
 * Handles the feedback button: records a declined rating, opens an email composer with the app
 * name as subject, then dismisses the dialog in the shared holder.
 */
package app.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import com.elvalia.croppylib.R;
import kotlin.jvm.internal.Ref;

import java.util.Arrays;

public final class EmailFeedbackClickListener implements View.OnClickListener {
    public final Context context;
    /**
     * Read at click time, so the holder may be filled after construction; a null value skips
     * dismissal.
     */
    public final Ref.ObjectRef alertDialog;

    public EmailFeedbackClickListener(Context context, Ref.ObjectRef alertDialog) {
        this.context = context;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        Context context = this.context;
        Ref.ObjectRef alertDialog = this.alertDialog;
        // These keys are the ones RateDialog.showRateDialog reads; declined plus a zero count
        // hides the prompt until incrementCreateCount brings the count to 3.
        PrefUtils.putBooleanPref(context, "pref_is_rated", false);
        PrefUtils.putBooleanPref(context, "com.beldarex.video.photoslideshow.videomaker.pref_click_no_give_5_star", true);
        PrefUtils.putIntPref(context, "com.beldarex.video.photoslideshow.videomaker.pref_count_time_create_video", 0);
        try {
            Intent selector = new Intent("android.intent.action.SENDTO");
            selector.setData(Uri.parse("mailto:"));
            Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
            String subject = String.format("%s", Arrays.copyOf(new Object[]{context.getString(R.string.app_name)}, 1));
            intent.putExtra("android.intent.extra.SUBJECT", subject);
            // The mailto SENDTO selector limits the chooser to email apps while the SEND intent
            // keeps the address and subject extras; any failure is printed and the dialog still
            // closes.
            intent.setSelector(selector);
            context.startActivity(Intent.createChooser(intent, "Send email..."));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppCompatDialog dialog = (AlertDialog) alertDialog.element;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
