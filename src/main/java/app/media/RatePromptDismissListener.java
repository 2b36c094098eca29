/*
 * When the feedback dialog closes and the user has not rated, records a decline: not rated,
 * decline flag true, video-creation count reset to 0, and the ask-rate flag set back to false.
 */
package app.media;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class RatePromptDismissListener implements DialogInterface.OnDismissListener {

    public final Context context;

    public RatePromptDismissListener(Context context) {
        this.context = context;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        Context context = this.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("video_maker_preference", 0);
        // A key that was never stored reads as false, so these writes also run on first use.
        if (!sharedPreferences.getBoolean("pref_is_rated", false)) {
            PrefUtils.putBooleanPref(context, "pref_is_rated", false);
            PrefUtils.putBooleanPref(context, "com.beldarex.video.photoslideshow.videomaker.pref_click_no_give_5_star", true);
            PrefUtils.putIntPref(context, "com.beldarex.video.photoslideshow.videomaker.pref_count_time_create_video", 0);
            SharedPreferences prefs = context.getSharedPreferences("video_maker_preference", 0);
            // Clearing the flag that the prompt click set means a later AskRateDismissListener
            // finds false again and records a decline.
            prefs.edit().putBoolean("com.beldarex.video.photoslideshow.videomaker.pref_go_ask_rate", false).apply();
        }
    }
}
