/*
 * Banner callbacks for the studio screen: the banner container is shown when an ad loads and
 * collapsed with GONE when loading fails, so no empty space remains. Each callback acts only while
 * the activity reports itself alive, and prints any exception instead of letting it reach the ad
 * library.
 */
package app.studio.dialog;

import android.view.View;

import com.beldarex.videomaker.ui.my_studio.StudioActivity;

import ads.BannerAd;
import app.binding.ActivityStudioBinding;

public final class StudioLoadingListener implements BannerAd.BannerListener {
      public final StudioActivity activity;

      public StudioLoadingListener(StudioActivity activity) {
            this.activity = activity;
      }

      @Override
      public void onAdFailedToLoad2(int p0) {
            try {
                  // Callbacks can arrive after the activity is gone, so its binding is touched
                  // only while isActivityAlive is true.
                  if (activity.isActivityAlive()) {
                        ((ActivityStudioBinding) activity.getBinding()).layoutBannerAd.setVisibility(View.GONE);
                  }
            } catch (Exception e1) {
                  e1.printStackTrace();
            }
      }

      @Override
      public void onAdLoaded2() {
            try {
                  // The same liveness check guards showing the banner after a successful load.
                  if (activity.isActivityAlive()) {
                        ((ActivityStudioBinding) activity.getBinding()).layoutBannerAd.setVisibility(View.VISIBLE);
                  }
            } catch (Exception e1) {
                  e1.printStackTrace();
            }
      }
}
