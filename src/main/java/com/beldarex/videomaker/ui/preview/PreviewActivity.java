/*
 * Shows a three-page introduction in a swipeable pager with a dots indicator and a Next button,
 * and a native ad above it unless the user is pro. createBinding inflates the layout and checks
 * every required view, initViews wires the click listener, ad, adapter and indicator, and onClick
 * steps currentPage through the pages. Leaving the last page with Next, or pressing back at any
 * point, starts HomeActivity and finishes this screen. The nested adapter builds each page
 * fragment from parallel arrays of title, message and icon resources.
 */
package com.beldarex.videomaker.ui.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.base.BaseActivity2;
import com.beldarex.videomaker.ui.HomeActivity;
import com.beldarex.videomaker.ui.photo_editor.view.CustomViewPager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.binding.DotsPagerBinding;

import model.NamedOption;

import previewpage.PreviewAdListener;

import previewpage.PreviewPageListener;

import previewpage.PreviewFragment;

import ads.NativeAdHolder;

public final class PreviewActivity extends BaseActivity2<DotsPagerBinding> implements View.OnClickListener {
    /**
     * Page index the Next button works from; it starts at 0, and onClick raises it by one up to 2,
     * the last of the adapter's three pages.
     */
    public int currentPage;

    /**
     * Inflates activity_preview without a parent and looks up each view the binding needs, nesting
     * one null check per view so the binding is only built when all of them are present.
     */
    @Override
    public DotsPagerBinding createBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_preview, null, false);
        // i always holds the ID currently being looked up, so when a lookup returns null the throw
        // below names exactly that view; for example, a missing ad_media leaves i at
        // R.id.ad_media.
        int i = R.id.ad_advertiser;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.ad_advertiser);
        if (textView != null) {
            i = R.id.ad_body;
            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.ad_body);
            if (textView2 != null) {
                i = R.id.ad_call_to_action;
                AppCompatButton appCompatButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.ad_call_to_action);
                if (appCompatButton != null) {
                    i = R.id.ad_headline;
                    TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.ad_headline);
                    if (textView3 != null) {
                        i = R.id.ad_icon;
                        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.ad_icon);
                        if (imageView != null) {
                            i = R.id.ad_media;
                            MediaView mediaView = (MediaView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.ad_media);
                            if (mediaView != null) {
                                i = R.id.ad_stars;
                                RatingBar ratingBar = (RatingBar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.ad_stars);
                                if (ratingBar != null) {
                                    i = R.id.layout_ad_native;
                                    FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.layout_ad_native);
                                    if (frameLayout != null) {
                                        i = R.id.layoutLoadingAd;
                                        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.layoutLoadingAd);
                                        if (shimmerFrameLayout != null) {
                                            i = R.id.layout_next;
                                            LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.layout_next);
                                            if (linearLayout != null) {
                                                i = R.id.layout_top_ad;
                                                LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.layout_top_ad);
                                                if (linearLayout2 != null) {
                                                    i = R.id.text_next;
                                                    TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.text_next);
                                                    if (textView4 != null) {
                                                        i = R.id.viewPager;
                                                        CustomViewPager customViewPager = (CustomViewPager) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.viewPager);
                                                        if (customViewPager != null) {
                                                            i = R.id.worm_dots_indicator;
                                                            DotsIndicator dotsIndicator = (DotsIndicator) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.worm_dots_indicator);
                                                            if (dotsIndicator != null) {
                                                                // The root is cast to ConstraintLayout, so the
                                                                // layout's root element must be one; the arguments
                                                                // follow the binding constructor's order.
                                                                return new DotsPagerBinding((ConstraintLayout) inflate, textView, textView2, appCompatButton, textView3, imageView, mediaView, ratingBar, frameLayout, shimmerFrameLayout, linearLayout, linearLayout2, textView4, customViewPager, dotsIndicator);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup failed; getResourceName turns the stored ID into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onClick(View view) {
        // Only clicks on the text_next view count. From page 0 a click moves currentPage to 1 and
        // the pager to page 1, from 1 it moves to 2, and a click on page 2 opens HomeActivity and
        // finishes; a value above 2 does nothing.
        if (view != null && view.getId() == R.id.text_next) {
            int i = this.currentPage;
            if (i == 2) {
                startActivity(new Intent(this, HomeActivity.class));
                finish();
            } else if (i < 2) {
                // currentPage is set before setCurrentItem, so it already holds the target page
                // when the pager moves.
                int i2 = i + 1;
                this.currentPage = i2;
                ((DotsPagerBinding) getBinding()).pager.setCurrentItem(i2);
            }
        }
    }

    @Override
    public void initViews() {
        ((DotsPagerBinding) getBinding()).titleText.setOnClickListener(this);
        // Pro users get no ad: the container is removed from the layout with GONE and no ad is
        // requested.
        if (isProUser()) {
            ((DotsPagerBinding) getBinding()).adContainer.setVisibility(View.GONE);
        } else {
            FrameLayout frameLayout = ((DotsPagerBinding) getBinding()).adContainer;
            // The ad is loaded into adContainer using layout_ad_native_lang; a PreviewAdListener
            // built with this activity is then assigned as the holder's listener.
            NativeAdHolder nativeAdHolder = new NativeAdHolder(this, frameLayout, "YOUR_NATIVE_AD_UNIT_ID", R.layout.layout_ad_native_lang, null);
            nativeAdHolder.loadAd();
            nativeAdHolder.listener = new PreviewAdListener(this);
        }
        // The adapter must be attached before the dots indicator below reads its page count. An
        // offscreen limit of 3 covers more than the two neighbours any of the three pages can
        // have, so every page fragment stays created while swiping.
        PreviewPagerAdapter previewPagerAdapter = new PreviewPagerAdapter(getSupportFragmentManager(), this);
        ((DotsPagerBinding) getBinding()).pager.setAdapter(previewPagerAdapter);
        ((DotsPagerBinding) getBinding()).pager.setOffscreenPageLimit(3);
        ((DotsPagerBinding) getBinding()).pager.addOnPageChangeListener(new PreviewPageListener(this));
        DotsIndicator dotsIndicatorView = ((DotsPagerBinding) getBinding()).dotsIndicator;
        ViewPager viewPager = ((DotsPagerBinding) getBinding()).pager;
        // Attach the dots indicator to the pager: it counts the adapter's pages (so the adapter is
        // set first) and redraws whenever the adapter's data changes.
        dotsIndicatorView.setViewPager(viewPager);
    }

    /**
     * Back always leaves the introduction for HomeActivity and finishes this activity, whatever
     * currentPage holds.
     */
    @Override
    public void handleBackPress() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /**
     * Supplies the three introduction pages; the constructor resolves icons, titles and messages
     * once, and getItem indexes all three arrays with the same position.
     */
    public static final class PreviewPagerAdapter extends FragmentPagerAdapter {
        public Context context;
        public Integer[] iconResIds;
        public String[] titles;
        public String[] messages;

        public PreviewPagerAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            // The context is used to resolve the strings below, so it must be set before them.
            this.context = context;
            this.iconResIds = new Integer[]{Integer.valueOf(R.drawable.ic_pre_1), Integer.valueOf(R.drawable.ic_pre_2), Integer.valueOf(R.drawable.ic_pre_3)};
            String[] strArr = new String[3];
            strArr[0] = this.context.getString(R.string.text_pre_1);
            strArr[1] = this.context.getString(R.string.text_pre_2);
            strArr[2] = this.context.getString(R.string.text_pre_3);
            this.titles = strArr;
            this.messages = new String[]{this.context.getString(R.string.text_msg_1), this.context.getString(R.string.text_msg_2), this.context.getString(R.string.text_msg_3)};
        }

        @Override
        public int getCount() {
            // This must match the array lengths; a larger value makes getItem index past the arrays and
            // throw.
            return 3;
        }

        @Override
        public Fragment getItem(int i) {
            // Position i picks the i-th entry of each array; for i = 1 the page gets text_pre_2,
            // text_msg_2 and ic_pre_2.
            NamedOption namedOption = new NamedOption(this.titles[i], this.messages[i], this.iconResIds[i].intValue());
            Bundle bundle = new Bundle();
            // The page model travels in the fragment's arguments under "extra_preview_model";
            // putSerializable requires NamedOption to be Serializable.
            bundle.putSerializable("extra_preview_model", namedOption);
            PreviewFragment previewFragment = new PreviewFragment();
            previewFragment.setArguments(bundle);
            return previewFragment;
        }
    }
}
