package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.g0_2;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.b_2;
import com.bumptech.glide.g_2;
import com.beldarex.video.photoslideshow.videomaker.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.binding.TabPagerBinding;
import app.clicks.PremiumAndPurchaseClickListener;
import app.picker.StickerAdapter;

/**
 * Tabbed sticker picker with one tab per entry in paths. Both listener and paths must be set
 * before views are built. type 1 inflates the image layout; any other value inflates the video
 * layout.
 */
public final class StickerFragment extends BaseBindingFragment {
    public StickerAdapter.OnStickerSelectedListener listener;
    public ArrayList<String> paths;
    public int type = 1;

    public final class StickerPagerAdapter extends g0_2 {
        public StickerPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment r(int position) {
            ArrayList<String> stickers = new ArrayList<>();
            // Creates the shared repository the first time any page is built.
            if (StickerRepository.instance == null) {
                synchronized (StickerRepository.class) {
                    StickerRepository.instance = new StickerRepository();
                }
            }
            StickerRepository repository = StickerRepository.instance;
            int i = position + 1;
            if (repository != null) {
                switch (i) {
                    case 1 -> androidx.appcompat.widget.d_2.e(stickers, repository, 1);
                    case 2 -> androidx.appcompat.widget.d_2.e(stickers, repository, 2);
                    case 3 -> androidx.appcompat.widget.d_2.e(stickers, repository, 3);
                    case 4 -> androidx.appcompat.widget.d_2.e(stickers, repository, 4);
                    case 5 -> androidx.appcompat.widget.d_2.e(stickers, repository, 5);
                    case 6 -> androidx.appcompat.widget.d_2.e(stickers, repository, 6);
                    case 7 -> androidx.appcompat.widget.d_2.e(stickers, repository, 7);
                    case 8 -> androidx.appcompat.widget.d_2.e(stickers, repository, 8);
                    case 9 -> androidx.appcompat.widget.d_2.e(stickers, repository, 9);
                    case 10 -> androidx.appcompat.widget.d_2.e(stickers, repository, 10);
                    case 11 -> androidx.appcompat.widget.d_2.e(stickers, repository, 11);
                    default -> {
                    }
                }
            }
            // The listener is read when the page is created, so a later change to this field does
            // not reach pages that already exist.
            StickerAdapter.OnStickerSelectedListener mCurrentListener = StickerFragment.this.listener;
            Bundle bundle = new Bundle();
            // The list goes through the arguments bundle, while the listener is set as a plain
            // field.
            bundle.putStringArrayList("EXTRA_LIST_STICKER", stickers);
            StickerChildFragment stickerChildFragment = new StickerChildFragment();
            stickerChildFragment.setArguments(bundle);
            stickerChildFragment.listener = mCurrentListener;
            return stickerChildFragment;
        }

        @Override
        public int j() {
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
        // Without a listener or paths there is nothing to pick from, so the screen is left instead
        // of building empty tabs.
        if (this.listener == null || this.paths == null) {
            // Nothing to show: leave the screen
            ComponentActivity activity = this.hostActivity;
            if (activity != null) {
                OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                if (dispatcher != null) {
                    dispatcher.b();
                }
                return;
            }
            return;
        }
        // The child fragment manager makes the pages owned by this fragment.
        FragmentManager supportFragmentManager = getChildFragmentManager();
        c0.a_2.h(supportFragmentManager, "childFragmentManager");
        requireContext();
        StickerPagerAdapter stickerPagerAdapter = new StickerPagerAdapter(supportFragmentManager);
        ((TabPagerBinding) getBinding()).pager.setAdapter(stickerPagerAdapter);
        ((TabPagerBinding) getBinding()).pager.setOffscreenPageLimit(7);
        ((TabPagerBinding) getBinding()).tabs.setupWithViewPager(((TabPagerBinding) getBinding()).pager);
        // setupWithViewPager creates one tab per page, so tab index n lines up with paths.get(n).
        ArrayList<String> arrayList = this.paths;
        if (arrayList != null) {
            int size = arrayList.size();
            for (int indexOfFirst = 0; indexOfFirst < size; indexOfFirst++) {
                TabLayout.g_2 _tab = ((TabPagerBinding) getBinding()).tabs.g(indexOfFirst);
                if (_tab != null) {
                    View inflate = LayoutInflater.from(((TabPagerBinding) getBinding()).tabs.getContext()).inflate(R.layout.item_tab_layout, null);
                    c0.a_2.h(inflate, "from(mBinding.tabLayoutS\u2026ut.item_tab_layout, null)");
                    int i = R.id.iv_icon;
                    ImageView imageView = (ImageView) y9.a_2.j(inflate, i);
                    if (imageView != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;

                        String path = "file:///android_asset/" + arrayList.get(indexOfFirst);
                        g_2 load = b_2.d(requireContext()).k();
                        load.A(path);
                        ((g_2) ((g_2) load.n(R.drawable.bg_place_holder_image)).j(R.drawable.bg_place_holder_image)).z(imageView);
                        // Use the inflated icon layout as the tab's custom view
                        _tab.e = constraintLayout;
                        _tab.b();
                    } else {
                        // The tab layout must contain iv_icon; without it, building the views
                        // fails.
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                    }
                }
            }
        }
        ((TabPagerBinding) getBinding()).logo.setOnClickListener(new PremiumAndPurchaseClickListener(this, 2));
    }

    /**
     * Both layouts must contain all five ids below, because the same lookups run for either type.
     */
    @Override
    public t1.a_2 createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        c0.a_2.i(layoutInflater, "layoutInflater");
        View inflate;
        if (this.type == 1) {
            inflate = layoutInflater.inflate(R.layout.fragment_sticker_image, viewGroup, false);
            c0.a_2.h(inflate, "{\n            layoutInfl\u2026ntainer, false)\n        }");
        } else {
            inflate = layoutInflater.inflate(R.layout.fragment_sticker_video, viewGroup, false);
            c0.a_2.h(inflate, "{\n            layoutInfl\u2026ntainer, false)\n        }");
        }
        // Look up each view in turn; the id of the first missing one is reported
        int id = R.id.container_menu_bottom;
        ConstraintLayout containerMenuBottom = (ConstraintLayout) y9.a_2.j(inflate, R.id.container_menu_bottom);
        if (containerMenuBottom != null) {
            id = R.id.imageDoneSticker;
            ImageView imageDoneSticker = (ImageView) y9.a_2.j(inflate, R.id.imageDoneSticker);
            if (imageDoneSticker != null) {
                ConstraintLayout root = (ConstraintLayout) inflate;
                id = R.id.tabLayoutSticker;
                TabLayout tabLayoutSticker = (TabLayout) y9.a_2.j(inflate, R.id.tabLayoutSticker);
                if (tabLayoutSticker != null) {
                    id = R.id.view_bttom;
                    LinearLayout viewBottom = (LinearLayout) y9.a_2.j(inflate, R.id.view_bttom);
                    if (viewBottom != null) {
                        id = R.id.viewPagerSticker;
                        ViewPager viewPagerSticker = (ViewPager) y9.a_2.j(inflate, R.id.viewPagerSticker);
                        if (viewPagerSticker != null) {
                            // The root view is passed twice: once as the root and once as a named
                            // child.
                            return new TabPagerBinding(root, containerMenuBottom, imageDoneSticker, root, tabLayoutSticker, viewBottom, viewPagerSticker);
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
