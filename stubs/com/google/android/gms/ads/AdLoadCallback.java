// Stand-in for Google Mobile Ads (not served): every load ends in "no fill", so the app goes on as without ads.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError error) {}
}
