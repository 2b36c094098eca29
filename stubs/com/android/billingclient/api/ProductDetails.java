// Stand-in for Play Billing's ProductDetails (Play Billing is not served): read from the product
// JSON, as the real class is; the constructor is public here so that a test can set the product list.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the offers once in the constructor and reads the id, type and prices from the JSON on
 * each call. It lacks the name, title and description getters of Play Billing's class.
 */
public final class ProductDetails {
    private final JSONObject json;
    private final OneTimePurchaseOfferDetails oneTime;
    private final List<SubscriptionOfferDetails> offers;

    public ProductDetails(String jsonString) throws JSONException {
        this.json = new JSONObject(jsonString);
        JSONObject one = json.optJSONObject("oneTimePurchaseOfferDetails");
        this.oneTime = one == null ? null : new OneTimePurchaseOfferDetails(one);
        JSONArray subs = json.optJSONArray("subscriptionOfferDetails");
        if (subs == null) {
            this.offers = null;
        } else {
            this.offers = new ArrayList<>();
            for (int i = 0; i < subs.length(); i++) offers.add(new SubscriptionOfferDetails(subs.getJSONObject(i)));
        }
    }

    public String getProductId() { return json.optString("productId"); }

    public String getProductType() { return json.optString("type"); }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() { return oneTime; }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return offers; }

    public static final class OneTimePurchaseOfferDetails {
        private final JSONObject json;

        OneTimePurchaseOfferDetails(JSONObject json) { this.json = json; }

        public String getFormattedPrice() { return json.optString("formattedPrice"); }

        public long getPriceAmountMicros() { return json.optLong("priceAmountMicros"); }

        public String getPriceCurrencyCode() { return json.optString("priceCurrencyCode"); }
    }

    public static final class SubscriptionOfferDetails {
        private final JSONObject json;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(JSONObject json) throws JSONException {
            this.json = json;
            this.pricingPhases = new PricingPhases(json.optJSONArray("pricingPhases"));
        }

        public String getOfferId() { return json.optString("offerId", null); }

        public String getOfferToken() { return json.optString("offerIdToken"); }

        public PricingPhases getPricingPhases() { return pricingPhases; }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> list = new ArrayList<>();

        PricingPhases(JSONArray array) throws JSONException {
            if (array != null) for (int i = 0; i < array.length(); i++) list.add(new PricingPhase(array.getJSONObject(i)));
        }

        public List<PricingPhase> getPricingPhaseList() { return list; }
    }

    public static final class PricingPhase {
        private final JSONObject json;

        PricingPhase(JSONObject json) { this.json = json; }

        public String getFormattedPrice() { return json.optString("formattedPrice"); }

        public long getPriceAmountMicros() { return json.optLong("priceAmountMicros"); }

        public String getPriceCurrencyCode() { return json.optString("priceCurrencyCode"); }
    }
}
