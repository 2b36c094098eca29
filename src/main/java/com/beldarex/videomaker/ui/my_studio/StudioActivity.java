/*
 * Builds the "my studio" screen: a toolbar, a two-page pager of studio fragments (video, then
 * photo) tied to a tab bar with custom icon tabs, and, for users who are not pro, an adaptive
 * banner ad. createBinding resolves every required child view before initViews reads them through
 * getBinding. StudioPagerAdapter supplies the pages and titles, and setupWithViewPager turns those
 * titles into tabs, which initViews then restyles. On back, a counter stored under the
 * "pref_count_activity" preference key, the same key PhotoViewActivity uses, may be advanced
 * before the activity finishes.
 */
package com.beldarex.videomaker.ui.my_studio;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.application.VideoMakerApplication;
import com.beldarex.videomaker.base.BaseActivity2;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.tabs.TabLayout;

import app.media.AppUtils;
import app.media.RemoteConfigManager;

import app.studio.dialog.MediaType;
import app.studio.dialog.StudioLoadingListener;
import app.studio.dialog.StudioVideoFragment;

import app.binding.ActivityStudioBinding;
import app.binding.ToolbarBinding;

import app.callbacks.ToolClickListener;

import ads.BannerAd;

import kotlin.jvm.internal.Intrinsics;

