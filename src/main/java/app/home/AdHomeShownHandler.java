/*
 * Acts as a Boolean callback that does the same preference bookkeeping as the home picker handler
 * and then opens photo selection in a given editor mode. A true argument records
 * "pref_ad_home_showed". A false argument looks up the ad interval, which defaults to 4, and
 * conditionally bumps the shared "pref_count_activity" counter. The position and editor mode are
 * fixed at construction and passed to the activity's openSelectMediaForPhoto after either branch.
 * The activity also serves as the preferences context.
 */
package app.home;

import android.app.Application;
import android.content.SharedPreferences;

import app.listener.EditorMode;
import app.media.RemoteConfigManager;

import com.beldarex.videomaker.application.VideoMakerApplication;
import com.beldarex.videomaker.ui.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdHomeShownHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final HomeActivity activity;
    public final int position;
    /**
     * Forwarded unchanged to openSelectMediaForPhoto together with the position.
     */
    public final EditorMode editorMode;

    public AdHomeShownHandler(HomeActivity homeActivity, int position, EditorMode editorMode) {
        super(1);
        this.activity = homeActivity;
        this.position = position;
        this.editorMode = editorMode;
    }

    @Override
    public Unit invoke(Boolean obj) {
        if (((Boolean) obj).booleanValue()) {
            HomeActivity homeActivity = this.activity;
            Intrinsics.checkNotNullParameter(homeActivity, "context");
            SharedPreferences sharedPreferences = homeActivity.getSharedPreferences("video_maker_preference", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
            // Uses the same flag key as the home select-media handler, so either handler marks it
            // shown for both.
            sharedPreferences.edit().putBoolean("pref_ad_home_showed", true).apply();
        } else {
            HomeActivity homeActivity = this.activity;
            Application application = homeActivity.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "application");
            // Used when the application is not the app's Application subclass or its adConfig is
            // null.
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
            // A zero interval makes this modulo throw ArithmeticException. With interval 3, count
            // 0 becomes 1 and 1 becomes 2 (1 < 2). Count 2 is then left alone because 2 % 3 is 2,
            // which is neither 0 nor below 2.
            int remainder = count % ((int) interval);
            // The counter is not advanced when it sits one step before the next multiple of the interval
            if (remainder == 0 || ((long) remainder) < interval - 1) {
                int newCount = count + 1;
                SharedPreferences editablePreferences = homeActivity.getSharedPreferences("video_maker_preference", 0);
                Intrinsics.checkNotNullExpressionValue(editablePreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
                editablePreferences.edit().putInt("pref_count_activity", newCount).apply();
            }
        }
        HomeActivity homeActivity = this.activity;
        int position = this.position;
        EditorMode editorMode = this.editorMode;
        int ignored = HomeActivity.ZERO_VALUE;
        // Runs after either preference branch, with the values captured at construction.
        homeActivity.openSelectMediaForPhoto(position, editorMode);
        return Unit.INSTANCE;
    }
}
