/*
 * Copies the assets of a loaded native ad into the fields inherited from AdHelper: headline,
 * images, body, icon, call to action, advertiser, star rating, store, price, ad content and video
 * controller. Copying happens once, in the constructor, so later changes on the ad are not
 * reflected. trackViews inspects the registered view.
 */
package app.ads;

import android.view.View;

import mediation.AdHelper;

import java.util.Map;

import nativead.AdViewHolder;
import nativead.LoadedNativeAd;
import nativead.NativeAdLayout;

public final class NativeAdMapper extends AdHelper {

    public NativeAdMapper (LoadedNativeAd unifiedNativeAd) {
        this.headline = unifiedNativeAd.getHeadline ();
        this.images = unifiedNativeAd.getImages ();
        this.body = unifiedNativeAd.getBody ();
        this.icon = unifiedNativeAd.getIcon ();
        this.callToAction = unifiedNativeAd.getCallToAction ();
        this.advertiser = unifiedNativeAd.getAdvertiser ();
        this.starRating = unifiedNativeAd.getStarRating ();
        this.store = unifiedNativeAd.getStore ();
        this.price = unifiedNativeAd.getPrice ();
        this.adContent = unifiedNativeAd.getAdContent ();
        // These two flags are set to true for every ad mapped here, while the surrounding asset
        // fields simply mirror the ad's getters.
        this.customClickHandling = true;
        this.customImpressionRecording = true;
        this.videoController = unifiedNativeAd.getVideoController ();
    }

    @Override
    public final void trackViews (View view, Map<String, View> clickableAssetViews,
                         Map<String, View> nonClickableAssetViews) {
        // Both kinds of registered ad view end the call with a NullPointerException.
        if (view instanceof NativeAdLayout) {
            NativeAdLayout adLayout = (NativeAdLayout)view;
            throw null;
        }
        // Views that are not a NativeAdLayout are looked up in the shared AdViewHolder.holders
        // map. A view with no entry there makes the call return without doing anything.
        AdViewHolder obj = (AdViewHolder)AdViewHolder.holders.get (view);
        if (obj != null) {
            throw null;
        }
    }

}
