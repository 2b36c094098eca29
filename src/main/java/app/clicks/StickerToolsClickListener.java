/*
 * Dispatches three clicks by caseIndex. Case 0 swaps the video maker's tool panel to the text
 * tools. It sets the tool mode, inflates and binds the layout, gives text stickers delete, resize
 * and edit handles, wires the timeline and buttons, then hides the main tools panel. Case 1 closes
 * the effect tabs, but a non-pro user with a locked lookup selected gets a shake animation
 * instead. Any other value sends the music picker a back press.
 */
package app.clicks;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.application.VideoMakerApplication;
import com.beldarex.videomaker.base.BaseVideoMaker;
import com.beldarex.videomaker.custom_view.CropVideoTimeView;
import com.beldarex.videomaker.ui.photo_editor.sticker.StickerView;
import com.beldarex.videomaker.ui.photo_editor.ui.PhotoEditorFragment;
import com.beldarex.videomaker.ui.select_music.SelectMusicActivity;

import java.util.ArrayList;

import app.binding.CropTimelineAltBinding;
import app.binding.EditorBinding;
import app.binding.ImageVideoMakerBinding;
import app.fragments.EffectTabsFragment;
import app.studio.list.PickedImageClickListener;
import app.sticker.TouchableDrawableSticker;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

/**
 * caseIndex must match the cast of target. Case 0 needs a BaseVideoMaker, 1 an EffectTabsFragment,
 * and any other value a SelectMusicActivity.
 */
