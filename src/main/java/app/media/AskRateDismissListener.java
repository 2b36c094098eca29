/*
 * When a dialog closes and the ask-rate flag is not true, records a decline in shared preferences:
 * not rated, decline flag true and video-creation count reset to 0.
 */
package app.media;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class AskRateDismissListener implements DialogInterface.OnDismissListener {

    public final Context context;

    public AskRateDismissListener(Context context) {
        this.context = context;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        Context context = this.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("video_maker_preference", 0);
        // The flag reads false when never stored, so closing before any click on the prompt also
        // counts as declining.
        if (!sharedPreferences.getBoolean("com.beldarex.video.photoslideshow.videomaker.pref_go_ask_rate", false)) {
            PrefUtils.putBooleanPref(context, "pref_is_rated", false);
            PrefUtils.putBooleanPref(context, "com.beldarex.video.photoslideshow.videomaker.pref_click_no_give_5_star", true);
            PrefUtils.putIntPref(context, "com.beldarex.video.photoslideshow.videomaker.pref_count_time_create_video", 0);
        }
    }
}
