/*
 * Wraps the inflated activity_select_music layout and exposes its 22 required child views as final
 * fields, so a screen looks each one up once. The inflate overloads always inflate without
 * attaching, attach by hand when asked, and pass the root to bind. bind resolves the ids one by
 * one and builds the binding only when every one is found. The id of the lookup in progress is
 * kept in a shared local, so the first absent view is the one named in the thrown exception.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.custom_view.music_wave.WaveformSeekBar;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of activity_select_music: the music tabs, the selected track's preview controls and waveform, and the banner.
 */
public final class ActivitySelectMusicBinding implements ViewBinding {
    /**
     * The layout's root, typed as ConstraintLayout because bind casts the inflated root to it;
     * getRoot returns this same object.
     */
    public final ConstraintLayout rootView;

    public final ImageView imageDefaultMusic;

    public final ImageView imageHeart;

    public final ImageView imageThumb;

    public final ImageView ivIconPlay;

    public final FrameLayout layoutBannerAd;

    public final ProgressBar progressBarLoadWave;

    public final TabLayout tabLayout;

    public final TextView textAdLoading;

    public final TextView textLeftTime;

    public final TextView textMusicDuration;

    public final TextView textMusicName;

    public final TextView textRightTime;

    public final TextView textTotalTime;

    public final TextView textUse;

    public final Toolbar toolbar;

    public final LinearLayout videoProgressBar;

    public final ConstraintLayout viewControl;

    public final RelativeLayout viewIconPlay;

    public final ViewPager viewPager;

    public final ConstraintLayout viewSelected;

    public final LinearLayout viewTime;

    public final WaveformSeekBar wave;

