// Stand-in for Play Billing's BillingClient (Play Billing is not served). There is no store here:
// the connection succeeds, every query answers unpaid (no purchases) and product details come
// only from a test's own setTestProducts call; a purchase flow ends in BILLING_UNAVAILABLE unless
// a test has set purchases with setTestPurchases. Answers arrive on the main thread, as with Play.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps its answers in two static test tables that all clients share, so what one test sets stays
 * for the next until it is set again. The ready flag decides only the response codes, and the
 * empty list a purchase query gets while disconnected.
 */
public class BillingClient {
    private static final List<ProductDetails> testProducts = new ArrayList<>();
    private static final Map<String, List<Purchase>> testPurchases = new HashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** For tests only: the product details the queries answer with. */
    public static synchronized void setTestProducts(List<ProductDetails> products) {
        testProducts.clear();
        testProducts.addAll(products);
    }

    /** For tests only: the purchases of one product type ("subs" or "inapp") the queries answer with. */
    public static synchronized void setTestPurchases(String productType, List<Purchase> purchases) {
        testPurchases.put(productType, new ArrayList<>(purchases));
    }

    private static synchronized List<Purchase> purchasesOf(String type) {
        List<Purchase> list = testPurchases.get(type);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public boolean isReady() { return ready; }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        main.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() { ready = false; }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!ready) {
            main.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), Collections.emptyList()));
            return;
        }
        List<Purchase> purchases = purchasesOf(params.productType);
        main.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (QueryProductDetailsParams.Product product : params.productList) {
                for (ProductDetails details : testProducts) {
                    if (details.getProductId().equals(product.productId) && details.getProductType().equals(product.productType)) {
                        found.add(details);
                    }
                }
            }
        }
        int code = ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED;
        main.post(() -> listener.onProductDetailsResponse(result(code, ""), found));
    }

    /**
     * Ignores the activity and the offer token and shows no purchase screen, unlike Play Billing.
     * The result comes only from test purchases that match each product's id, within its type's
     * list.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> bought = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams p : params.productDetailsParamsList) {
            for (Purchase purchase : purchasesOf(p.productDetails.getProductType())) {
                if (purchase.getProducts().contains(p.productDetails.getProductId())) bought.add(purchase);
            }
        }
        BillingResult flow = bought.isEmpty()
                ? result(BillingResponseCode.BILLING_UNAVAILABLE, "no store on this machine")
                : result(BillingResponseCode.OK, "");
        if (purchasesUpdatedListener != null) {
            main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(flow, bought.isEmpty() ? null : bought));
        }
        return flow;
    }

    /**
     * Answers without marking any purchase acknowledged, so isAcknowledged on a test purchase
     * never changes; Play Billing records the acknowledgment.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        int code = ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED;
        main.post(() -> listener.onAcknowledgePurchaseResponse(result(code, "")));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        public Builder enablePendingPurchases() { return this; }

        public BillingClient build() { return new BillingClient(listener); }
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
    }
}
