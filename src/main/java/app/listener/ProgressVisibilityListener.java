/*
 * Banner ad listener that shows or hides the frame holding the banner in a photo editor activity.
 * On load it makes the frame visible, and on failure it removes it from layout with GONE. Each
 * callback acts only while the activity is alive.
 */
package app.listener;

import android.view.View;

import androidx.annotation.NonNull;

import ads.BannerAd;
import com.beldarex.videomaker.ui.photo_editor.ui.PhotoEditorActivity;

public final class ProgressVisibilityListener implements BannerAd.BannerListener {

    @NonNull
    public final PhotoEditorActivity activity;

    public ProgressVisibilityListener(@NonNull PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad2(int errorCode) {
        // Any exception from the binding or view is printed here and not passed back to the banner
        // code.
        try {
            if (activity.isActivityAlive()) {
                activity.getBinding().frameTwo.setVisibility(View.GONE);
            }
        } catch (Exception e) {e.printStackTrace();}
    }

    @Override
    public void onAdLoaded2() {
        // The alive check keeps a late ad callback from touching views of a finished activity.
        try {
            if (activity.isActivityAlive()) {
                activity.getBinding().frameTwo.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {e.printStackTrace();}
    }
}
