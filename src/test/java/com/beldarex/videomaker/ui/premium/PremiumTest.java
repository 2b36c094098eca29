/*
 * Robolectric tests for the two paywalls, PremiumActivity and ProdActivity, run against a
 * BillingClient whose products and purchases are set through static test setters. Before each test
 * the store lists a weekly and a yearly subscription and a lifetime in-app product. After each
 * test the products and purchases are emptied, since they are static. Tests open a paywall from
 * Home's toolbar or directly, then choose a plan, set the purchases the store will report, and
 * click buy, back or restore. They poll until the screen finishes, then read pref_is_pro.
 */
package com.beldarex.videomaker.ui.premium;

import static com.beldarex.videomaker.Screens.idle;
import static com.beldarex.videomaker.Screens.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.Screens;
import com.beldarex.videomaker.provider.ProdActivity;
import com.beldarex.videomaker.ui.HomeActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 11: the paywalls (plans from the store, buy, restore), the pro flag and its broadcast. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    /**
     * Builds product details from JSON with one offer holding one pricing phase in USD. The micros
     * are the price times 1,000,000, so $48.00 is 48000000. The offer token is "t-" plus the id.
     */
    private static ProductDetails sub(String id, String price, long micros) throws Exception {
        return new ProductDetails("{\"productId\":\"" + id + "\",\"type\":\"subs\",\"subscriptionOfferDetails\":[{\"offerIdToken\":\"t-" + id
                + "\",\"pricingPhases\":[{\"formattedPrice\":\"" + price + "\",\"priceAmountMicros\":" + micros + ",\"priceCurrencyCode\":\"USD\"}]}]}");
    }

    /**
     * Builds an unacknowledged purchase of one product, with token "tok-" plus the id and an empty
     * signature.
     */
    private static Purchase bought(String id) throws Exception {
        return new Purchase("{\"productId\":\"" + id + "\",\"purchaseToken\":\"tok-" + id + "\",\"purchaseState\":1,\"acknowledged\":false}", "");
    }

    @Before
    public void storeHasPlans() throws Exception {
        // Without this preference set, Home is not in its usual state after the first run.
        prefs().edit().putBoolean("pref_language_is_set", true).apply();
        BillingClient.setTestProducts(Arrays.asList(sub("sub_1_week", "$2.00", 2000000), sub("sub_1_year_12023", "$48.00", 48000000),
                new ProductDetails("{\"productId\":\"one_time_purchase\",\"type\":\"inapp\",\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"$60.00\",\"priceAmountMicros\":60000000,\"priceCurrencyCode\":\"USD\"}}")));
    }

    @After
    public void storeForgets() {
        BillingClient.setTestProducts(Collections.emptyList());
        BillingClient.setTestPurchases("subs", Collections.emptyList());
        BillingClient.setTestPurchases("inapp", Collections.emptyList());
    }

    /**
     * Polls up to 50 times at 100 ms (about 5 s), idling the looper each round. It returns without
     * failing if the condition never holds, and the caller's assertions report it.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            try { Thread.sleep(100); } catch (InterruptedException e) { throw new AssertionError(e); }
            idle();
        }
    }

    /**
     * Opens the paywall from Home's pro menu item. It waits for the lifetime layout to become
     * visible, used here as the sign that the plans have loaded.
     */
    private static PremiumActivity paywallFromHome(HomeActivity home) {
        ((Toolbar) home.findViewById(R.id.toolbar1)).getMenu().performIdentifierAction(R.id.item_pro, 0);
        PremiumActivity premium = (PremiumActivity) Screens.next(home);
        waitFor(() -> premium.findViewById(R.id.layoutLifetime).getVisibility() == View.VISIBLE);
        return premium;
    }

    @Test
    public void buyingAPlanMakesTheUserProAndHomeHidesPro() throws Exception {
        HomeActivity home = Screens.start(HomeActivity.class, new Intent());
        PremiumActivity premium = paywallFromHome(home);
        // The yearly price from the store appears among the screen's texts.
        assertTrue(Screens.texts(premium.getWindow().getDecorView()).toString().contains("$48.00"));

        premium.findViewById(R.id.btn_choose_one_year).performClick();
        // The purchase is set after choosing the plan but before buy, so the store answers the buy
        // with it.
        BillingClient.setTestPurchases("subs", Collections.singletonList(bought("sub_1_year_12023")));
        premium.findViewById(R.id.viewClickBuy).performClick();
        idle();
        waitFor(premium::isFinishing);
        assertTrue(prefs().getBoolean("pref_is_pro", false));
        assertTrue(premium.isFinishing());
        // Another idle lets Home react to the purchase before its menu is checked.
        idle();
        assertFalse(((Toolbar) home.findViewById(R.id.toolbar1)).getMenu().findItem(R.id.item_pro).isVisible());
    }

    @Test
    public void inTheLocalRegionThePlansAreMonthly() throws Exception {
        // These products replace the @Before list for this test only.
        BillingClient.setTestProducts(Arrays.asList(sub("sub_1_month_12023", "$5.00", 5000000), sub("sub_1_year_12023", "$30.00", 30000000),
                sub("sub_1_week", "$2.00", 2000000)));
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("vn");
        PremiumActivity premium = Screens.start(PremiumActivity.class, new Intent());
        // Only two offers are shown here, with the monthly one first, although the store lists
        // three subscriptions.
        waitFor(() -> premium.getSubscriptionOffers().size() == 2);
        assertEquals("sub_1_month_12023", premium.getSubscriptionOffers().get(0).getProductId());
        assertEquals(premium.getString(R.string.text_monthly), ((TextView) premium.findViewById(R.id.textMonthly)).getText().toString());
        // The monthly price line is hidden in this region.
        assertEquals(View.GONE, premium.findViewById(R.id.textMonthlyPrice).getVisibility());
        premium.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(premium.isFinishing());
    }

    @Test
    public void withoutAPurchaseTheStoreAnswersUnpaid() {
        PremiumActivity premium = paywallFromHome(Screens.start(HomeActivity.class, new Intent()));
        // No purchase is set, so the store reports nothing bought. The buy flag clears and the
        // screen stays open.
        premium.findViewById(R.id.btn_choose_one_month).performClick();
        premium.findViewById(R.id.viewClickBuy).performClick();
        idle();
        assertFalse(prefs().getBoolean("pref_is_pro", false));
        assertFalse(premium.buyInProgress);
        assertFalse(premium.isFinishing());
    }

    @Test
    public void restoreFindsAnEarlierPurchase() throws Exception {
        PremiumActivity premium = paywallFromHome(Screens.start(HomeActivity.class, new Intent()));
        // Restore finds the lifetime in-app purchase rather than a subscription.
        BillingClient.setTestPurchases("inapp", Collections.singletonList(bought("one_time_purchase")));
        premium.findViewById(R.id.tvRestore).performClick();
        waitFor(premium::isFinishing);
        assertTrue(prefs().getBoolean("pref_is_pro", false));
    }

    @Test
    public void backOffersThePlanOnceMoreAndItsButtonBuys() throws Exception {
        PremiumActivity premium = paywallFromHome(Screens.start(HomeActivity.class, new Intent()));
        // Back does not close the paywall. It shows a dialog offering one plan.
        premium.getOnBackPressedDispatcher().onBackPressed();
        idle();
        android.app.Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertFalse(premium.isFinishing());
        String price = ((TextView) offer.findViewById(R.id.text_price)).getText().toString();
        // the yearly plan (key_sub_id_on_back_premium's default), labelled by its own period
        assertEquals("$48.00/" + premium.getString(R.string.text_year), price);

        // Two subscriptions are reported. Either one makes the user pro.
        BillingClient.setTestPurchases("subs", Arrays.asList(bought("sub_1_week"), bought("sub_1_year_12023")));
        // The dialog's button buys, then closes both the dialog and the paywall.
        offer.findViewById(R.id.text_start_trial).performClick();
        waitFor(premium::isFinishing);
        assertFalse(offer.isShowing());
        assertTrue(prefs().getBoolean("pref_is_pro", false));
    }

    @Test
    public void restoreWithNothingBoughtStaysUnpaid() {
        PremiumActivity premium = paywallFromHome(Screens.start(HomeActivity.class, new Intent()));
        premium.findViewById(R.id.tvRestore).performClick();
        // With nothing to restore, the screen answers with a toast and stays open.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(prefs().getBoolean("pref_is_pro", false));
        assertFalse(premium.isFinishing());
    }

    @Test
    public void prodPaywallBuysItsOneProduct() throws Exception {
        ProdActivity prod = Screens.start(ProdActivity.class, new Intent());
        // The offer screen loads one product, the weekly subscription, before it can buy.
        waitFor(() -> prod.selectedProduct != null);
        assertEquals("sub_1_week", prod.selectedProduct.getProductId());
        BillingClient.setTestPurchases("subs", Collections.singletonList(bought("sub_1_week")));
        prod.findViewById(R.id.viewClickBuy).performClick();
        waitFor(prod::isFinishing);
        assertTrue(prefs().getBoolean("pref_is_pro", false));
    }

    @Test
    public void prodPaywallClosesWithoutBuyingWhenNoAdIsThere() {
        ProdActivity prod = Screens.start(ProdActivity.class, new Intent());
        // Exit closes the screen without any purchase.
        prod.findViewById(R.id.iv_exit).performClick();
        idle();
        assertTrue(prod.isFinishing());
        assertFalse(prefs().getBoolean("pref_is_pro", false));
    }
}
