/*
 * Turns a picked asset path into a sticker on the maker's sticker view. It records the sticker in
 * the maker's history list, the sticker list adapter and the ItemRegistry, which are kept
 * index-aligned. The asset is decoded into a Drawable, added at half scale with the delete and
 * resize icons, and crop seeking is enabled. The new StickerItem's id is the registry count read
 * before its CropRange is appended, and the crop time view is then bound to that id.
 */
package app.clicks;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.base.BaseVideoMaker;
import com.beldarex.videomaker.ui.photo_editor.sticker.StickerView;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.binding.CropTimelineBinding;
import app.binding.ImageVideoMakerBinding;
import app.fragments.StickerFragment;
import app.picker.StickerAdapter;
import app.registry.CropRange;
import app.registry.ItemRegistry;
import app.registry.StickerItem;
import app.studio.list.StickerAddedAdapter;
import app.sticker.DrawableSticker;
import app.sticker.Sticker;
import app.sticker.TouchableDrawableSticker;

/**
 * Loads a picked asset as a drawable sticker, adds it to the sticker view
 * and registers it in the sticker list and the item registry.
 */
public final class AssetStickerLoader implements StickerAdapter.OnStickerSelectedListener {
    public final BaseVideoMaker maker;
    public final CropTimelineBinding binding;

    public AssetStickerLoader(BaseVideoMaker maker, CropTimelineBinding binding) {
        this.maker = maker;
        this.binding = binding;
    }

    @Override
    public void onStickerSelected(String assetPath) {
        Class<ItemRegistry> registryClass = ItemRegistry.class;
        AppCompatActivity activity = this.maker;
        Intrinsics.checkNotNullParameter(activity, "context");
        // Stays null if opening or decoding the asset throws, and the null check below then skips
        // all further work, so a bad path adds nothing.
        Drawable resource = null;
        try {
            resource = Drawable.createFromResourceStream(activity.getResources(), 
                new TypedValue(), activity.getResources().getAssets()
                .open(assetPath), null);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (resource != null) {
            BaseVideoMaker maker = this.maker;
            CropTimelineBinding cropBinding = this.binding;
            DrawableSticker sticker = new DrawableSticker(resource);
            // The tag carries the asset path. It is read back from the current sticker below and
            // passed into the StickerItem, and a null tag produces no item.
            sticker.tag = assetPath;
            // Scales to half size about the sticker's centre; shifting right by one halves each
            // dimension, so a 400 by 300 sticker pivots at 200, 150.
            sticker.matrix.postScale(0.5f, 0.5f, sticker.getWidth() >> 1, 
                sticker.getHeight() >> 1);
            ((ImageVideoMakerBinding)maker.getBinding()).stickerView.addSticker(sticker);
            StickerView stickerView = ((ImageVideoMakerBinding)maker.getBinding()).stickerView;
            // The delete and resize icons are set again after every addition.
            List icons = Arrays.asList(new TouchableDrawableSticker[]{maker.deleteIcon, maker.resizeIcon});
            Intrinsics.checkNotNullExpressionValue(icons, "asList(deleteIcon, resizeIcon)");
            stickerView.setIcons(icons);
            ((ImageVideoMakerBinding)maker.getBinding())
                .stickerView.setInteractive(true);
            cropBinding.cropTimeView.setDisableSeek(false);
            // The current sticker is cast to DrawableSticker below, so it must be of that type for
            // its tag to be read.
            Sticker currentSticker = ((ImageVideoMakerBinding)maker.getBinding()).stickerView.getCurrentSticker();
            if (currentSticker != null) {
                String stickerTag = ((DrawableSticker)currentSticker).tag;
                StickerItem newItem = null;
                if (stickerTag != null) {
                    // Double-checked lazy creation of the registry, locked on the class so
                    // concurrent callers build only one instance.
                    if (ItemRegistry.instance == null) {
                        synchronized (registryClass) {
                            if (ItemRegistry.instance == null) {
                                ItemRegistry.instance = new ItemRegistry();
                            }
                        }
                    }
                    ItemRegistry registry = ItemRegistry.instance;
                    // Read before the new CropRange is added further down, so with two ranges
                    // already registered the item gets id 2, the index its range will take.
                    int registrySize = 0;
                    if (registry != null) {
                        registrySize = registry.count();
                    }
                    int duration = maker.getStickerDuration() - 0;
                    newItem = new StickerItem(registrySize, stickerTag, 0, duration);
                }
                if (newItem != null) {
                    // The history list and the adapter list each get the item once, keeping their
                    // rows at the same indices.
                    maker.historyItems.add(newItem);
                    StickerAddedAdapter adapter = maker.stickerSelector;
                    Objects.requireNonNull(adapter);
                    adapter.items.add(newItem);
                    adapter.selectedItem = newItem;
                    // Moves the selection to the new last row: with three rows and row 0 selected,
                    // selectedPosition becomes 3, row 0 is redrawn and one row is inserted at 3.
                    int oldSelectedPosition = adapter.selectedPosition;
                    adapter.selectedPosition = adapter.items.size() - 1;
                    adapter.notifyItemChanged(oldSelectedPosition);
                    int currentSelected = adapter.selectedPosition;
                    adapter.notifyItemRangeInserted(currentSelected, 1);
                    if (ItemRegistry.instance == null) {
                        synchronized (registryClass) {
                            if (ItemRegistry.instance == null) {
                                ItemRegistry.instance = new ItemRegistry();
                            }
                        }
                    }
                    ItemRegistry registry = ItemRegistry.instance;
                    if (registry != null) {
                        int duration = maker.getStickerDuration() - 0;
                        // The range references the sticker itself and spans from 0 to the full
                        // sticker duration.
                        CropRange cropRange = new CropRange(currentSticker, 0, duration, 0);
                        registry.items.add(cropRange);
                    }
                    BaseVideoMaker.bindCropTimeView(maker, newItem.id, false);
                    // Pops the back stack only when the fragment in view_chain is a
                    // StickerFragment, leaving other fragments untouched.
                    if (maker.getSupportFragmentManager()
                        .findFragmentById(R.id.view_chain) instanceof StickerFragment) {
                        maker.getSupportFragmentManager().popBackStack();
                    }
                    cropBinding.cropTimeView.setShowCurrentProgress(true);
                }
            }
        }
    }
}
