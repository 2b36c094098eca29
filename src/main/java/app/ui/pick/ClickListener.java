/*
 * Handles one View click according to the mode fixed at construction. Each branch casts the stored
 * target to the type that mode expects, so a mismatched target and mode fails with
 * ClassCastException only when the view is clicked. Mode 1 flips the player's play-when-ready flag
 * and syncs the play icon. The default branch inflates the ratio tool layout, binds its four child
 * views by hand, wires their listeners to the slideshow player, and hands the layout to the
 * activity.
 */
package app.ui.pick;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ImageVideoMakerBinding;
import app.binding.ToolRowsBinding;
import app.binding.TrimVideoBinding;
import app.imageslideshow.AlphaToggleClickListener;
import app.imageslideshow.ExitToolsLayoutClickListener;
import app.studio.list.ThumbnailClickListener;
import app.videotrim.TrimVideoFragment;

import kotlin.jvm.internal.Intrinsics;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.ui.photo_editor.sticker.StickerView;
import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;

import com.google.android.exoplayer2.ExoPlayer;

import slideshow.SlideshowPlayer;

import androidx.viewbinding.ViewBindings;

// Click listeners for SelectMediaActivity, TrimVideoFragment and ImageVideoMakerActivity
// mode 0: back press
// mode 1: toggle video playback
// other modes: open the change ratio tools
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                SelectMediaActivity owner = (SelectMediaActivity) target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 1: {
                TrimVideoFragment owner = (TrimVideoFragment) target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // This toggles play-when-ready rather than calling play or pause; with a null
                // player nothing toggles.
                final ExoPlayer controller = owner.player;
                if (controller != null) {
                    controller.setPlayWhenReady(!controller.getPlayWhenReady());
                }
                // The player is read again after the toggle so the icon shows the new state. For
                // example, true becoming false leaves the icon visible, and a null player also
                // leaves it visible.
                final ExoPlayer controller2 = owner.player;
                final boolean playing = controller2 != null && (controller2.getPlayWhenReady());
                boolean isPlaying = playing;
                if (isPlaying) {
                    ((TrimVideoBinding) owner.getBinding()).icPlay.setVisibility(View.GONE);
                } else {
                    ((TrimVideoBinding) owner.getBinding()).icPlay.setVisibility(View.VISIBLE);
                }
                break;
            }
            default: {
                ImageVideoMakerActivity owner = (ImageVideoMakerActivity) target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Tool mode 10 is the mode this branch switches to. A click while that mode is
                // already set, or while isActive is false, does nothing.
                if (owner.toolMode != 10 && owner.isActive) {
                    ((ImageVideoMakerBinding) owner.getBinding()).stickerView.setTypeSticker(StickerView.StickerType.NONE);
                    owner.setToolAlpha(false);
                    owner.setToolMode(10);
                    owner.setToolAlpha(true);
                    View view = View.inflate(owner, R.layout.layout_change_ratio, null);
                    // id of the view being looked up, reported if it is missing
                    int missingId = R.id.iv_exit_ratio;
                    AppCompatImageView exitRatioButton = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_exit_ratio);
                    if (exitRatioButton != null) {
                        // Each lookup first sets missingId to the child it is about to fetch, so
                        // when a child is null, missingId names that child for the exception
                        // below.
                        missingId = R.id.view_exit_crop;
                        LinearLayout exitCropView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.view_exit_crop);
                        if (exitCropView != null) {
                            missingId = R.id.view_fit;
                            LinearLayoutCompat fitView = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.view_fit);
                            if (fitView != null) {
                                missingId = R.id.view_original;
                                LinearLayoutCompat originalView = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.view_original);
                                if (originalView != null) {
                                    // The inflated root itself is the ConstraintLayout; it serves
                                    // both as the binding root and as the view passed to
                                    // showToolsView.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    ToolRowsBinding toolRowsBinding = new ToolRowsBinding(root, exitRatioButton, exitCropView, fitView, originalView);
                                    Intrinsics.checkNotNullExpressionValue(root, "view.root");
                                    owner.showToolsView(root);
                                    SlideshowPlayer slideshowPlayer = owner.slideShowData;

                                    // Without a slideshow player the layout is still shown, but
                                    // its rows get no alpha and no listeners.
                                    if (slideshowPlayer != null) {
                                        // A transitionType of 1 shows the original row at full
                                        // alpha and dims fit to 0.5; any other value does the
                                        // reverse.
                                        if (slideshowPlayer.transitionType == 1) {
                                            originalView.setAlpha(1.0f);
                                            fitView.setAlpha(0.5f);
                                        } else {
                                            originalView.setAlpha(0.5f);
                                            fitView.setAlpha(1.0f);
                                        }
                                        originalView.setOnClickListener(new AlphaToggleClickListener(toolRowsBinding, slideshowPlayer, owner));
                                        fitView.setOnClickListener(new ThumbnailClickListener(toolRowsBinding, slideshowPlayer, owner, 1));
                                        exitRatioButton.setOnClickListener(new ExitToolsLayoutClickListener(owner, toolRowsBinding));
                                    }
                                    // This is reached only when all four children were found, and
                                    // the return skips the missing-view exception.
                                    owner.setStickerEditable(true);
                                    owner.clearSelections();
                                    return;
                                }
                            }
                        }
                    }
                    // Every failed lookup falls through to here; getResourceName turns the id into
                    // its resource name for the message.
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                break;
            }
        }
    }
}
