/*
 * Turns a purchase query result into either a failure or a restore event on the BillingManager's
 * listener, carrying the construction flag to both.
 */
package app.billing;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

public final class PurchasesLoadedListener implements PurchasesResponseListener {
    public final BillingManager billingManager;
    public final boolean flag;

    public PurchasesLoadedListener(BillingManager billingManager, boolean flag) {
        this.billingManager = billingManager;
        this.flag = flag;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        BillingManager billingManager = this.billingManager;
        boolean flag = this.flag;
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "list");
        // A non-OK code and an OK code with no purchases are treated alike. An account that owns
        // nothing therefore gets onPurchaseFailed rather than an empty restore.
        if (billingResult.getResponseCode() != 0 || list.isEmpty()) {
            BillingManager.BillingListener billingListener = billingManager.listener;
            if (billingListener != null) {
                billingListener.onPurchaseFailed(flag);
                return;
            }
            return;
        }
        list.size();
        BillingManager.BillingListener billingListener2 = billingManager.listener;
        if (billingListener2 != null) {
            // This is reached only with an OK code and a non-empty list, and nothing is reported
            // if no listener is set.
            billingListener2.onPurchasesRestored(list, flag);
        }
    }
}
