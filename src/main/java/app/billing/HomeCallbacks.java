/*
 * Routes four unrelated callbacks through one holder whose single target field is cast to a
 * different type in each method. Billing product details go to a BillingManager's listener, a
 * purchase query result is posted to a SplashActivity, FFmpeg statistics feed a progress function,
 * and toolbar clicks drive navigation from a HomeActivity. An instance works only for the callback
 * that matches the object it was built with, and any other method fails with ClassCastException.
 * The menu path reads and updates shared preferences before opening the next screen.
 */
package app.billing;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.application.VideoMakerApplication;
import com.beldarex.videomaker.ui.HomeActivity;
import com.beldarex.videomaker.ui.premium.PremiumActivity;
import com.beldarex.videomaker.ui.setting.SettingActivity;
import com.beldarex.videomaker.ui.splash.SplashActivity;

import app.home.PremiumHomeHandler;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.media.RemoteConfigManager;

import app.splash.ProStatusRunnable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

public final class HomeCallbacks implements ProductDetailsResponseListener, PurchasesResponseListener, StatisticsCallback, Toolbar.OnMenuItemClickListener {
    /**
     * The receiver's type depends on which callback this instance serves, and it is set once in
     * the constructor.
     */
    public final Object target;

    public HomeCallbacks(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List list) {
        // The response code is not inspected, so the details list reaches the listener exactly as
        // delivered, and nothing happens when no listener is registered.
        BillingManager billingManager = (BillingManager) this.target;
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        BillingManager.BillingListener billingListener = billingManager.listener;
        if (billingListener != null) {
            billingListener.onSubscriptionDetailsLoaded(list);
        }
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        SplashActivity splashActivity = (SplashActivity) this.target;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "list");
        // Results are dropped once the splash screen reports it is no longer alive. Otherwise
        // ProStatusRunnable is posted with runOnUiThread so that it runs on the activity's main
        // thread.
        if (splashActivity.isAlive()) {
            splashActivity.runOnUiThread(new ProStatusRunnable(billingResult, list, splashActivity, 0));
        }
    }

    @Override
    public final void apply(Statistics progressInfo) {
        Function1 function1 = (Function1) this.target;
        Intrinsics.checkNotNullParameter(function1, "$onUpdateProgress");
        Intrinsics.checkNotNullParameter("time = " + progressInfo.getTime() + " , speed = " + progressInfo.getSpeed(), "message");
        // Only the elapsed time is forwarded to the progress function, and the speed appears only
        // in the formatted message.
        function1.invoke(progressInfo.getTime());
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        HomeActivity homeActivity = (HomeActivity) this.target;
        int i = HomeActivity.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        int itemId = menuItem.getItemId();
        if (itemId != R.id.item_pro) {
            if (itemId == R.id.item_setting) {
                Application application = homeActivity.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "application");
                // The cycle length for the settings counter is four unless the application carries
                // a non-null RemoteConfigManager, whose timeoutSeconds then replaces it. A cycle
                // length of zero would make the modulo below throw ArithmeticException.
                long j = 4;
                if (application instanceof VideoMakerApplication) {
                    RemoteConfigManager remoteConfigManager = ((VideoMakerApplication) application).adConfig;
                    if (remoteConfigManager != null) {
                        j = remoteConfigManager.timeoutSeconds;
                    }
                }
                SharedPreferences sharedPreferences = homeActivity.getSharedPreferences("video_maker_preference", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
                int i2 = sharedPreferences.getInt("pref_count_activity", 0);
                int i3 = i2 % ((int) j);
                // The counter is not advanced when it sits on the last step of a cycle
                if (i3 == 0 || ((long) i3) < j - 1) {
                    i2++;
                    SharedPreferences sharedPreferences2 = homeActivity.getSharedPreferences("video_maker_preference", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
                    sharedPreferences2.edit().putInt("pref_count_activity", i2).apply();
                }
                homeActivity.startActivity(new Intent(homeActivity, SettingActivity.class));
            }
        } else if (!homeActivity.hasSavedFile()) {
            homeActivity.startActivity(new Intent(homeActivity, PremiumActivity.class));
        } else {
            SharedPreferences sharedPreferences3 = homeActivity.getSharedPreferences("video_maker_preference", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences3, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
            if (sharedPreferences3.getBoolean("pref_ad_premium_home_showed", false)) {
                homeActivity.startActivity(new Intent(homeActivity, PremiumActivity.class));
            } else {
                homeActivity.showInterstitialAd(homeActivity.getAdSize(), true, new PremiumHomeHandler(homeActivity));
            }
        }
        // Returning false tells the toolbar the click was not consumed, for both known items and
        // any other id.
        return false;
    }
}
