/*
 * Runs as a one-argument callback that takes a Boolean, updates ad bookkeeping in the
 * "video_maker_preference" store, and then opens the media picker for the stored position. A true
 * argument sets the "pref_ad_home_showed" flag. A false argument reads an interval from the
 * application's ad config and may advance the "pref_count_activity" counter. The picker is
 * launched last, whichever branch ran. By then the preference writes are only queued, not yet on
 * disk.
 */
package app.home;

import android.app.Application;
import android.content.SharedPreferences;

import app.media.RemoteConfigManager;

import com.beldarex.videomaker.application.VideoMakerApplication;
import com.beldarex.videomaker.ui.HomeActivity;
import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holds the activity and the picker position from construction. The activity is used both as the
 * preferences context and as the launcher.
 */
public final class AdHomeSelectMediaHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final HomeActivity activity;
    public final int position;

    public AdHomeSelectMediaHandler(HomeActivity homeActivity, int position) {
        super(1);
        this.activity = homeActivity;
        this.position = position;
    }

    @Override
    public Unit invoke(Boolean obj) {
        if (((Boolean) obj).booleanValue()) {
            HomeActivity homeActivity = this.activity;
            Intrinsics.checkNotNullParameter(homeActivity, "context");
            // Mode 0 is Context.MODE_PRIVATE, so the store belongs to this app alone.
            SharedPreferences sharedPreferences = homeActivity.getSharedPreferences("video_maker_preference", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
            // apply() commits to memory at once and writes to disk in the background, so the
            // picker launch below is not held up by storage.
            sharedPreferences.edit().putBoolean("pref_ad_home_showed", true).apply();
        } else {
            HomeActivity homeActivity = this.activity;
            Application application = homeActivity.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "application");
            // Falls back to 4 unless the application is the app's own Application subclass and its
            // adConfig is non-null.
            long interval = 4;
            if (application instanceof VideoMakerApplication) {
                RemoteConfigManager remoteConfigManager = ((VideoMakerApplication) application).adConfig;
                if (remoteConfigManager != null) {
                    interval = remoteConfigManager.timeoutSeconds;
                }
            }
            SharedPreferences sharedPreferences = homeActivity.getSharedPreferences("video_maker_preference", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
            int count = sharedPreferences.getInt("pref_count_activity", 0);
            // The interval is narrowed to int and must be nonzero, because % by zero throws
            // ArithmeticException. With interval 4 the count goes 0→1→2→3 and then stays at 3 on
            // this path. At that point 3 % 4 is 3, which is neither 0 nor below 3.
            int remainder = count % ((int) interval);
            // The counter is not advanced when it sits one step before the next multiple of the interval
            if (remainder == 0 || ((long) remainder) < interval - 1) {
                int newCount = count + 1;
                SharedPreferences editablePreferences = homeActivity.getSharedPreferences("video_maker_preference", 0);
                Intrinsics.checkNotNullExpressionValue(editablePreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
                editablePreferences.edit().putInt("pref_count_activity", newCount).apply();
            }
        }
        SelectMediaActivity.start(this.activity, this.position);
        return Unit.INSTANCE;
    }
}
