/*
 * Implements BannerAd.BannerListener for SelectMediaActivity, setting the banner container's
 * visibility in the binding from each load outcome.
 */
package app.ui.pick;

import android.view.View;

import ads.BannerAd;

import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;

// shows the banner container when the ad loads and hides it when loading fails
public final class ProgressCallback implements BannerAd.BannerListener {
    public final SelectMediaActivity activity;

    public ProgressCallback(SelectMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad2(int error) {
        try {
            SelectMediaActivity selectMediaActivity = activity;
            // View work is skipped once the activity is no longer alive. Any exception from the
            // binding is printed and swallowed, so it doesn't propagate back into the ad callback.
            if (selectMediaActivity.isActivityAlive()) {
                activity.getBinding().layoutBannerAd.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded2() {
        try {
            SelectMediaActivity selectMediaActivity = activity;
            if (selectMediaActivity.isActivityAlive()) {
                activity.getBinding().layoutBannerAd.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
