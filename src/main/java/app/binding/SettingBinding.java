/*
 * Holds the settings screen's views, passed in by the caller and stored without checks. The
 * toolbar arrives as its own nested binding, layoutToolbar, whose views are reached through it.
 * The ad area is a plain FrameLayout with a separate ShimmerFrameLayout field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding of activity_setting (SettingActivity looks its views up): the rows of the settings list,
 * the save folder and version texts, the included toolbar and the native ad block.
 */
public final class SettingBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout btnFeedback;
    public final LinearLayout btnLanguage;
    public final LinearLayout btnPrivacy;
    public final LinearLayout btnShare;
    public final FrameLayout layoutAdNative;
    /**
     * Its shimmer animation runs through the ShimmerFrameLayout's own startShimmer and stopShimmer
     * calls; this binding never starts or stops it.
     */
    public final ShimmerFrameLayout layoutLoadingAd;
    public final ToolbarBinding layoutToolbar;
    public final TextView textLocalSave;
    public final TextView textVersion;
    public final LinearLayout viewRemoveAd;

    /**
     * The four btn* rows and viewRemoveAd are all LinearLayouts, so argument order must match the
     * fields or click handlers land on the wrong row.
     */
    public SettingBinding(LinearLayout rootView, LinearLayout btnFeedback, LinearLayout btnLanguage,
            LinearLayout btnPrivacy, LinearLayout btnShare, FrameLayout layoutAdNative,
            ShimmerFrameLayout layoutLoadingAd, ToolbarBinding layoutToolbar, TextView textLocalSave,
            TextView textVersion, LinearLayout viewRemoveAd) {
        this.rootView = rootView;
        this.btnFeedback = btnFeedback;
        this.btnLanguage = btnLanguage;
        this.btnPrivacy = btnPrivacy;
        this.btnShare = btnShare;
        this.layoutAdNative = layoutAdNative;
        this.layoutLoadingAd = layoutLoadingAd;
        this.layoutToolbar = layoutToolbar;
        this.textLocalSave = textLocalSave;
        this.textVersion = textVersion;
        this.viewRemoveAd = viewRemoveAd;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
