/*
 * Reacts to native ad load results on the language screen by hiding the progress layout on failure
 * and showing it on success. Both callbacks first check that the activity is still alive and catch
 * any exception from reaching its binding, so a late callback can at most print a stack trace.
 */
package app.language.onboarding;

import ads.NativeAdHolder;

import android.view.View;

import com.beldarex.videomaker.ui.language.LanguageActivity;

public final class ProgressListener implements NativeAdHolder.NativeAdListener {
    public final LanguageActivity activity;

    public ProgressListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (this.activity.isActivityAlive()) {
            try {
                this.activity.getBinding().nativeProgressLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLoaded() {
        if (this.activity.isActivityAlive()) {
            try {
                this.activity.getBinding().nativeProgressLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
