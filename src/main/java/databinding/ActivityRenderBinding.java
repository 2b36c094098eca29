/*
 * Gives typed, final references to the views of the activity_render layout. The two inflate
 * methods inflate the layout and pass its root to bind, which looks up each view by id below that
 * root, stops at the first id not found, and otherwise hands all of them to the constructor.
 * Instances share nothing and no field changes after construction, so each inflated layout gets
 * its own binding and its views are read from it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.AdLoadingBinding;
import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.custom_view.RenderingProgressBar;

/**
 * Binding of activity_render: export progress, then the finished video's thumbnail and share buttons.
 */
public final class ActivityRenderBinding implements ViewBinding {
    /**
     * Root of the layout and the value of getRoot; bind casts the view it is given to this type,
     * so a root of any other class fails there with a ClassCastException.
     */
    public final ConstraintLayout rootView;

    public final ImageView btnShareFb;

    public final ImageView btnShareInsta;

    public final ImageView btnShareMessage;

    public final ImageView btnShareOther;

    public final ImageView btnShareTwitter;

    public final ImageView btnWhatapps;

    public final ImageView imagePlay;

    public final ImageView imageThumbnail;

    /**
     * Binding of the included ad layout, made by AdLoadingBinding.bind from the view with id
     * layout_ad rather than kept as a plain view reference.
     */
    public final AdLoadingBinding layoutAd;

    public final FrameLayout mainContainer;

    /**
     * Of the project's RenderingProgressBar class, not a platform progress bar, so the calls
     * available on it are those of that class.
     */
    public final RenderingProgressBar progressBar;

    public final TextView textProgress;

    public final TextView textVideoPath;

    public final Toolbar toolbar;

    public final TextView tvExport;

    public final TextView tvFb;

    public final TextView tvInstagram;

    public final TextView tvOther;

    public final TextView tvTwitter;

    public final TextView tvWhatapps;

    public final TextView tvYoutube;

    public final ConstraintLayout viewComplete;

    public final LinearLayout viewFb;

    public final LinearLayout viewInstagram;

    /**
     * Found by the id view_progress, while viewProgress below is found by the different id
     * viewProgress; the two are separate views despite the similar names.
     */
    public final ConstraintLayout viewProgressLayout;

    public final ConstraintLayout viewProgress;

    public final LinearLayout viewRendering;

    public final LinearLayout viewShare;

    public final LinearLayout viewShareOther;

    public final LinearLayout viewTwitter;

    public final LinearLayout viewWhatapps;

    public final LinearLayout viewYoutube;

    /**
     * Stores each view as given and checks none of them; bind only reaches this after every lookup
     * returned a non-null view, so instances made there have no null fields, but a direct caller
     * must keep that rule itself.
     */
    public ActivityRenderBinding(ConstraintLayout rootView, ImageView btnShareFb, ImageView btnShareInsta, ImageView btnShareMessage, ImageView btnShareOther, ImageView btnShareTwitter, ImageView btnWhatapps, ImageView imagePlay, ImageView imageThumbnail, AdLoadingBinding layoutAd, FrameLayout mainContainer, RenderingProgressBar progressBar, TextView textProgress, TextView textVideoPath, Toolbar toolbar, TextView tvExport, TextView tvFb, TextView tvInstagram, TextView tvOther, TextView tvTwitter, TextView tvWhatapps, TextView tvYoutube, ConstraintLayout viewComplete, LinearLayout viewFb, LinearLayout viewInstagram, ConstraintLayout viewProgressLayout, ConstraintLayout viewProgress, LinearLayout viewRendering, LinearLayout viewShare, LinearLayout viewShareOther, LinearLayout viewTwitter, LinearLayout viewWhatapps, LinearLayout viewYoutube) {
        this.rootView = rootView;
        this.btnShareFb = btnShareFb;
        this.btnShareInsta = btnShareInsta;
        this.btnShareMessage = btnShareMessage;
        this.btnShareOther = btnShareOther;
        this.btnShareTwitter = btnShareTwitter;
        this.btnWhatapps = btnWhatapps;
        this.imagePlay = imagePlay;
        this.imageThumbnail = imageThumbnail;
        this.layoutAd = layoutAd;
        this.mainContainer = mainContainer;
        this.progressBar = progressBar;
        this.textProgress = textProgress;
        this.textVideoPath = textVideoPath;
        this.toolbar = toolbar;
        this.tvExport = tvExport;
        this.tvFb = tvFb;
        this.tvInstagram = tvInstagram;
        this.tvOther = tvOther;
        this.tvTwitter = tvTwitter;
        this.tvWhatapps = tvWhatapps;
        this.tvYoutube = tvYoutube;
        this.viewComplete = viewComplete;
        this.viewFb = viewFb;
        this.viewInstagram = viewInstagram;
        this.viewProgressLayout = viewProgressLayout;
        this.viewProgress = viewProgress;
        this.viewRendering = viewRendering;
        this.viewShare = viewShare;
        this.viewShareOther = viewShareOther;
        this.viewTwitter = viewTwitter;
        this.viewWhatapps = viewWhatapps;
        this.viewYoutube = viewYoutube;
    }

