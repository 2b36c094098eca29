/*
 * Shows or hides the native ad area of a SaveImageFragment when the ad load finishes. On success
 * it reveals the ad view and hides the loading view; on failure it hides the ad view. Both
 * callbacks act only while the fragment is attached, and print rather than propagate any exception
 * raised while reaching the binding.
 */
package app.fragments;

import ads.NativeAdHolder;
import app.binding.SaveImageFragmentBinding;
import android.view.View;

public final class ProgressListener implements NativeAdHolder.NativeAdListener {
    public final SaveImageFragment fragment;

    public ProgressListener(SaveImageFragment saveImageFragment) {
        this.fragment = saveImageFragment;
    }

    @Override
    public void onAdLoaded() {
        if (this.fragment.isAdded()) {
            try {
                ((SaveImageFragmentBinding) this.fragment.getBinding()).layoutAd.layoutAdNative.setVisibility(View.VISIBLE);
                ((SaveImageFragmentBinding) this.fragment.getBinding()).layoutAd.layoutLoadingAd.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // The loading view is left unchanged on failure; only the ad view is hidden.
        if (this.fragment.isAdded()) {
            try {
                ((SaveImageFragmentBinding) this.fragment.getBinding()).layoutAd.layoutAdNative.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
