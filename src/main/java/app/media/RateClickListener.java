/*
 * Handles the rate button: marks the app as rated, opens the app's own store page in the Play
 * Store app, on success notes that the store was opened, and then dismisses the dialog from the
 * shared holder.
 */
package app.media;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import com.beldarex.videomaker.application.VideoMakerApplication;
import kotlin.jvm.internal.Ref;

public final class RateClickListener implements View.OnClickListener {
    public final Context context;
    public final Ref.ObjectRef alertDialog;

    public RateClickListener(Context context, Ref.ObjectRef alertDialog) {
        this.context = context;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        Context context = this.context;
        Ref.ObjectRef alertDialog = this.alertDialog;
        SharedPreferences prefs = context.getSharedPreferences("video_maker_preference", 0);
        // Rated with the declined flag cleared is the combination that makes
        // RateDialog.showRateDialog stop showing the prompt, whatever the create count.
        prefs.edit().putBoolean("pref_is_rated", true).apply();
        SharedPreferences clickPrefs = context.getSharedPreferences("video_maker_preference", 0);
        clickPrefs.edit()
                .putBoolean("com.beldarex.video.photoslideshow.videomaker.pref_click_no_give_5_star", false).apply();
        String packageName = context.getPackageName();
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            // FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(268435456);
            // Pinned to the Play Store app package; if it cannot start, startActivity throws, the
            // catch skips openedStore and pref_goto_rate, and the dialog still closes.
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
            VideoMakerApplication.getInstance().openedStore = true;
            SharedPreferences ratePrefs = context.getSharedPreferences("video_maker_preference", 0);
            ratePrefs.edit().putBoolean("pref_goto_rate", true).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppCompatDialog dialog = (AlertDialog) alertDialog.element;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