    /**
     * Returns the same root that bind was given, narrowed to ConstraintLayout, as the ViewBinding
     * contract asks for the outermost view.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params generated from a
     * parent until it is added somewhere.
     */
    public static ActivityRenderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, addView
     * below throws a NullPointerException.
     */
    public static ActivityRenderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, so the returned View is the layout root itself;
        // inflating with true would return the parent instead, and bind would then cast the parent
        // and search from the wrong place.
        View root = inflater.inflate(R.layout.activity_render, parent, false);
        // Attaching is done by hand after inflation, which still lets the parent's layout params
        // be applied, since parent was passed to inflate.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view; the first one missing is named in the exception. */
    public static ActivityRenderBinding bind(View rootView) {
        // Holds the id being looked up at each step; when a lookup fails, the break leaves it at
        // that id, which is how the code after the block knows which view was missing.
        int id;
        // A labeled block used as an early exit: each null result breaks out, skipping the return,
        // and control falls through to the exception. The lookups run in a fixed order, so with
        // two ids missing, for example btn_share_insta and tv_fb, only btn_share_insta is
        // reported.
        missingId: {
            id = R.id.btn_share_fb;
            // findChildViewById searches the views below rootView, not rootView itself, so the
            // root's own id is never matched here.
            ImageView btnShareFb = ViewBindings.findChildViewById(rootView, id);
            if (btnShareFb == null) {
                break missingId;
            }
            id = R.id.btn_share_insta;
            ImageView btnShareInsta = ViewBindings.findChildViewById(rootView, id);
            if (btnShareInsta == null) {
                break missingId;
            }
            id = R.id.btn_share_message;
            ImageView btnShareMessage = ViewBindings.findChildViewById(rootView, id);
            if (btnShareMessage == null) {
                break missingId;
            }
            id = R.id.btn_share_other;
            ImageView btnShareOther = ViewBindings.findChildViewById(rootView, id);
            if (btnShareOther == null) {
                break missingId;
            }
            id = R.id.btn_share_twitter;
            ImageView btnShareTwitter = ViewBindings.findChildViewById(rootView, id);
            if (btnShareTwitter == null) {
                break missingId;
            }
            id = R.id.btn_whatapps;
            ImageView btnWhatapps = ViewBindings.findChildViewById(rootView, id);
            if (btnWhatapps == null) {
                break missingId;
            }
            id = R.id.imagePlay;
            ImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
            if (imagePlay == null) {
                break missingId;
            }
            id = R.id.imageThumbnail;
            ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (imageThumbnail == null) {
                break missingId;
            }
            // The included layout is looked up like any other view first, so a missing include is
            // reported here under layout_ad before any inner binding is attempted.
            id = R.id.layout_ad;
            View layoutAdView = ViewBindings.findChildViewById(rootView, id);
            if (layoutAdView == null) {
                break missingId;
            }
            // Any exception thrown by AdLoadingBinding.bind propagates unchanged, as this method
            // does not catch it, so it is not turned into the missing-view message below.
            AdLoadingBinding layoutAd = AdLoadingBinding.bind(layoutAdView);
            id = R.id.main_container;
            FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }
            id = R.id.progressBar;
            // The generic lookup is cast to RenderingProgressBar by the assignment; a view with
            // this id but of another class fails with a ClassCastException rather than the
            // missing-view message.
            RenderingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.textProgress;
            TextView textProgress = ViewBindings.findChildViewById(rootView, id);
            if (textProgress == null) {
                break missingId;
            }
            id = R.id.textVideoPath;
            TextView textVideoPath = ViewBindings.findChildViewById(rootView, id);
            if (textVideoPath == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tv_export;
            TextView tvExport = ViewBindings.findChildViewById(rootView, id);
            if (tvExport == null) {
                break missingId;
            }
            id = R.id.tv_fb;
            TextView tvFb = ViewBindings.findChildViewById(rootView, id);
            if (tvFb == null) {
                break missingId;
            }
            id = R.id.tv_instagram;
            TextView tvInstagram = ViewBindings.findChildViewById(rootView, id);
            if (tvInstagram == null) {
                break missingId;
            }
            id = R.id.tv_other;
            TextView tvOther = ViewBindings.findChildViewById(rootView, id);
            if (tvOther == null) {
                break missingId;
            }
            id = R.id.tv_twitter;
            TextView tvTwitter = ViewBindings.findChildViewById(rootView, id);
            if (tvTwitter == null) {
                break missingId;
            }
            id = R.id.tv_whatapps;
            TextView tvWhatapps = ViewBindings.findChildViewById(rootView, id);
            if (tvWhatapps == null) {
                break missingId;
            }
            id = R.id.tv_youtube;
            TextView tvYoutube = ViewBindings.findChildViewById(rootView, id);
            if (tvYoutube == null) {
                break missingId;
            }
            id = R.id.viewComplete;
            ConstraintLayout viewComplete = ViewBindings.findChildViewById(rootView, id);
            if (viewComplete == null) {
                break missingId;
            }
            id = R.id.view_fb;
            LinearLayout viewFb = ViewBindings.findChildViewById(rootView, id);
            if (viewFb == null) {
                break missingId;
            }
            id = R.id.view_instagram;
            LinearLayout viewInstagram = ViewBindings.findChildViewById(rootView, id);
            if (viewInstagram == null) {
                break missingId;
            }
            id = R.id.view_progress;
            ConstraintLayout viewProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (viewProgressLayout == null) {
                break missingId;
            }
            id = R.id.viewProgress;
            ConstraintLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
            if (viewProgress == null) {
                break missingId;
            }
            id = R.id.viewRendering;
            LinearLayout viewRendering = ViewBindings.findChildViewById(rootView, id);
            if (viewRendering == null) {
                break missingId;
            }
            id = R.id.view_share;
            LinearLayout viewShare = ViewBindings.findChildViewById(rootView, id);
            if (viewShare == null) {
                break missingId;
            }
            id = R.id.view_share_other;
            LinearLayout viewShareOther = ViewBindings.findChildViewById(rootView, id);
            if (viewShareOther == null) {
                break missingId;
            }
            id = R.id.view_twitter;
            LinearLayout viewTwitter = ViewBindings.findChildViewById(rootView, id);
            if (viewTwitter == null) {
                break missingId;
            }
            id = R.id.view_whatapps;
            LinearLayout viewWhatapps = ViewBindings.findChildViewById(rootView, id);
            if (viewWhatapps == null) {
                break missingId;
            }
            id = R.id.view_youtube;
            LinearLayout viewYoutube = ViewBindings.findChildViewById(rootView, id);
            if (viewYoutube == null) {
                break missingId;
            }
            // Reached only when all lookups succeeded; arguments must stay in the constructor's
            // parameter order, because many neighbours share a type, such as the TextView fields,
            // and a swap would compile but bind the wrong views.
            return new ActivityRenderBinding((ConstraintLayout) rootView, btnShareFb, btnShareInsta, btnShareMessage, btnShareOther, btnShareTwitter, btnWhatapps, imagePlay, imageThumbnail, layoutAd, mainContainer, progressBar, textProgress, textVideoPath, toolbar, tvExport, tvFb, tvInstagram, tvOther, tvTwitter, tvWhatapps, tvYoutube, viewComplete, viewFb, viewInstagram, viewProgressLayout, viewProgress, viewRendering, viewShare, viewShareOther, viewTwitter, viewWhatapps, viewYoutube);
        }
        // getResourceName gives the full name of the id in the package:type/entry form, so the
        // message names the layout id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so inflate and bind declare nothing and a layout that
        // lacks a view only fails at runtime, when the screen is built.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
