/*
 * Relays banner ad events to a BannerEventListener, tagging each with the stored adapter. Unlike
 * the native listener it also reports loads, and it passes app events (name and info strings)
 * through forwardAppEvent. One instance serves as the AdStateListener, AppEventReceiver and
 * AdClickListener, so it can be registered for all three roles.
 */
package app.ads;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.common.util.VisibleForTesting;

import adclient.AdClickListener;

import adcore.AdLoadError;
import adcore.AdStateListener;

import adevents.AppEventReceiver;

import mediation.BannerEventListener;

/**
 * Forwards ad and app events to a {@link mediation.BannerEventListener}.
 */
@VisibleForTesting
public final class AdViewListenerAdapter extends AdStateListener implements AppEventReceiver, AdClickListener {

  @VisibleForTesting public final AbstractAdViewAdapter adapter;
  @VisibleForTesting public final BannerEventListener listener;

  public AdViewListenerAdapter(AbstractAdViewAdapter adapter, BannerEventListener listener) {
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
  public final void onAdLoaded() {
    listener.onAdLoaded(adapter);
  }

  @Override
  public final void onAdOpened() {
    listener.onAdOpened(adapter);
  }

  /**
   * Name and info are passed on unchanged and in that order.
   */
  @Override
  public final void onAppEvent(String name, String info) {
    listener.forwardAppEvent(adapter, name, info);
  }
}
