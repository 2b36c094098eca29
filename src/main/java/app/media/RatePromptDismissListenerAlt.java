/*
 * When a dialog closes and pref_is_rated is not true, marks the user as not rated, sets the
 * decline flag and resets the video-creation count to 0.
 */
package app.media;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class RatePromptDismissListenerAlt implements DialogInterface.OnDismissListener {

    public final Context context;

    public RatePromptDismissListenerAlt(Context context) {
        this.context = context;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        Context context = this.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("video_maker_preference", 0);
        // A key that was never stored reads as false, so first use also takes this branch.
        if (!sharedPreferences.getBoolean("pref_is_rated", false)) {
            PrefUtils.putBooleanPref(context, "pref_is_rated", false);
            PrefUtils.putBooleanPref(context, "com.beldarex.video.photoslideshow.videomaker.pref_click_no_give_5_star", true);
            PrefUtils.putIntPref(context, "com.beldarex.video.photoslideshow.videomaker.pref_count_time_create_video", 0);
            SharedPreferences prefs = context.getSharedPreferences("video_maker_preference", 0);
            // Resetting the ask-rate flag means the next prompt starts from false, as if it had
            // not yet been clicked.
            prefs.edit().putBoolean("com.beldarex.video.photoslideshow.videomaker.pref_go_ask_rate", false).apply();
        }
    }
}
