/*
 * Receives native-ad load results for the home screen and switches its placeholder views to match.
 * On success the default image and the loading layout are both hidden. On failure the default
 * image is shown and the loading layout hidden. Both callbacks do nothing once the activity is
 * destroyed or finishing.
 */
package app.home;

import ads.NativeAdHolder;

import com.beldarex.videomaker.ui.HomeActivity;
import android.view.View;

public final class HomeDownloadProgressListener implements NativeAdHolder.NativeAdListener {
    public final HomeActivity activity;

    public HomeDownloadProgressListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        HomeActivity activity = this.activity;
        // Skips view changes on a destroyed or finishing activity, whose binding may no longer be
        // usable.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            try {
                activity.getBinding().imageDefault.setVisibility(View.VISIBLE);
                activity.getBinding().layoutLoadingAd.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLoaded() {
        HomeActivity activity = this.activity;
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            try {
                activity.getBinding().imageDefault.setVisibility(View.GONE);
                activity.getBinding().layoutLoadingAd.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
