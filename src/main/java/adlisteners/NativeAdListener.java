package adlisteners;

import android.view.View;

import com.beldarex.videomaker.ui.setting.SettingActivity;

import ads.NativeAdHolder;

/**
 * The settings screen's native ad: once it is in, the loading placeholder goes; when none comes,
 * the ad block goes. Callbacks after the screen is gone are ignored.
 */
public final class NativeAdListener implements NativeAdHolder.NativeAdListener {
    public final SettingActivity activity;

    public NativeAdListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        if (activity.isActivityAlive()) {
            activity.getBinding().layoutLoadingAd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (activity.isActivityAlive()) {
            activity.getBinding().layoutAdNative.setVisibility(View.GONE);
        }
    }
}
