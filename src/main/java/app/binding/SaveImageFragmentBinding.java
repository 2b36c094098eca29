/*
 * Holds the saved-photo screen's views, passed in by the caller and stored without checks. Share
 * targets come as per-service sets: a view* LinearLayout row, a tv* label and a btnShare* or
 * btnWhatapps ImageView. The sets don't line up exactly. viewYoutube and tvYoutube have no button
 * field, and btnShareMessage has no row or label field, so loops over services can't assume all
 * three exist.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_save_image: the saved-photo screen (preview, share targets, back and home,
 * native ad).
 */
public final class SaveImageFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView btnShareFb;
    public final ImageView btnShareInsta;
    public final ImageView btnShareMessage;
    public final ImageView btnShareOther;
    public final ImageView btnShareTiktok;
    public final ImageView btnShareTwitter;
    public final ImageView btnWhatapps;
    public final ImageView imagePreview;
    public final ImageView ivBack;
    public final ImageView ivHome;
    public final ImageView ivSearch;
    /**
     * A nested AdLoadingBinding, so the ad placeholder's views are reached through layoutAd rather
     * than directly from this class.
     */
    public final AdLoadingBinding layoutAd;
    public final TextView textComplete;
    /**
     * textImagePath is a TextView; callers set the saved path on it as text.
     */
    public final TextView textImagePath;
    public final TextView tvFb;
    public final TextView tvInstagram;
    public final TextView tvOther;
    public final TextView tvTiktok;
    public final TextView tvTwitter;
    public final TextView tvWhatapps;
    public final TextView tvYoutube;
    public final LinearLayout viewFb;
    public final LinearLayout viewInstagram;
    public final LinearLayout viewShare;
    public final LinearLayout viewShareOther;
    public final LinearLayout viewTiktok;
    public final LinearLayout viewTwitter;
    public final LinearLayout viewWhatapps;
    public final LinearLayout viewYoutube;

    /**
     * Arguments follow field order exactly. With long runs of ImageViews, TextViews and
     * LinearLayouts, swapping neighbours compiles but wires the wrong share target, so add new
     * fields in matching slots.
     */
    public SaveImageFragmentBinding(ConstraintLayout rootView, ImageView btnShareFb, ImageView btnShareInsta,
            ImageView btnShareMessage, ImageView btnShareOther, ImageView btnShareTiktok,
            ImageView btnShareTwitter, ImageView btnWhatapps, ImageView imagePreview, ImageView ivBack,
            ImageView ivHome, ImageView ivSearch, AdLoadingBinding layoutAd, TextView textComplete,
            TextView textImagePath, TextView tvFb, TextView tvInstagram, TextView tvOther, TextView tvTiktok,
            TextView tvTwitter, TextView tvWhatapps, TextView tvYoutube, LinearLayout viewFb,
            LinearLayout viewInstagram, LinearLayout viewShare, LinearLayout viewShareOther,
            LinearLayout viewTiktok, LinearLayout viewTwitter, LinearLayout viewWhatapps,
            LinearLayout viewYoutube) {
        this.rootView = rootView;
        this.btnShareFb = btnShareFb;
        this.btnShareInsta = btnShareInsta;
        this.btnShareMessage = btnShareMessage;
        this.btnShareOther = btnShareOther;
        this.btnShareTiktok = btnShareTiktok;
        this.btnShareTwitter = btnShareTwitter;
        this.btnWhatapps = btnWhatapps;
        this.imagePreview = imagePreview;
        this.ivBack = ivBack;
        this.ivHome = ivHome;
        this.ivSearch = ivSearch;
        this.layoutAd = layoutAd;
        this.textComplete = textComplete;
        this.textImagePath = textImagePath;
        this.tvFb = tvFb;
        this.tvInstagram = tvInstagram;
        this.tvOther = tvOther;
        this.tvTiktok = tvTiktok;
        this.tvTwitter = tvTwitter;
        this.tvWhatapps = tvWhatapps;
        this.tvYoutube = tvYoutube;
        this.viewFb = viewFb;
        this.viewInstagram = viewInstagram;
        this.viewShare = viewShare;
        this.viewShareOther = viewShareOther;
        this.viewTiktok = viewTiktok;
        this.viewTwitter = viewTwitter;
        this.viewWhatapps = viewWhatapps;
        this.viewYoutube = viewYoutube;
    }

    /**
     * The covariant ConstraintLayout return lets callers use ConstraintLayout methods on the root
     * without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