public final class StudioActivity extends BaseActivity2 {
    /**
     * Used as the starting count when the exit counter preference has never been written.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Each lookup is nested inside the previous null check, so the first missing view stops the
     * chain; the root must be a ConstraintLayout for the cast in the final constructor call.
     */
    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_studio, null, false);
        // Remembers which view is being looked up, for the error message below
        int id = R.id.layout_banner_ad;
        FrameLayout layoutBannerAd = (FrameLayout) ViewBindings.findChildViewById(view, R.id.layout_banner_ad);
        if (layoutBannerAd != null) {
            id = R.id.layout_toolbar;
            View layoutToolbar = ViewBindings.findChildViewById(view, R.id.layout_toolbar);
            if (layoutToolbar != null) {
                ToolbarBinding toolbarBinding = ToolbarBinding.bind(layoutToolbar);
                id = R.id.main_container;
                FrameLayout mainContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.main_container);
                if (mainContainer != null) {
                    id = R.id.tabLayoutStudio;
                    TabLayout tabLayoutStudio = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayoutStudio);
                    if (tabLayoutStudio != null) {
                        id = R.id.text_ad_loading;
                        TextView textAdLoading = (TextView) ViewBindings.findChildViewById(view, R.id.text_ad_loading);
                        if (textAdLoading != null) {
                            id = R.id.viewPager;
                            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.viewPager);
                            if (viewPager != null) {
                                return new ActivityStudioBinding((ConstraintLayout) view, layoutBannerAd, toolbarBinding,
                                        mainContainer, tabLayoutStudio, textAdLoading, viewPager);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and id still holds that view's id; for
        // example, a layout without viewPager reports the resource name of R.id.viewPager.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs after createBinding, so every binding field cast here is non-null; it sets up the
     * toolbar, then the pager with its tabs, then either hides the banner slot or sizes and loads
     * the banner.
     */
    @Override
    public void initViews() {
        ((ActivityStudioBinding) getBinding()).layoutToolbar.toolbar.setTitle(R.string.my_studio);
        ((ActivityStudioBinding) getBinding()).layoutToolbar.toolbar.setNavigationOnClickListener(new ToolClickListener(this, 1));
        final StudioPagerAdapter studioPagerAdapter = new StudioPagerAdapter(getSupportFragmentManager(), this);
        ((ActivityStudioBinding) getBinding()).viewPager.setAdapter(studioPagerAdapter);
        ((ActivityStudioBinding) getBinding()).viewPager.setOffscreenPageLimit(2);

        ((ActivityStudioBinding) getBinding()).tabLayoutStudio.setupWithViewPager(((ActivityStudioBinding) getBinding()).viewPager);
        final TabLayout tabLayout = ((ActivityStudioBinding) getBinding()).tabLayoutStudio;
        Intrinsics.checkNotNullExpressionValue(tabLayout, "mBinding.tabLayoutStudio");
        // Loops over indices 0 to 2, but the adapter reports 2 pages, so setupWithViewPager has
        // created only tabs 0 and 1; getTabAt(2) returns null and the check below skips it.
        for (int i = 0; i < 3; i++) {
            final TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                final View inflate = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.item_tab_studio_layout, (ViewGroup) null);
                final ImageView imageView = inflate
                        .findViewById(R.id.iv_icon);
                // Tab 0 (the video page) gets the video icon and tab 1 (the photo page) gets the
                // photo icon; any other index keeps the image from the item layout.
                if (i != 0) {
                    if (i == 1) {
                        imageView.setImageResource(R.drawable.ic_tab_studio_photo);
                    }
                } else {
                    imageView.setImageResource(R.drawable.ic_tab_studio_video);
                }
                tabAt.setCustomView(inflate);
            }
        }

        // Pro users get no banner: the container is set to GONE so it takes no space, and no ad is
        // created.
        if (isProUser()) {
            ((ActivityStudioBinding) getBinding()).layoutBannerAd.setVisibility(View.GONE);
        } else {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float density = outMetrics.density;
            float widthPixels = outMetrics.widthPixels;

            // Converts the screen width from pixels to dp, since the adaptive banner size is
            // requested in dp; for example, 1080 px at density 2.75 gives 392 dp (392.7
            // truncated).
            int horizontalSize = (int) (widthPixels / density);
            AdSize defaultBannerSizes = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, horizontalSize);

            // The loading text is sized to the full screen width and the banner's height in
            // pixels, so it takes the same space the banner will need before the ad loads.
            ViewGroup.LayoutParams adsSpaceLayout = ((ActivityStudioBinding) getBinding()).textAdLoading.getLayoutParams();
            adsSpaceLayout.width = (int) widthPixels;
            adsSpaceLayout.height = defaultBannerSizes.getHeightInPixels(this);
            ((ActivityStudioBinding) getBinding()).textAdLoading.invalidate();

            FrameLayout bannerAdsContainer = ((ActivityStudioBinding) getBinding()).layoutBannerAd;
            Intrinsics.checkNotNullExpressionValue(bannerAdsContainer, "mBinding.layoutBannerAd");
            BannerAd bannerAd = new BannerAd(this, bannerAdsContainer, null);
            bannerAd.listener = new StudioLoadingListener(this);

            // Defaults to true and is replaced by useCollapsibleBanner only when both the
            // application and its config are present.
            boolean enableAds = true;
            RemoteConfigManager adConfig = null;
            VideoMakerApplication currentApp = getVideoMakerApplication();
            if (currentApp != null) {
                adConfig = currentApp.adConfig;
            }
            if (adConfig != null) {
                enableAds = adConfig.useCollapsibleBanner;
            }

            // Left empty when there is no config or it has no supportBannerCountries.
            String countryFiltered = "";
            // The application and config are fetched again; as above, either may be null, and then
            // countryFiltered stays empty.
            currentApp = getVideoMakerApplication();
            adConfig = currentApp != null ? currentApp.adConfig : null;
            if (adConfig != null && adConfig.supportBannerCountries != null) {
                countryFiltered = adConfig.supportBannerCountries;
            }

            if ((AppUtils.isNotVietnamese(this) && enableAds) || AppUtils.isCountryInList(this, countryFiltered)) {
                bannerAd.withAdUnitId("ca-app-pub-3940256099942544/9214589741");
                bannerAd.loadAd();
            } else {
                bannerAd.withAdUnitId("ca-app-pub-3940256099942544/9214589741");
                bannerAd.loadAd();
            }
        }
    }

    /**
     * Always finishes after the counter step. timeSkipped is 4 unless the application holds a
     * config, in which case timeoutSeconds is used; it is the divisor below, so it must be nonzero
     * after the cast to int.
     */
    @Override
    public void handleBackPress() {
        Application application = getApplication();

        long timeSkipped = 4L;
        if (application instanceof VideoMakerApplication) {
            RemoteConfigManager adConfig = ((VideoMakerApplication) application).adConfig;
            if (adConfig != null) {
                timeSkipped = adConfig.timeoutSeconds;
            }
        }

        // Counts activity exits in the shared preferences
        SharedPreferences sharedPreferences = getSharedPreferences("video_maker_preference", MODE_PRIVATE);
        int countBackPressed = sharedPreferences.getInt("pref_count_activity", DEFAULT_INDEX);
        // With timeSkipped 4, the stored count goes 0→1→2→3 on successive exits; at 3 the
        // remainder is 3, which is neither 0 nor below 3, so no new value is written. With
        // timeSkipped 1 the remainder is always 0, and the count grows on every exit.
        int remain = countBackPressed % (int) timeSkipped;

        if (remain == 0 || remain < timeSkipped - 1L) {
            countBackPressed++;
            sharedPreferences = getSharedPreferences("video_maker_preference", MODE_PRIVATE);
            sharedPreferences.edit().putInt("pref_count_activity", countBackPressed).apply();
        }

        finish();
    }

    /**
     * Supplies the two studio pages; both come from StudioVideoFragment.newInstance and differ
     * only in the MediaType passed.
     */
    public static final class StudioPagerAdapter extends FragmentPagerAdapter {
        /**
         * Used only to resolve the page title strings; StudioActivity passes itself.
         */
        public Context context;

        public StudioPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            Intrinsics.checkNotNull(fm);
            this.context = context;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles feed the tabs built by setupWithViewPager; positions past 1 get a null title.
            switch (position) {
                case 0:
                    return context.getString(R.string.video);
                case 1:
                    return context.getString(R.string.photo);
                default:
                    return null;
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 and 1 fall back to a video page, although with getCount at 2 the
            // pager asks only for 0 and 1.
            switch (position) {
                case 0:
                    return StudioVideoFragment.newInstance(MediaType.VIDEO);
                case 1:
                    return StudioVideoFragment.newInstance(MediaType.PHOTO);
                default:
                    return StudioVideoFragment.newInstance(MediaType.VIDEO);
            }
        }

        @Override
        public int getCount() {
            // Fixes the page count at 2, which bounds both the positions given to getItem and the
            // tabs the tab layout creates.
            return 2;
        }
    }
}
