package com.beldarex.videomaker.ui.premium

import app.billing.PurchasesLoadedListener
import app.billing.PurchasesRestoreListener
import tasks.QueryParams

fun queryPurchases(activity: PremiumActivity) {
    val billingManager = activity.billingManager

    if (billingManager != null) {
        // Each query is skipped when billingClient is null, which onDestroy sets.
        val subsClient = billingManager.billingClient
        if (subsClient != null) {
            // Set params for subs purchases
            val subsPurchasesParams = QueryParams.QueryParamsBuilder()
            subsPurchasesParams.productType = "subs"

            // Query subscription purchases
            subsClient.e(subsPurchasesParams.build(),
                PurchasesLoadedListener(billingManager, true)
            )
        }
        // billingClient is read again, so the in-app query is skipped if it has become null since
        // the subscription query.
        val inAppClient = billingManager.billingClient
        if (inAppClient != null) {
            // Set params for in-app purchases
            val inAppPurchasesParams = QueryParams.QueryParamsBuilder()
            inAppPurchasesParams.productType = "inapp"

            // Query in-app purchases
            inAppClient.e(inAppPurchasesParams.build(),
                PurchasesRestoreListener(billingManager, true)
            )
        }
    }
}
