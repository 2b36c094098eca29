package app.editor2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.background.BackgroundItems;
import app.binding.DurationPanelBinding;
import app.binding.ImageVideoMakerBinding;
import app.imageslideshow.ChangeSeekLambda;
import app.picker.ColorAdapter;
import app.studio.list.BlurAdapter;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.ui.photo_editor.sticker.StickerView;
import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;
import com.beldarex.videomaker.ui.setting.SettingActivity;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;

import model.SpeedSetting;

import slideshow.SlideshowPlayer;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Same dispatch scheme as the other listener: caseId picks the action and owner must match its
 * cast. Any id above 2 opens the background tool.
 */
public final class BackgroundClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object owner;

    public BackgroundClickListener(Object owner, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (caseId) {
            case 0:
                TextInputFragment this_with = (TextInputFragment) owner;
                int defaultIndex = TextInputFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this_with, "this$0");
                this_with.dismiss();
                return;
            case 1:
                SelectMediaActivity select_Photo_Activity = (SelectMediaActivity) owner;
                int selectMediaIndex = SelectMediaActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(select_Photo_Activity, "this$0");
                select_Photo_Activity.handleSelectClick();
                return;
            case 2:
                SettingActivity this_with2 = (SettingActivity) owner;
                int settingIndex = SettingActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this_with2, "this$0");
                this_with2.finish();
                return;
            default:
                ImageVideoMakerActivity this_with3 = (ImageVideoMakerActivity) owner;
                int videoMakerPosition = ImageVideoMakerActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(this_with3, "this$0");
                // Mode 12 is the one this branch switches to, so clicking again while it is open,
                // or while inactive, does nothing.
                if (this_with3.toolMode == 12 || !this_with3.isActive()) {
                    return;
                }
                ((ImageVideoMakerBinding) this_with3.getBinding()).stickerView.setTypeSticker(StickerView.StickerType.NONE);
                // Alpha is cleared before the mode changes and set again after, so the two calls
                // must stay around setToolMode.
                this_with3.setToolAlpha(false);
                this_with3.setToolMode(12);
                this_with3.setToolAlpha(true);
                View inflate = View.inflate(this_with3, R.layout.layout_change_background, null);
                // missingId tracks which lookup is being tried, so the exception at the end names
                // the view that was absent.
                int missingId = R.id.recycleViewBlur;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycleViewBlur);
                if (recyclerView != null) {
                    missingId = R.id.recycleViewColor;
                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycleViewColor);
                    if (recyclerView2 != null) {
                        ScrollView root = (ScrollView) inflate;
                        DurationPanelBinding durationPanelBinding = new DurationPanelBinding(root, recyclerView, recyclerView2, root);
                        Intrinsics.checkNotNullExpressionValue(root, "view.root");
                        this_with3.showToolsView(root);
                        this_with3.colorPicker.replaceItems(BackgroundItems.createList());
                        SlideshowPlayer slideShowData = this_with3.slideShowData;
                        // -1 stands for no selection; it also matches a color entry whose value is
                        // -1.
                        int selectedColor = -1;
                        if (slideShowData != null) {
                            SpeedSetting speedSetting = slideShowData.playIcon;
                            if (speedSetting != null) {
                                // A second list is built only to find the position, so its order
                                // must match the one handed to the adapter.
                                ArrayList<SpeedSetting> speeds = BackgroundItems.createList();
                                int size = speeds.size();
                                int selectedIndex = 0;
                                // position of the current item in the list, or -1
                                while (true) {
                                    if (selectedIndex >= size) {
                                        // No entry with the current speed gives -1.
                                        selectedIndex = -1;
                                        break;
                                    }
                                    if (speedSetting.speed == speeds.get(selectedIndex).speed) {
                                        break;
                                    }
                                    selectedIndex++;
                                }
                                BlurAdapter speedAdapter = this_with3.colorPicker;
                                // The new position is stored before e is called with both the new
                                // and the previous position.
                                int previousPosition = speedAdapter.selectedPosition;
                                speedAdapter.selectedPosition = selectedIndex;
                                speedAdapter.notifyItemChanged(selectedIndex);
                                speedAdapter.notifyItemChanged(previousPosition);
                            }
                        }
                        RecyclerView recyclerView3 = durationPanelBinding.recycleViewBlur;
                        recyclerView3.setHasFixedSize(true);
                        recyclerView3.setLayoutManager(new LinearLayoutManager(this_with3, 0, false));
                        recyclerView3.setAdapter(this_with3.colorPicker);
                        RecyclerView recyclerView4 = durationPanelBinding.recycleViewColor;
                        recyclerView4.setHasFixedSize(true);
                        recyclerView4.setLayoutManager(new LinearLayoutManager(this_with3, 0, false));
                        RecyclerView recyclerView5 = durationPanelBinding.recycleViewColor;
                        ColorAdapter colorAdapter = this_with3.colorAdapter;
                        if (colorAdapter != null) {
                            recyclerView5.setAdapter(colorAdapter);
                            ColorAdapter colorAdapter2 = this_with3.colorAdapter;
                            if (colorAdapter2 != null) {
                                SlideshowPlayer slideShowData2 = this_with3.slideShowData;
                                if (slideShowData2 != null) {
                                    selectedColor = slideShowData2.frameIndex;
                                }
                                ChangeSeekLambda function1 = new ChangeSeekLambda(durationPanelBinding);
                                int colorCount = colorAdapter2.items.size();
                                // Stops at the first match. When none matches, selectedPosition
                                // keeps its earlier value and e is still called with it.
                                for (int index = 0; index < colorCount; index++) {
                                    Integer color = (Integer) colorAdapter2.items.get(index);
                                    if (color != null && selectedColor == color.intValue()) {
                                        colorAdapter2.selectedPosition = index;
                                        function1.invoke(index);
                                        break;
                                    }
                                }
                                colorAdapter2.notifyItemChanged(colorAdapter2.selectedPosition);
                                // The panel takes the preview's current size, so it matches only
                                // once the preview has been laid out; before that both are 0.
                                durationPanelBinding.scrollView.setLayoutParams(new LinearLayout.LayoutParams(
                                        ((ImageVideoMakerBinding) this_with3.getBinding()).stickerContainer.getWidth(),
                                        ((ImageVideoMakerBinding) this_with3.getBinding()).stickerContainer.getHeight()));
                                durationPanelBinding.scrollView.invalidate();
                                this_with3.setStickerEditable(true);
                                this_with3.clearSelections();
                                return;
                            }
                            // colorAdapter was never initialised; this throws before any panel
                            // setup finishes.
                            Intrinsics.throwUninitializedPropertyAccessException("colorAdapter");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("colorAdapter");
                        throw null;
                    }
                }
                // Reached when either recycler view is absent from the inflated layout.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        }
    }
}
