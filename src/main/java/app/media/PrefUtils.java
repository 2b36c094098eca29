/*
 * Read and write helpers over the same private preference file that the rating listeners open by
 * name, so values written here are seen there.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefUtils {
    public static final boolean getBooleanPref(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. A missing boolean reads as false, and writes go through
     * apply, which saves in the background.
     */
    public static final SharedPreferences getPrefs(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("video_maker_preference", 0);
        return sharedPreferences;
    }

    public static final void putBooleanPref(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static final void putIntPref(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }
}
