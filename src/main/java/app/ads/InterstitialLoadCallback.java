/*
 * Handles the result of an interstitial load. A failure goes straight to the listener. A success
 * stores the ad on the adapter, wires a FullScreenCallback for later show and dismiss events, and
 * only then reports the load.
 */
package app.ads;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.common.util.VisibleForTesting;

import mediation.InterstitialEventListener;

import adcore.AdLoadError;

import interstitial.InterstitialLoadListener;
import interstitial.LoadedInterstitial;

@VisibleForTesting
public final class InterstitialLoadCallback extends InterstitialLoadListener {
  @VisibleForTesting public final AbstractAdViewAdapter adapter;
  @VisibleForTesting public final InterstitialEventListener listener;

  public InterstitialLoadCallback(AbstractAdViewAdapter adapter, InterstitialEventListener listener) {
    this.adapter = adapter;
    this.listener = listener;
  }

  @Override
  public final void onAdFailedToLoad(AdLoadError loadAdError) {
    listener.onAdFailedToLoad(adapter, loadAdError);
  }

  @Override
  public final void onAdLoaded(LoadedInterstitial interstitialAd) {
    LoadedInterstitial ad = interstitialAd;
    AbstractAdViewAdapter adapter2 = this.adapter;
    // The ad is placed on the adapter and given its callback before onAdLoaded is called, so both
    // are already set when the listener hears of the load.
    adapter2.mInterstitialAd = ad;
    ad.setFullScreenContentCallback(new FullScreenCallback(adapter2, listener));
    listener.onAdLoaded(adapter);
  }

}
