/*
 * Shows sticker groups as tabs over a ViewPager. createBinding inflates one of two layouts, chosen
 * by `type`, into a TabPagerBinding. initViews then attaches a pager adapter whose page count is
 * the size of `paths` and whose pages are StickerChildFragments filled from the shared
 * StickerRepository, and gives each tab an icon loaded with Glide from the entry of `paths` at the
 * same index. `listener` and `paths` must both be set before initViews runs; if either is null,
 * the fragment asks the host activity to go back instead.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.beldarex.video.photoslideshow.videomaker.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.binding.TabPagerBinding;
import app.clicks.PremiumAndPurchaseClickListener;
import app.picker.StickerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class StickerFragment extends BaseBindingFragment {
    /**
     * Handed to each child page as it is created in getItem; a null value makes initViews leave
     * the screen.
     */
    public StickerAdapter.OnStickerSelectedListener listener;
    /**
     * Asset-relative tab icon paths; its size sets both the page count and the tab count, so index
     * n pairs with sticker group n + 1.
     */
    public ArrayList<String> paths;
    /**
     * 1 selects the image sticker layout in createBinding; any other value selects the video
     * layout.
     */
    public int type = 1;

    /**
     * Inner (non-static) adapter, so every getItem and getCount call reads the outer fragment's
     * current listener and paths.
     */
    public final class StickerPagerAdapter extends FragmentStatePagerAdapter {
        public StickerPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            ArrayList<String> stickers = new ArrayList<>();
            // Creates the shared repository on first use so that later pages reuse its cached
            // lists.
            if (StickerRepository.instance == null) {
                synchronized (StickerRepository.class) {
                    StickerRepository.instance = new StickerRepository();
                }
            }
            StickerRepository repository = StickerRepository.instance;
            // Pager positions start at 0 but groups start at 1, so position 0 loads group 1 and
            // position 10 loads group 11; any position past 10 hits the default branch and yields
            // an empty page.
            int i = position + 1;
            if (repository != null) {
                switch (i) {
                    case 1 -> stickers.addAll(repository.getStickers(1));
                    case 2 -> stickers.addAll(repository.getStickers(2));
                    case 3 -> stickers.addAll(repository.getStickers(3));
                    case 4 -> stickers.addAll(repository.getStickers(4));
                    case 5 -> stickers.addAll(repository.getStickers(5));
                    case 6 -> stickers.addAll(repository.getStickers(6));
                    case 7 -> stickers.addAll(repository.getStickers(7));
                    case 8 -> stickers.addAll(repository.getStickers(8));
                    case 9 -> stickers.addAll(repository.getStickers(9));
                    case 10 -> stickers.addAll(repository.getStickers(10));
                    case 11 -> stickers.addAll(repository.getStickers(11));
                    default -> {
                    }
                }
            }
            StickerAdapter.OnStickerSelectedListener mCurrentListener = StickerFragment.this.listener;
            Bundle bundle = new Bundle();
            // The list copied from the repository reaches the child through its arguments Bundle
            // under this key.
            bundle.putStringArrayList("EXTRA_LIST_STICKER", stickers);
            StickerChildFragment stickerChildFragment = new StickerChildFragment();
            stickerChildFragment.setArguments(bundle);
            // The listener is set as a plain field rather than stored in the Bundle.
            stickerChildFragment.stickerListener = mCurrentListener;
            return stickerChildFragment;
        }

        @Override
        public int getCount() {
            // A null paths list gives 0 pages; with 11 paths there are 11 pages, one per
            // repository group.
            ArrayList<String> arrayList = StickerFragment.this.paths;
            if (arrayList == null) {
                return 0;
            }
            return arrayList.size();
        }
    }

    public static final int DEFAULT_MODE = 0;

    @Override
    public void initViews() {
        if (this.listener == null || this.paths == null) {
            // Nothing to show: leave the screen
            ComponentActivity activity = this.hostActivity;
            if (activity != null) {
                OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                if (dispatcher != null) {
                    dispatcher.onBackPressed();
                }
                // Both branches return, so neither the adapter nor the tabs are set up without a
                // listener and paths.
                return;
            }
            return;
        }
        FragmentManager supportFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "childFragmentManager");
        // requireContext throws if the fragment has no context, which stops setup before the
        // adapter is built; its return value is not used.
        requireContext();
        // setupWithViewPager creates the tabs from this adapter, so tabs exist only after the
        // adapter is set; an offscreen limit of 7 keeps up to seven pages on each side of the
        // current one alive.
        StickerPagerAdapter stickerPagerAdapter = new StickerPagerAdapter(supportFragmentManager);
        ((TabPagerBinding) getBinding()).pager.setAdapter(stickerPagerAdapter);
        ((TabPagerBinding) getBinding()).pager.setOffscreenPageLimit(7);
        ((TabPagerBinding) getBinding()).tabs.setupWithViewPager(((TabPagerBinding) getBinding()).pager);
        ArrayList<String> arrayList = this.paths;
        if (arrayList != null) {
            int size = arrayList.size();
            for (int indexOfFirst = 0; indexOfFirst < size; indexOfFirst++) {
                // The tab count comes from getCount, which equals paths.size, so each index
                // normally has a tab; a null tab is skipped.
                TabLayout.Tab _tab = ((TabPagerBinding) getBinding()).tabs.getTabAt(indexOfFirst);
                if (_tab != null) {
                    // Inflated with a null parent because the view is attached later as the tab's
                    // custom view.
                    View inflate = LayoutInflater.from(((TabPagerBinding) getBinding()).tabs.getContext()).inflate(R.layout.item_tab_layout, null);
                    Intrinsics.checkNotNullExpressionValue(inflate, "from(mBinding.tabLayoutS\u2026ut.item_tab_layout, null)");
                    int i = R.id.iv_icon;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
                    if (imageView != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;

                        String path = "file:///android_asset/" + arrayList.get(indexOfFirst);
                        RequestBuilder<Drawable> load = Glide.with(requireContext()).asDrawable();
                        load.load(path);
                        // The same placeholder drawable shows while the icon loads and if the load
                        // fails.
                        load.placeholder(R.drawable.bg_place_holder_image).error(R.drawable.bg_place_holder_image).into(imageView);
                        // Use the inflated icon layout as the tab's custom view
                        _tab.setCustomView(constraintLayout);
                    } else {
                        // Fails fast, naming the icon view that the tab layout lacks.
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                    }
                }
            }
        }
        ((TabPagerBinding) getBinding()).logo.setOnClickListener(new PremiumAndPurchaseClickListener(this, 2));
    }

    @Override
    public ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        View inflate;
        if (this.type == 1) {
            inflate = layoutInflater.inflate(R.layout.fragment_sticker_image, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "{\n            layoutInfl\u2026ntainer, false)\n        }");
        } else {
            inflate = layoutInflater.inflate(R.layout.fragment_sticker_video, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "{\n            layoutInfl\u2026ntainer, false)\n        }");
        }
        // Look up each view in turn; the id of the first missing one is reported
        int id = R.id.container_menu_bottom;
        ConstraintLayout containerMenuBottom = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.container_menu_bottom);
        if (containerMenuBottom != null) {
            id = R.id.imageDoneSticker;
            ImageView imageDoneSticker = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imageDoneSticker);
            if (imageDoneSticker != null) {
                // The root layout is passed twice to the binding: once as its root and once as
                // another constructor argument.
                ConstraintLayout root = (ConstraintLayout) inflate;
                id = R.id.tabLayoutSticker;
                TabLayout tabLayoutSticker = (TabLayout) ViewBindings.findChildViewById(inflate, R.id.tabLayoutSticker);
                if (tabLayoutSticker != null) {
                    id = R.id.view_bttom;
                    LinearLayout viewBottom = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.view_bttom);
                    if (viewBottom != null) {
                        id = R.id.viewPagerSticker;
                        ViewPager viewPagerSticker = (ViewPager) ViewBindings.findChildViewById(inflate, R.id.viewPagerSticker);
                        if (viewPagerSticker != null) {
                            return new TabPagerBinding(root, containerMenuBottom, imageDoneSticker, root, tabLayoutSticker, viewBottom, viewPagerSticker);
                        }
                    }
                }
            }
        }
        // id still holds the first view that was not found, so the message names that view by its
        // full resource name.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
