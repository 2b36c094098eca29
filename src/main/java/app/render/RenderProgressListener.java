/*
 * Native-ad listener for the render screen that shows the ad view when the ad loads and hides it
 * when loading fails.
 */
package app.render;

import com.beldarex.videomaker.ui.process_video.RenderActivity;

import ads.NativeAdHolder;
import android.view.View;

public final class RenderProgressListener implements NativeAdHolder.NativeAdListener {

    public final RenderActivity activity;

    public RenderProgressListener(RenderActivity renderActivity) {
        this.activity = renderActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Callbacks that arrive after the activity is finishing or destroyed are ignored. Any
        // exception from the binding is printed instead of thrown.
        if (this.activity.isDestroyed() || this.activity.isFinishing()) {
            return;
        }
        try {
            // Only the ad view is hidden; the loading placeholder is left as it is.
            this.activity.getRenderBinding().layoutAd.nativeAdView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded() {
        if (this.activity.isDestroyed() || this.activity.isFinishing()) {
            return;
        }
        try {
            // The ad takes the placeholder's place.
            this.activity.getRenderBinding().layoutAd.nativeAdView.setVisibility(View.VISIBLE);
            this.activity.getRenderBinding().layoutAd.layoutLoadingAd.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