    /**
     * Stores the views exactly as given and checks none of them; bind calls it only once every
     * lookup has returned non-null, while a direct caller gets no such guarantee.
     */
    public ActivitySelectMusicBinding(ConstraintLayout rootView, ImageView imageDefaultMusic, ImageView imageHeart, ImageView imageThumb, ImageView ivIconPlay, FrameLayout layoutBannerAd, ProgressBar progressBarLoadWave, TabLayout tabLayout, TextView textAdLoading, TextView textLeftTime, TextView textMusicDuration, TextView textMusicName, TextView textRightTime, TextView textTotalTime, TextView textUse, Toolbar toolbar, LinearLayout videoProgressBar, ConstraintLayout viewControl, RelativeLayout viewIconPlay, ViewPager viewPager, ConstraintLayout viewSelected, LinearLayout viewTime, WaveformSeekBar wave) {
        this.rootView = rootView;
        this.imageDefaultMusic = imageDefaultMusic;
        this.imageHeart = imageHeart;
        this.imageThumb = imageThumb;
        this.ivIconPlay = ivIconPlay;
        this.layoutBannerAd = layoutBannerAd;
        this.progressBarLoadWave = progressBarLoadWave;
        this.tabLayout = tabLayout;
        this.textAdLoading = textAdLoading;
        this.textLeftTime = textLeftTime;
        this.textMusicDuration = textMusicDuration;
        this.textMusicName = textMusicName;
        this.textRightTime = textRightTime;
        this.textTotalTime = textTotalTime;
        this.textUse = textUse;
        this.toolbar = toolbar;
        this.videoProgressBar = videoProgressBar;
        this.viewControl = viewControl;
        this.viewIconPlay = viewIconPlay;
        this.viewPager = viewPager;
        this.viewSelected = viewSelected;
        this.viewTime = viewTime;
        this.wave = wave;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attaching; with a null parent the inflater has nothing to
     * build layout parameters from, so the root's layout_ attributes are not applied until the
     * view is added somewhere.
     */
    public static ActivitySelectMusicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null or addView throws a
     * NullPointerException; when it is false, parent may be null and only supplies layout
     * parameters.
     */
    public static ActivitySelectMusicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the returned view the layout's own root; inflating with true
        // would return the parent instead, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_select_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view; the first one missing is named in the exception. */
    public static ActivitySelectMusicBinding bind(View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup just failed.
        int id;
        // Each lookup below breaks out of this block on a null result; the block ends in a return,
        // so the code after it runs only for a missing view.
        missingId: {
            // The lookups run in the same order as the constructor's parameters, so when several
            // views are missing only the first in this order is reported; findChildViewById
            // searches the root's children and their descendants, not the root itself.
            id = R.id.imageDefaultMusic;
            // findChildViewById is generic, so the cast to ImageView happens on assignment: a view
            // of another class under this id throws ClassCastException here instead of reaching
            // the missing-view message.
            ImageView imageDefaultMusic = ViewBindings.findChildViewById(rootView, id);
            if (imageDefaultMusic == null) {
                break missingId;
            }
            id = R.id.imageHeart;
            ImageView imageHeart = ViewBindings.findChildViewById(rootView, id);
            if (imageHeart == null) {
                break missingId;
            }
            id = R.id.imageThumb;
            ImageView imageThumb = ViewBindings.findChildViewById(rootView, id);
            if (imageThumb == null) {
                break missingId;
            }
            id = R.id.ivIconPlay;
            ImageView ivIconPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivIconPlay == null) {
                break missingId;
            }
            // Resource ids with underscores, such as layout_banner_ad here and tab_layout,
            // text_ad_loading and view_pager below, map to camelCase fields; renaming an id in the
            // layout means changing the matching R.id reference here.
            id = R.id.layout_banner_ad;
            FrameLayout layoutBannerAd = ViewBindings.findChildViewById(rootView, id);
            if (layoutBannerAd == null) {
                break missingId;
            }
            id = R.id.progressBarLoadWave;
            ProgressBar progressBarLoadWave = ViewBindings.findChildViewById(rootView, id);
            if (progressBarLoadWave == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.text_ad_loading;
            TextView textAdLoading = ViewBindings.findChildViewById(rootView, id);
            if (textAdLoading == null) {
                break missingId;
            }
            id = R.id.textLeftTime;
            TextView textLeftTime = ViewBindings.findChildViewById(rootView, id);
            if (textLeftTime == null) {
                break missingId;
            }
            id = R.id.textMusicDuration;
            TextView textMusicDuration = ViewBindings.findChildViewById(rootView, id);
            if (textMusicDuration == null) {
                break missingId;
            }
            id = R.id.textMusicName;
            TextView textMusicName = ViewBindings.findChildViewById(rootView, id);
            if (textMusicName == null) {
                break missingId;
            }
            id = R.id.textRightTime;
            TextView textRightTime = ViewBindings.findChildViewById(rootView, id);
            if (textRightTime == null) {
                break missingId;
            }
            id = R.id.textTotalTime;
            TextView textTotalTime = ViewBindings.findChildViewById(rootView, id);
            if (textTotalTime == null) {
                break missingId;
            }
            id = R.id.textUse;
            TextView textUse = ViewBindings.findChildViewById(rootView, id);
            if (textUse == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.videoProgressBar;
            LinearLayout videoProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (videoProgressBar == null) {
                break missingId;
            }
            id = R.id.viewControl;
            ConstraintLayout viewControl = ViewBindings.findChildViewById(rootView, id);
            if (viewControl == null) {
                break missingId;
            }
            id = R.id.viewIconPlay;
            RelativeLayout viewIconPlay = ViewBindings.findChildViewById(rootView, id);
            if (viewIconPlay == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.viewSelected;
            ConstraintLayout viewSelected = ViewBindings.findChildViewById(rootView, id);
            if (viewSelected == null) {
                break missingId;
            }
            id = R.id.viewTime;
            LinearLayout viewTime = ViewBindings.findChildViewById(rootView, id);
            if (viewTime == null) {
                break missingId;
            }
            id = R.id.wave;
            WaveformSeekBar wave = ViewBindings.findChildViewById(rootView, id);
            if (wave == null) {
                break missingId;
            }
            // Reached only when all 22 lookups succeeded; the cast fails with ClassCastException
            // if the layout's root is anything other than a ConstraintLayout.
            return new ActivitySelectMusicBinding((ConstraintLayout) rootView, imageDefaultMusic, imageHeart, imageThumb, ivIconPlay, layoutBannerAd, progressBarLoadWave, tabLayout, textAdLoading, textLeftTime, textMusicDuration, textMusicName, textRightTime, textTotalTime, textUse, toolbar, videoProgressBar, viewControl, viewIconPlay, viewPager, viewSelected, viewTime, wave);
        }
        // getResourceName gives the fully qualified package:type/entry name, so the message names
        // the exact id, for example the textUse entry when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so a screen never gets a binding with empty fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
