/*
 * Asks the BillingManager's billing client for the user's existing purchases, once for
 * subscriptions ("subs") and once for one-time products ("inapp"), with each answer going to a
 * different listener built with the flag true. Nothing is queried once PremiumActivity.onDestroy
 * has cleared the manager and its client.
 */
package com.beldarex.videomaker.ui.premium

import app.billing.PurchasesLoadedListener
import app.billing.PurchasesRestoreListener
import com.android.billingclient.api.QueryPurchasesParams

fun queryPurchases(activity: PremiumActivity) {
    val billingManager = activity.billingManager

    if (billingManager != null) {
        val subsClient = billingManager.billingClient
        if (subsClient != null) {
            // Set params for subs purchases
            val subsPurchasesParams = QueryPurchasesParams.newBuilder()
            subsPurchasesParams.setProductType("subs")

            // Query subscription purchases
            subsClient.queryPurchasesAsync(subsPurchasesParams.build(),
                PurchasesLoadedListener(billingManager, true)
            )
        }
        // The client is checked again on its own, so each query depends only on its own null
        // check.
        val inAppClient = billingManager.billingClient
        if (inAppClient != null) {
            // Set params for in-app purchases
            val inAppPurchasesParams = QueryPurchasesParams.newBuilder()
            inAppPurchasesParams.setProductType("inapp")

            // Query in-app purchases
            inAppClient.queryPurchasesAsync(inAppPurchasesParams.build(),
                PurchasesRestoreListener(billingManager, true)
            )
        }
    }
}
