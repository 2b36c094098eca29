/*
 * Adapts native-ad lifecycle callbacks for mediation reporting. Each click, close, load failure,
 * impression and open is passed to the stored NativeEventListener together with the stored
 * adapter, so the listener can tell which adapter raised it. Because onAdLoaded is empty, no load
 * success ever reaches the listener through this class.
 */
package app.ads;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.common.util.VisibleForTesting;

import mediation.NativeEventListener;

import adcore.AdLoadError;
import adcore.AdStateListener;

import nativead.CustomAd;
import nativead.LoadedNativeAd;

/**
 * Forwards native ad events to a {@link mediation.NativeEventListener}; loads are not forwarded.
 */
@VisibleForTesting
public final class AdEventListener extends AdStateListener
    implements LoadedNativeAd.LoadListener, CustomAd.LoadListener, CustomAd.ClickListener {

  /**
   * The adapter passed as the first argument of every forwarded event.
   */
  @VisibleForTesting public final AbstractAdViewAdapter adapter;
  @VisibleForTesting public final NativeEventListener listener;

  public AdEventListener(AbstractAdViewAdapter adapter, NativeEventListener listener) {
    this.adapter = adapter;
    this.listener = listener;
  }

  @Override
  public final void onAdClicked() {
    listener.onAdClicked(adapter);
  }

  @Override
  public final void onAdClosed() {
    listener.onAdClosed(adapter);
  }

  @Override
  public final void onAdFailedToLoad(AdLoadError loadAdError) {
    listener.onAdFailedToLoad(adapter, loadAdError);
  }

  @Override
  public final void onAdImpression() {
    listener.onAdImpression(adapter);
  }

  /**
   * A load success produces no call on the listener.
   */
  @Override
  public final void onAdLoaded() {}

  @Override
  public final void onAdOpened() {
    listener.onAdOpened(adapter);
  }

}
