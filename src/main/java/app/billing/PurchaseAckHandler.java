/*
 * Captures a BillingManager, a purchase and a caller-supplied flag so that a later acknowledgement
 * result can become a stored pro status and a listener event.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;

import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.BillingResult;

public final class PurchaseAckHandler {
    public final BillingManager billingManager;
    public final Purchase purchase;
    /**
     * The flag is passed unchanged to the listener on both success and failure.
     */
    public final boolean flag;

    public PurchaseAckHandler(BillingManager billingManager, Purchase purchase, boolean flag) {
        this.billingManager = billingManager;
        this.purchase = purchase;
        this.flag = flag;
    }

    public final void onPurchaseAcknowledged(BillingResult billingResult) {
        BillingManager billingManager = this.billingManager;
        Purchase purchase = this.purchase;
        boolean flag = this.flag;
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        Intrinsics.checkNotNullParameter(purchase, "$purchases");
        // Response code 0 is the billing library's OK. In that case pref_is_pro is written as true
        // in video_maker_preference before the listener is told, and it is written even when no
        // listener is registered.
        if (billingResult.getResponseCode() == 0) {
            Context context = billingManager.context;
            Intrinsics.checkNotNullParameter(context, "context");
            SharedPreferences sharedPreferences = context.getSharedPreferences("video_maker_preference", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
            sharedPreferences.edit().putBoolean("pref_is_pro", true).apply();
            BillingManager.BillingListener billingListener = billingManager.listener;
            if (billingListener != null) {
                billingListener.onPurchaseAcknowledged(purchase, flag);
                return;
            }
            return;
        }
        // Any other code reports a failure with the same flag and leaves the stored pro status as
        // it was.
        BillingManager.BillingListener billingListener2 = billingManager.listener;
        if (billingListener2 != null) {
            billingListener2.onPurchaseFailed(flag);
        }
    }
}
