/*
 * Dispatches four clicks by caseIndex. Case 0 swaps the video maker's tool panel to the sticker
 * tools: it sets the tool mode, inflates and binds the tools layout, wires the list, handles,
 * timeline and buttons, then hides the main tools panel. Cases 1 and 2 dismiss a dialog, and the
 * default saves the crop.
 */
package app.clicks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.base.BaseVideoMaker;
import com.beldarex.videomaker.custom_view.CropVideoTimeView;
import com.beldarex.videomaker.ui.photo_editor.sticker.StickerView;
import com.elvalia.croppylib.main.CroppyActivity;

import java.util.ArrayList;

import app.binding.CropTimelineBinding;
import app.binding.ImageVideoMakerBinding;
import app.crop.TextCropTimeAction;
import dialog.DialogFragmentBase;
import app.studio.list.PickedImageClickListener;
import app.sticker.TouchableDrawableSticker;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

/**
 * caseIndex picks the branch and target must match its cast. 0 opens the sticker tools, 1 and 2
 * dismiss a dialog, and any value above 2 applies the crop screen.
 */
public final class StickerDialogClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final Object target;

    public StickerDialogClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(final View v) {
        switch (caseIndex) {
            case 0: {
                final BaseVideoMaker baseVideoMaker = (BaseVideoMaker) target;
                final int placeholderIndex = BaseVideoMaker.placeholderIndex;
                Intrinsics.checkNotNullParameter(baseVideoMaker, "this$0");
                // Nothing happens when the sticker tools (toolMode 7) are already open or the
                // activity is not active.
                if (baseVideoMaker.toolMode != 7) {
                    if (baseVideoMaker.isActive) {
                        ((ImageVideoMakerBinding) baseVideoMaker.getBinding()).stickerView.setTypeSticker(StickerView.StickerType.STICKER);
                        // This clears the selection in stickerController, which is the adapter the
                        // text tools list shows. The sticker list below shows stickerSelector
                        // instead.
                        baseVideoMaker.stickerController.setSelectedPosition(-1);
                        baseVideoMaker.setStickerInteractive(false);
                        // setToolAlpha runs once before and once after toolMode changes, so it
                        // sees the old mode and then the new one.
                        baseVideoMaker.setToolAlpha(false);
                        baseVideoMaker.toolMode = 7;
                        baseVideoMaker.setToolAlpha(true);
                        final View inflate = View.inflate(baseVideoMaker, R.layout.layout_change_sticker_tools, null);
                        // missingId always holds the id looked up last, so when a lookup fails the
                        // exception below names the first missing view.
                        int missingId = R.id.buttonAddSticker;
                        final AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.buttonAddSticker);
                        if (appCompatImageView != null) {
                            missingId = R.id.buttonPlayAndPause;
                            final AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.buttonPlayAndPause);
                            if (appCompatImageView2 != null) {
                                missingId = R.id.cropTimeView;
                                final CropVideoTimeView cropVideoTimeView = (CropVideoTimeView) ViewBindings.findChildViewById(inflate, R.id.cropTimeView);
                                if (cropVideoTimeView != null) {
                                    missingId = R.id.progressBar;
                                    final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progressBar);
                                    if (progressBar != null) {
                                        missingId = R.id.stickerAddedListView;
                                        final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.stickerAddedListView);
                                        if (recyclerView != null) {
                                            missingId = R.id.viewBottom;
                                            final LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.viewBottom);
                                            if (linearLayout != null) {
                                                final ConstraintLayout root = (ConstraintLayout) inflate;
                                                final CropTimelineBinding cropTimelineBinding = new CropTimelineBinding(root, appCompatImageView, appCompatImageView2, cropVideoTimeView, progressBar, recyclerView, linearLayout);
                                                Intrinsics.checkNotNullExpressionValue(root, "view.root");
                                                baseVideoMaker.showToolsView(root);
                                                recyclerView.setAdapter(baseVideoMaker.stickerSelector);
                                                // Orientation 0 is horizontal, and the false means
                                                // the list is not reversed.
                                                recyclerView.setLayoutManager(new LinearLayoutManager(baseVideoMaker, 0, false));
                                                final ArrayList<TouchableDrawableSticker> list = new ArrayList<>();
                                                // checkNotNull throws on click if a handle was never
                                                // set. Stickers get only delete and resize handles,
                                                // while the text tools also add an edit handle.
                                                TouchableDrawableSticker deleteIcon = baseVideoMaker.deleteIcon;
                                                Intrinsics.checkNotNull(deleteIcon);
                                                list.add(deleteIcon);
                                                TouchableDrawableSticker resizeIcon = baseVideoMaker.resizeIcon;
                                                Intrinsics.checkNotNull(resizeIcon);
                                                list.add(resizeIcon);
                                                ((ImageVideoMakerBinding) baseVideoMaker.getBinding()).stickerView.setIcons(list);
                                                // Progress is a percentage of the sticker duration.
                                                // For example, a music start time of 3 and a
                                                // duration of 12 give 3 * 100 / 12 = 25.
                                                cropVideoTimeView.setCurrentProgress(baseVideoMaker.getMusicStartTime() * 100.0f / baseVideoMaker.getStickerDuration());
                                                progressBar.setVisibility(View.GONE);
                                                cropVideoTimeView.setVisibility(View.VISIBLE);
                                                appCompatImageView2.setVisibility(View.VISIBLE);
                                                // Posting defers the action until the view's message
                                                // queue runs it, which is after showToolsView has
                                                // attached the root.
                                                cropVideoTimeView.post(new TextCropTimeAction(cropTimelineBinding, baseVideoMaker, 1));
                                                appCompatImageView2.setOnClickListener(new PickedImageClickListener(baseVideoMaker, appCompatImageView2, 1));
                                                // The add button reuses
                                                // ChainAndFavoriteClickListener case 0, which opens
                                                // the chain picker with this timeline binding.
                                                appCompatImageView.setOnClickListener(new ChainAndFavoriteClickListener(baseVideoMaker, cropTimelineBinding, 0));
                                                baseVideoMaker.hideToolsPanel();
                                                baseVideoMaker.setStickerEditable(true);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // This is reached only when a lookup returned null. getResourceName turns
                        // missingId into its resource name for the message.
                        final String resourceName = inflate.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    return;
                }
                return;
            }
            case 1: {
                final DialogFragmentBase dialogFragmentBase = (DialogFragmentBase) target;
                final int placeholderIndex = DialogFragmentBase.placeholderIndex;
                Intrinsics.checkNotNullParameter(dialogFragmentBase, "this$0");
                // Unlike ToolbarBackClickListener case 2, this dismisses the dialog without
                // calling its dismissListener.
                dialogFragmentBase.dismiss();
                break;
            }
            case 2: {
                final androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) target;
                // target may be null here, and then the click does nothing.
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            default: {
                final CroppyActivity imageCropFragment = (CroppyActivity) target;
                // Any caseIndex above 2 ends here and keeps the crop. ToolbarBackClickListener's
                // default finishes the same activity type without saving.
                imageCropFragment.saveCrop();
                break;
            }
        }
    }
}
