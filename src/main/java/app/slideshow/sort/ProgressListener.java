/*
 * Reacts to native ad load results on the sort screen by switching the ad view and its loading
 * placeholder. Both callbacks do nothing once the fragment is detached, and view errors are
 * printed instead of thrown.
 */
package app.slideshow.sort;

import ads.NativeAdHolder.NativeAdListener;
import android.view.View;

public final class ProgressListener implements NativeAdListener {
    public final SortImageFragment fragment;

    public ProgressListener(SortImageFragment sortImageFragment) {
        this.fragment = sortImageFragment;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        if (!this.fragment.isDetached()) {
            try {
                // On failure only the ad view is hidden; the loading layout keeps its current
                // visibility.
                SortImageFragment.getBinding(this.fragment).layoutAd.nativeAdView.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLoaded() {
        if (!this.fragment.isDetached()) {
            try {
                SortImageFragment.getBinding(this.fragment).layoutAd.nativeAdView.setVisibility(View.VISIBLE);
                SortImageFragment.getBinding(this.fragment).layoutAd.layoutLoadingAd.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
