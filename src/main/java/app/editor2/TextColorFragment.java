/*
 * Hosts a tab strip over a three-page pager for editing a text sticker's text color, outline and
 * background. createBinding inflates the layout and requires both the tab layout and the pager.
 * initViews attaches the adapter, links the tabs to the pager and replaces each tab with a custom
 * title view. Each page is a TabTextColorEditFragment built with the current config and a shared
 * callback. The callback forwards page events to listener.
 */
package app.editor2;

import android.content.Context;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.ui.photo_editor.view.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

import app.binding.TabViewPagerBinding;
import app.fragments.BaseBindingFragment;
import app.fragments.StickerCallback;
import app.fragments.TextOption;
import app.fragments.TabTextColorEditFragment;
import app.sticker.TextSticker;

import kotlin.jvm.internal.Intrinsics;

public final class TextColorFragment extends BaseBindingFragment {
    /**
     * Handed to each page when the adapter creates it, so a later change reaches only pages
     * created after it.
     */
    public TextSticker config;
    /**
     * When listener is null, style events from the pages are dropped.
     */
    public StyleListener listener;
    public StickerCallback styleCallback;

    public TextColorFragment() {
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        // Both page events are forwarded with their index and option. onStickerSelected becomes
        // onStyleChanged, and onStickerChanged becomes onStyleApplied. The configure argument is
        // not passed on.
        this.styleCallback = new StickerCallback() {
            @Override
            public void onStickerSelected(int index, TextOption textStyle) {
                Intrinsics.checkNotNullParameter(textStyle, "textStyle");
                StyleListener styleListener = TextColorFragment.this.listener;
                if (styleListener != null)
                    styleListener.onStyleChanged(index, textStyle);
            }

            @Override
            public void onStickerChanged(int index, TextSticker configure, TextOption textStyle) {
                Intrinsics.checkNotNullParameter(textStyle, "textStyle");
                StyleListener styleListener = TextColorFragment.this.listener;
                if (styleListener != null)
                    styleListener.onStyleApplied(index, textStyle);

            }
        };
    }

    @Override
    public final void initViews() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        TextColorPagerAdapter textColorPagerAdapter = new TextColorPagerAdapter(childFragmentManager, requireContext);
        ((TabViewPagerBinding) getBinding()).viewPager.setAdapter(textColorPagerAdapter);
        ((TabViewPagerBinding) getBinding()).viewPager.setOffscreenPageLimit(3);
        ((TabViewPagerBinding) getBinding()).viewPager.swipeDisabled = true;
        ((TabViewPagerBinding) getBinding()).tabs.setupWithViewPager(((TabViewPagerBinding) getBinding()).viewPager);
        // The loop tries four positions, but the pager yields three tabs. getTabAt returns null
        // for position 3, so that tab is skipped.
        for (int position = 0; position < 4; position++) {
            TabLayout.Tab tab = ((TabViewPagerBinding) getBinding()).tabs.getTabAt(position);
            if (tab != null) {
                View view = LayoutInflater.from(((TabViewPagerBinding) getBinding()).tabs.getContext()).inflate(R.layout.item_tab_color, null);
                Intrinsics.checkNotNullExpressionValue(view, "from(mBinding.tabLayoutC…out.item_tab_color, null)");
                TextView tvTabTitle = (TextView) view.findViewById(R.id.text);
                // Position 0 shows the "text" string, 1 shows "outline" and 2 shows "background".
                // These custom views replace the adapter's page titles, including "color" for page
                // 0.
                if (position != 0) {
                    if (position != 1) {
                        if (position == 2 && tvTabTitle != null)
                            tvTabTitle.setText(requireContext().getText(R.string.background));
                    } else if (tvTabTitle != null)
                        tvTabTitle.setText(requireContext().getText(R.string.outline));
                } else if (tvTabTitle != null)
                    tvTabTitle.setText(requireContext().getText(R.string.text));
                tab.setCustomView(view);
            }
        }
    }

    @Override
    public ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_tab_text_color, parent, false);
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, R.id.tabLayoutColor);
        CustomViewPager customViewPager;

        // The pager is looked up only when the tab layout was found. The message names whichever
        // of the two was missing first.
        if (tabLayout == null || (customViewPager = (CustomViewPager) ViewBindings.findChildViewById(inflate, R.id.viewPagerColor)) == null)
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(tabLayout == null ? R.id.tabLayoutColor : R.id.viewPagerColor)));
        // The root of fragment_tab_text_color must be a ConstraintLayout.
        return new TabViewPagerBinding((ConstraintLayout) inflate, tabLayout, customViewPager);
    }

    /**
     * An inner class so that each new page can read the enclosing fragment's styleCallback and
     * config.
     */
    public final class TextColorPagerAdapter extends FragmentStatePagerAdapter {
        public Context context;

        public TextColorPagerAdapter(FragmentManager fm2, Context context) {
            super(fm2);
            this.context = context;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            String str;
            if (position == 0) {
                str = this.context.getString(R.string.color);
            } else if (position == 1) {
                str = this.context.getString(R.string.outline);
            } else if (position != 2) {
                str = null;
            } else {
                str = this.context.getString(R.string.background);
            }
            return str;
        }

        @Override
        public final Fragment getItem(int position) {
            // Position 1 yields an outline page and position 2 a background page. Every other
            // position, including 0, yields a text color page.
            if (position == 1) {
                TextOption textOption = TextOption.OUT_LINE;
                TextColorFragment textColorFragment = TextColorFragment.this;
                return TabTextColorEditFragment.Companion.newInstance(textOption, textColorFragment.styleCallback, textColorFragment.config);
            } else if (position != 2) {
                TextOption textOption2 = TextOption.TEXT_COLOR;
                TextColorFragment textColorFragment2 = TextColorFragment.this;
                return TabTextColorEditFragment.Companion.newInstance(textOption2, textColorFragment2.styleCallback, textColorFragment2.config);
            } else {
                TextOption textOption3 = TextOption.BACKGROUND_COLOR;
                TextColorFragment textColorFragment3 = TextColorFragment.this;
                return TabTextColorEditFragment.Companion.newInstance(textOption3, textColorFragment3.styleCallback, textColorFragment3.config);
            }
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * Implemented by the screen that applies the chosen text style to the sticker.
     */
    public interface StyleListener {
        void onStyleChanged(int index, TextOption textStyle);

        void onStyleApplied(int index, TextOption textStyle);
    }
}
