package app.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Wraps the Play Billing client for the paywalls and the splash: connects, loads the subscription
 * and one-time products, restores purchases, runs the purchase flow and acknowledges what was
 * bought. Results reach the screen through one BillingListener.
 */
public final class BillingManager {
    public final Context context;
    public Activity activity;
    public BillingListener listener;
    public BillingClient billingClient;
    public final PurchasesUpdatedListener purchasesUpdatedListener;
    /** Subscription products ("subs") whose details queryProducts loads. */
    public List<QueryProductDetailsParams.Product> subsQueries = new ArrayList<>();
    /** One-time products ("inapp") whose details queryProducts loads. */
    public List<QueryProductDetailsParams.Product> inAppQueries = new ArrayList<>();
    /** Set when refresh is asked for before the connection is up; it runs once it is. */
    private boolean refreshPending;

    public BillingManager(Activity activity, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public void setProductParams(List<QueryProductDetailsParams.Product> products) {
        this.subsQueries = products;
    }

    public void setBillingListener(BillingListener listener) {
        this.listener = listener;
    }

    /** Builds the client; purchase-flow results go to the listener given to the constructor. */
    public void startConnection() {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        }
    }

    /** Connects to the store, building the client first if need be. */
    public void connect() {
        startConnection();
        BillingClient client = billingClient;
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                BillingListener l = listener;
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (l != null) {
                        l.onBillingClientReady();
                    }
                    if (refreshPending) {
                        refreshPending = false;
                        refresh();
                    }
                } else if (l != null) {
                    l.onBillingSetupFinished(true);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                refreshPending = false;
            }
        });
    }

    /** Restores the purchases already made (subscriptions, then one-time products), silently. */
    public void refresh() {
        refresh(false);
    }

    /** The same; isShow says whether the user asked for it (the listener then tells the outcome). */
    public void refresh(boolean isShow) {
        BillingClient client = billingClient;
        if (client == null || !client.isReady()) {
            refreshPending = true;
            return;
        }
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                new PurchasesLoadedListener(this, isShow));
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                new PurchasesRestoreListener(this, isShow));
    }

    /** Loads the details of the subscription products, then of the one-time products. */
    public void queryProducts() {
        BillingClient client = billingClient;
        if (client == null) {
            return;
        }
        if (subsQueries != null && !subsQueries.isEmpty()) {
            client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(subsQueries).build(),
                    new HomeCallbacks(this));
        }
        if (inAppQueries != null && !inAppQueries.isEmpty()) {
            client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(inAppQueries).build(),
                    new PurchaseCallbacks(this));
        }
    }

    /** Opens the store's purchase sheet for the product (a subscription with its first offer). */
    public void startPurchase(Activity activity, ProductDetails product) {
        BillingClient client = billingClient;
        if (client == null || product == null) {
            return;
        }
        BillingFlowParams.ProductDetailsParams.Builder params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product);
        List<ProductDetails.SubscriptionOfferDetails> offers = product.getSubscriptionOfferDetails();
        if (offers != null && !offers.isEmpty()) {
            params.setOfferToken(offers.get(0).getOfferToken());
        }
        client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(params.build())).build());
    }

    /**
     * A bought purchase is acknowledged (once) and then confirmed to the listener; a pending one
     * waits for its next update.
     */
    public void processPurchase(Purchase purchase, boolean flag) {
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        PurchaseAckHandler ackHandler = new PurchaseAckHandler(this, purchase, flag);
        BillingClient client = billingClient;
        if (purchase.isAcknowledged() || client == null) {
            ackHandler.onPurchaseAcknowledged(BillingResult.newBuilder()
                    .setResponseCode(purchase.isAcknowledged() ? BillingClient.BillingResponseCode.OK : BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                    .build());
            return;
        }
        client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                ackHandler::onPurchaseAcknowledged);
    }

    /**
     * What the store answered. The flag (show/notify) says whether the user asked for it, so that
     * the screen tells them the outcome. Methods a screen has no use for are left as they are.
     */
    public interface BillingListener {
        /** Connected: the screen loads its products now. */
        default void onBillingClientReady() {}

        /** The connection failed, or the one-time purchases could not be restored. */
        default void onBillingSetupFinished(boolean isShow) {}

        /** The one-time purchases were restored. */
        default void onPurchasesUpdated(List<Purchase> purchases, boolean isShow) {}

        /** No subscription could be restored, or an acknowledgement failed. */
        default void onPurchaseFailed(boolean isShow) {}

        /** The subscriptions were restored. */
        default void onPurchasesRestored(List<Purchase> purchases, boolean isShow) {}

        default void onSubscriptionDetailsLoaded(List<ProductDetails> products) {}

        /** A purchase is acknowledged: the user is pro. */
        default void onPurchaseAcknowledged(Purchase purchase, boolean isShow) {}

        default void onInAppDetailsLoaded(List<ProductDetails> products) {}
    }
}
