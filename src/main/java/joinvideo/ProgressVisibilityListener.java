/*
 * Shows or hides the banner ad container as banner loads succeed or fail, touching the view only
 * while the activity is alive and printing any exception rather than letting it escape the
 * callback.
 */
package joinvideo;

import ads.BannerAd;
import app.binding.PlayerScreenBinding;

import com.beldarex.videomaker.ui.join_video.JoinVideoActivity2;
import android.view.View;

public final class ProgressVisibilityListener implements BannerAd.BannerListener
{
    public final JoinVideoActivity2 activity;

    public ProgressVisibilityListener(final JoinVideoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad2(final int n) {
        try {
            if (this.activity.isActivityAlive()) {
                ((PlayerScreenBinding) this.activity.getBinding()).adContainer.setVisibility(View.GONE);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded2() {
        try {
            // Only a container that is GONE, value 8, is made visible, so a successful load never
            // overrides an INVISIBLE state.
            if (this.activity.isActivityAlive() && ((PlayerScreenBinding) this.activity.getBinding()).adContainer.getVisibility() == 8) {
                ((PlayerScreenBinding) this.activity.getBinding()).adContainer.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
