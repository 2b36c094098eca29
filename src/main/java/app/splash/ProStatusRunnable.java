/*
 * Applies one billing query result to the splash screen. run() unpacks a BillingResult, a purchase
 * list and the SplashActivity from the three Object slots. It then either records the user as pro
 * and lets the activity continue, or counts a failed check and, on the second failure, records
 * non-pro and moves on. The flag is stored as the boolean pref_is_pro in the private preferences
 * file video_maker_preference. It writes the activity's billingCheckCount and readyToContinue and
 * reads its stopped flag.
 */
package app.splash;

import android.content.SharedPreferences;

import com.beldarex.videomaker.ui.splash.SplashActivity;

import java.util.List;
import java.util.Objects;

import com.android.billingclient.api.BillingResult;

import kotlin.jvm.internal.Intrinsics;

public final class ProStatusRunnable implements Runnable {

    /**
     * Selects the branch in run(); only 0 has any code, so any other value makes run() do nothing.
     */
    public final int kind;

    /**
     * Untyped slots cast in run(): first must be a BillingResult, second a List and third a
     * SplashActivity, or the casts throw ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ProStatusRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;

    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BillingResult billingResult = (BillingResult) this.first;
                List list = (List) this.second;
                SplashActivity activity = (SplashActivity) this.third;
                Intrinsics.checkNotNullParameter(billingResult, "$billingResult");
                Intrinsics.checkNotNullParameter(list, "$list");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Failure means a response code other than 0 (the billing library's OK code) or an
                // empty purchase list.
                if (!(billingResult.getResponseCode() == 0) || !(!list.isEmpty())) {
                    int i = activity.billingCheckCount + 1;
                    activity.billingCheckCount = i;
                    // Example: the first failing result raises the count to 1 and returns; the
                    // second raises it to 2 and writes false; a later one would reach 3 and do
                    // nothing. This branch does not look at stopped.
                    if (i != 2) {
                        return;
                    }
                    SharedPreferences prefs = activity.getSharedPreferences("video_maker_preference", 0);
                    Intrinsics.checkNotNullExpressionValue(prefs, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
                    // apply() queues the write asynchronously, so continueToNext runs without
                    // waiting for it to reach disk.
                    prefs.edit().putBoolean("pref_is_pro", false).apply();
                    SplashActivity.continueToNext(activity);
                } else {
                    list.size();
                    Objects.toString(list.get(0));
                    // A stopped activity gets no pro flag and is not advanced; the failure counter
                    // is left untouched on this branch.
                    if (activity.stopped) {
                        return;
                    }
                    SharedPreferences prefs2 = activity.getSharedPreferences("video_maker_preference", 0);
                    Intrinsics.checkNotNullExpressionValue(prefs2, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
                    prefs2.edit().putBoolean("pref_is_pro", true).apply();
                    // Marks this side ready before asking continueIfReady, which decides whether
                    // the activity can move on.
                    activity.readyToContinue = true;
                    activity.continueIfReady();
                }
                return;
        }
    }
}
