/*
 * Works as a Boolean callback that updates ad preferences and then opens the studio screen of the
 * captured home activity. A true argument sets "pref_is_ad_studio_showed", which is a separate key
 * from the home handlers' flag. A false argument advances the same "pref_count_activity" counter
 * that the home handlers use, under the same interval rule. So studio and home actions share one
 * count. openStudio is called whichever branch ran.
 */
package app.home;

import android.app.Application;
import android.content.SharedPreferences;

import app.media.RemoteConfigManager;

import com.beldarex.videomaker.application.VideoMakerApplication;
import com.beldarex.videomaker.ui.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdStudioShownHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final HomeActivity activity;

    public AdStudioShownHandler(HomeActivity homeActivity) {
        super(1);
        this.activity = homeActivity;
    }

    @Override
    public Unit invoke(Boolean obj) {
        if (((Boolean) obj).booleanValue()) {
            HomeActivity homeActivity = this.activity;
            Intrinsics.checkNotNullParameter(homeActivity, "context");
            SharedPreferences sharedPreferences = homeActivity.getSharedPreferences("video_maker_preference", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
            // Only the studio flag is set here, and the counter is left alone on this path.
            sharedPreferences.edit().putBoolean("pref_is_ad_studio_showed", true).apply();
        } else {
            HomeActivity homeActivity = this.activity;
            Application application = homeActivity.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "application");
            // The default interval of 4 stays unless the app's Application subclass has a non-null
            // adConfig.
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
            // With interval 4 a fresh count goes 0, 1, 2, 3 over successive false calls and then
            // stops. The remainder 3 is not 0 and not below 3. A zero interval would throw
            // ArithmeticException here.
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
        int ignored = HomeActivity.ZERO_VALUE;
        // Runs after the preference update has been queued with apply().
        homeActivity.openStudio();
        return Unit.INSTANCE;
    }
}
