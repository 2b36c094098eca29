package app.clicks;

import android.view.View;

import com.beldarex.videomaker.base.BaseVideoMaker;

import app.binding.ImageVideoMakerBinding;
import ads.BannerAd;

/**
 * Hides the ad container when the banner fails to load and shows it once
 * the banner is loaded, as long as the activity is still alive.
 */
public final class PlayerVisibilityListener implements BannerAd.BannerListener {
    public final BaseVideoMaker maker;

    public PlayerVisibilityListener(BaseVideoMaker maker) {
        this.maker = maker;
    }

    @Override
    public void onAdFailedToLoad2(int phase) {
        try {
            // The liveness check keeps a late ad callback from touching views of a finished
            // activity. Any exception is printed and the visibility stays unchanged.
            if (this.maker.isActivityAlive()) {
                ((ImageVideoMakerBinding)this.maker.getBinding()).layoutBannerAd.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded2() {
        try {
            if (this.maker.isActivityAlive()) {
                ((ImageVideoMakerBinding)this.maker.getBinding()).layoutBannerAd.setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
