/*
 * Maps the full-screen content callbacks of a shown interstitial onto the interstitial listener:
 * onShown becomes onAdOpened and onDismissed becomes onAdClosed, each tagged with the stored
 * adapter.
 */
package app.ads;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.common.util.VisibleForTesting;

import mediation.InterstitialEventListener;

import adcore.FullScreenEvents;

@VisibleForTesting
public final class FullScreenCallback extends FullScreenEvents {
  /**
   * Instances are created by InterstitialLoadCallback once an interstitial has loaded.
   */
  @VisibleForTesting public final AbstractAdViewAdapter adapter;
  @VisibleForTesting public final InterstitialEventListener listener;

  public FullScreenCallback(AbstractAdViewAdapter adapter, InterstitialEventListener listener) {
    this.adapter = adapter;
    this.listener = listener;
  }

  @Override
  public final void onDismissed() {
    this.listener.onAdClosed(this.adapter);
  }

  @Override
  public final void onShown() {
    this.listener.onAdOpened(this.adapter);
  }

}
