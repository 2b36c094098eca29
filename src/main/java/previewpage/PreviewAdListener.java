package previewpage;

import android.view.View;

import com.beldarex.videomaker.ui.preview.PreviewActivity;

import ads.NativeAdHolder;

/**
 * The onboarding screen's native ad: once it is in, the loading placeholder goes; when none comes,
 * the whole ad block goes. Callbacks after the screen is gone are ignored.
 */
public final class PreviewAdListener implements NativeAdHolder.NativeAdListener {
    public final PreviewActivity activity;

    public PreviewAdListener(PreviewActivity activity) {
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
            activity.getBinding().layoutTopAd.setVisibility(View.GONE);
        }
    }
}
