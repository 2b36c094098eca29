/*
 * Lets the splash screen continue once the interstitial ad request settles. A load and a failure
 * both mark the activity ready and call continueIfReady, so an ad error does not stop the splash
 * from moving on.
 */
package app.splash;

import com.beldarex.videomaker.ui.splash.SplashActivity;

import ads.InterstitialLoader;

public final class SplashAdListener2 implements InterstitialLoader.LoadListener {
    public final SplashActivity activity;

    public SplashAdListener2(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(int i) {
        // Skips a destroyed or finishing activity, which can no longer move on; the failure code
        // is not read.
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            SplashActivity splashActivity = this.activity;
            String tag = splashActivity.tag;
            splashActivity.readyToContinue = true;
            splashActivity.continueIfReady();
        }
    }

    @Override
    public void onLoaded() {
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            SplashActivity splashActivity = this.activity;
            String tag = splashActivity.tag;
            splashActivity.readyToContinue = true;
            splashActivity.continueIfReady();
        }
    }
}
