/*
 * Boolean callback that optionally records that the premium prompt was shown and then always opens
 * the premium screen. Only a true argument writes "pref_ad_premium_home_showed". Unlike the ad
 * handlers, a false argument touches no counter. The captured home activity is both the
 * preferences context and the launcher of the PremiumActivity intent.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.beldarex.videomaker.ui.HomeActivity;
import com.beldarex.videomaker.ui.premium.PremiumActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PremiumHomeHandler extends Lambda implements Function1 {
    public final HomeActivity activity;

    public PremiumHomeHandler(HomeActivity homeActivity) {
        super(1);
        this.activity = homeActivity;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast to Boolean, so any other type throws ClassCastException and a null
        // throws NullPointerException.
        if (((Boolean) obj).booleanValue()) {
            HomeActivity homeActivity = this.activity;
            Intrinsics.checkNotNullParameter(homeActivity, "context");
            SharedPreferences sharedPreferences = homeActivity.getSharedPreferences("video_maker_preference", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
            sharedPreferences.edit().putBoolean("pref_ad_premium_home_showed", true).apply();
        }
        Activity activity = this.activity;
        int ignored = HomeActivity.ZERO_VALUE;
        // Throws NullPointerException early if the captured activity is null, before the intent is
        // built.
        Objects.requireNonNull(activity);
        // An explicit intent to PremiumActivity, started from the activity so no new-task flag is
        // needed.
        activity.startActivity(new Intent(activity, PremiumActivity.class));
        return Unit.INSTANCE;
    }
}
