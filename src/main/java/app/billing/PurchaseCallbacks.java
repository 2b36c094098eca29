/*
 * Uses the same target-casting pattern as HomeCallbacks, but for in-app products. Details loaded
 * for a BillingManager go to its listener's in-app hook, and a purchase query result is handed to
 * a live SplashActivity as a ProStatusTask run on the UI thread. Each instance must be built with
 * the target type of the callback it will receive, or the cast throws ClassCastException.
 */
package app.billing;

import com.beldarex.videomaker.ui.splash.SplashActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.splash.ProStatusTask;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;

public final class PurchaseCallbacks implements ProductDetailsResponseListener, PurchasesResponseListener {
    public final Object target;

    public PurchaseCallbacks(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List list) {
        BillingManager billingManager = (BillingManager) this.target;
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        BillingManager.BillingListener billingListener = billingManager.listener;
        if (billingListener != null) {
            // There is no response-code check here, so a failed or empty result still arrives as
            // whatever list the library passed.
            billingListener.onInAppDetailsLoaded(list);
        }
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        SplashActivity splashActivity = (SplashActivity) this.target;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "list");
        if (splashActivity.isAlive()) {
            splashActivity.runOnUiThread(new ProStatusTask(billingResult, list, splashActivity, 0));
        }
    }
}