public final class StickerToolsClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final Object target;

    public StickerToolsClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (caseIndex) {
            case 0: {
                final BaseVideoMaker baseVideoMaker = (BaseVideoMaker) target;
                final int PLACEHOLDER_INDEX = BaseVideoMaker.placeholderIndex;
                Intrinsics.checkNotNullParameter(baseVideoMaker, "this$0");
                // Nothing happens when the text tools (toolMode 8) are already open or the
                // activity is not active.
                if (baseVideoMaker.toolMode != 8) {
                    if (baseVideoMaker.isActive) {
                        ((ImageVideoMakerBinding) baseVideoMaker.getBinding()).stickerView.setTypeSticker(StickerView.StickerType.TEXT);
                        // The sticker view switches to text, and stickerSelector's selection is
                        // cleared. The sticker tools in StickerDialogClickListener clear
                        // stickerController instead, so each clears the adapter that the other
                        // list shows.
                        baseVideoMaker.stickerSelector.setSelectedPosition(-1);
                        baseVideoMaker.setStickerInteractive(false);
                        // setToolAlpha runs once with the old mode and once with mode 8, in that
                        // order.
                        baseVideoMaker.setToolAlpha(false);
                        baseVideoMaker.toolMode = 8;
                        baseVideoMaker.setToolAlpha(true);
                        final View inflate = View.inflate(baseVideoMaker, R.layout.layout_change_text_tools, null);
                        // missingId tracks the id looked up last, so the exception below names the
                        // first view the layout lacks.
                        int missingId = R.id.buttonAddText;
                        final AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.buttonAddText);
                        if (appCompatImageView != null) {
                            missingId = R.id.buttonPlayAndPauseInText;
                            final AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.buttonPlayAndPauseInText);
                            if (appCompatImageView2 != null) {
                                missingId = R.id.cropTimeViewInText;
                                final CropVideoTimeView cropVideoTimeView = (CropVideoTimeView) ViewBindings.findChildViewById(inflate, R.id.cropTimeViewInText);
                                if (cropVideoTimeView != null) {
                                    missingId = R.id.progressBarInText;
                                    final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progressBarInText);
                                    if (progressBar != null) {
                                        missingId = R.id.textStickerAddedListView;
                                        final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.textStickerAddedListView);
                                        if (recyclerView != null) {
                                            missingId = R.id.viewBottom;
                                            final LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.viewBottom);
                                            if (linearLayout != null) {
                                                final ConstraintLayout root = (ConstraintLayout) inflate;
                                                // The binding groups the bound views for the
                                                // UiUpdateTask posted below. The same views are also
                                                // used directly in this block.
                                                final CropTimelineAltBinding cropTimelineAltBinding = new CropTimelineAltBinding(root, appCompatImageView, appCompatImageView2, cropVideoTimeView, progressBar, recyclerView, linearLayout);
                                                Intrinsics.checkNotNullExpressionValue(root, "view.root");
                                                baseVideoMaker.showToolsView(root);
                                                // This is the same percentage as in the sticker
                                                // tools. For example, a start time of 5 and a
                                                // duration of 20 set the progress to 25.
                                                cropVideoTimeView.setCurrentProgress(baseVideoMaker.getMusicStartTime() * 100.0f / baseVideoMaker.getStickerDuration());
                                                ArrayList<TouchableDrawableSticker> list = new ArrayList<>();
                                                TouchableDrawableSticker deleteIcon = baseVideoMaker.deleteIcon;
                                                Intrinsics.checkNotNull(deleteIcon);
                                                list.add(deleteIcon);
                                                TouchableDrawableSticker resizeIcon = baseVideoMaker.resizeIcon;
                                                Intrinsics.checkNotNull(resizeIcon);
                                                list.add(resizeIcon);
                                                // Text stickers get an edit handle after delete and
                                                // resize, and the list order passed to setIcons is
                                                // kept. A null handle makes checkNotNull throw on
                                                // click.
                                                TouchableDrawableSticker editIcon = baseVideoMaker.editIcon;
                                                Intrinsics.checkNotNull(editIcon);
                                                list.add(editIcon);
                                                ((ImageVideoMakerBinding) baseVideoMaker.getBinding()).stickerView.setIcons(list);
                                                progressBar.setVisibility(View.GONE);
                                                cropVideoTimeView.setVisibility(View.VISIBLE);
                                                appCompatImageView2.setVisibility(View.VISIBLE);
                                                // The task runs from the view's message queue, after
                                                // showToolsView has attached the root.
                                                cropVideoTimeView.post(new UiUpdateTask(cropTimelineAltBinding, baseVideoMaker, 0));
                                                appCompatImageView2.setOnClickListener(new PickedImageClickListener(baseVideoMaker, appCompatImageView2, 1));
                                                // The add text button goes to ToolbarClickListener
                                                // case 0.
                                                appCompatImageView.setOnClickListener(new ToolbarClickListener(baseVideoMaker, 0));
                                                recyclerView.setAdapter(baseVideoMaker.stickerController);
                                                // Orientation 0 is horizontal, and the list is not
                                                // reversed.
                                                recyclerView.setLayoutManager(new LinearLayoutManager(baseVideoMaker, 0, false));
                                                baseVideoMaker.hideToolsPanel();
                                                // Stickers are editable while the text tools are
                                                // open, so the delete handle works on them.
                                                baseVideoMaker.setStickerEditable(true);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // This is reached only when a lookup failed, and the message names that
                        // view's resource.
                        final String resourceName = inflate.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    return;
                }
                return;
            }
            case 1: {
                final EffectTabsFragment effectTabsFragment = (EffectTabsFragment) target;
                final int DEFAULT_INDEX = EffectTabsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(effectTabsFragment, "this$0");
                // Pro users always leave through the host's back dispatcher, whatever lookup is
                // selected.
                if (VideoMakerApplication.getInstance().isProUser()) {
                    ComponentActivity componentActivity = effectTabsFragment.hostActivity;
                    if (componentActivity != null) {
                        OnBackPressedDispatcher onBackPressedDispatcher = componentActivity.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.onBackPressed();
                        }
                    }
                } else {
                    // For other users the outcome depends on the parent fragment. When the parent
                    // is not a PhotoEditorFragment, the click does nothing.
                    Fragment parentFragment = effectTabsFragment.getParentFragment();
                    if (parentFragment instanceof PhotoEditorFragment) {
                        final PhotoEditorFragment photoEditorFragment = (PhotoEditorFragment) parentFragment;
                        if (photoEditorFragment.lookupData.selected) {
                            // A locked lookup only animates the last child of the editor's root and
                            // keeps the tabs open. If the root has no children the index is -1
                            // and getChildAt returns null.
                            final View childAt = ((EditorBinding) photoEditorFragment.getBinding()).rootView.getChildAt(((EditorBinding) photoEditorFragment.getBinding()).rootView.getChildCount() - 1);
                            Intrinsics.checkNotNullExpressionValue(childAt, "mBinding.layoutParent.ge\u2026outParent.childCount - 1)");
                            // The keyframes swing 3 degrees each way and back to 0. A repeat count
                            // of 3 plays the 200 ms cycle four times, 800 ms in all.
                            final ObjectAnimator animator = ObjectAnimator.ofFloat(childAt, "rotation", 0.0f, 3.0f, 0.0f, -3.0f, 0.0f);
                            animator.setRepeatCount(3);
                            animator.setDuration(200L);
                            animator.start();
                        } else {
                            // With no locked lookup selected, the tabs close the same way as in
                            // the pro branch.
                            ComponentActivity componentActivity2 = effectTabsFragment.hostActivity;
                            if (componentActivity2 != null) {
                                OnBackPressedDispatcher onBackPressedDispatcher2 = componentActivity2.getOnBackPressedDispatcher();
                                if (onBackPressedDispatcher2 != null) {
                                    onBackPressedDispatcher2.onBackPressed();
                                }
                            }
                        }
                    }
                }
                break;
            }
            default: {
                final SelectMusicActivity selectMusicActivity = (SelectMusicActivity) target;
                final int initialValue = SelectMusicActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(selectMusicActivity, "this$0");
                // Any caseIndex other than 0 and 1 closes the music picker through its back
                // dispatcher, so its registered callbacks run.
                selectMusicActivity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
        }
    }
}
