/*
 * Dispatches eight clicks by caseIndex. Case 0 swaps the video maker's tool panel to the music
 * tools by setting the tool mode, inflating and binding the layout, and wiring its buttons. Cases
 * 1 to 6 each close a different screen, mostly through the back dispatcher. Case 2 first notifies
 * the dialog's dismiss listener, and case 5 uses the activity's own handler. Any value above 6
 * finishes the crop activity without saving.
 */
package app.clicks;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.base.BaseVideoMaker;
import com.beldarex.videomaker.ui.join_video.JoinVideoActivity2;
import com.beldarex.videomaker.ui.photo_editor.sticker.StickerView;
import com.beldarex.videomaker.ui.premium.PremiumActivity;
import com.beldarex.videomaker.ui.share_video.PlayVideoActivity;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;
import com.elvalia.croppylib.main.CroppyActivity;

import app.binding.ImageVideoMakerBinding;
import app.binding.NestedLayoutBinding;
import dialog.DialogFragmentBase;
import app.slideshow.sort.SortImageFragment;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

/**
 * caseIndex picks the branch and target must match its cast. 0 opens the music tools, 1 to 6 close
 * their own screen, and any value above 6 cancels the crop screen.
 */
public final class ToolbarBackClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final Object target;

    public ToolbarBackClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (caseIndex) {
            case 0: {
                final BaseVideoMaker baseVideoMaker = (BaseVideoMaker) target;
                final int placeholderIndex = BaseVideoMaker.placeholderIndex;
                Intrinsics.checkNotNullParameter(baseVideoMaker, "this$0");
                // Nothing happens when the music tools (toolMode 6) are already open or the
                // activity is not active.
                if (baseVideoMaker.toolMode != 6) {
                    if (baseVideoMaker.isActive) {
                        ((ImageVideoMakerBinding) baseVideoMaker.getBinding()).stickerView.setTypeSticker(StickerView.StickerType.NONE);
                        // setToolAlpha runs once with the old mode and once with mode 6, in that
                        // order.
                        baseVideoMaker.setToolAlpha(false);
                        baseVideoMaker.toolMode = 6;
                        baseVideoMaker.setToolAlpha(true);
                        final View inflate = View.inflate(baseVideoMaker, R.layout.layout_change_music_tools, null);
                        // missingId tracks the id looked up last, so a failed lookup reports the
                        // first missing view by name.
                        int missingId = R.id.imageDeleteMusic;
                        final ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imageDeleteMusic);
                        if (imageView != null) {
                            missingId = R.id.iv_bg_music_icon;
                            final ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_bg_music_icon);
                            if (imageView2 != null) {
                                missingId = R.id.iv_music_icon;
                                final ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_music_icon);
                                if (imageView3 != null) {
                                    missingId = R.id.textDuration;
                                    final TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.textDuration);
                                    if (textView != null) {
                                        missingId = R.id.textMusicName;
                                        final TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textMusicName);
                                        if (textView2 != null) {
                                            missingId = R.id.tv_select_music;
                                            final LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.tv_select_music);
                                            if (linearLayout != null) {
                                                missingId = R.id.viewMusic;
                                                final ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.viewMusic);
                                                if (constraintLayout != null) {
                                                    // All seven child views were found, so the root is
                                                    // cast and wrapped together with them in the binding
                                                    // passed to the delete handler.
                                                    final ConstraintLayout root = (ConstraintLayout) inflate;
                                                    final NestedLayoutBinding nestedLayoutBinding = new NestedLayoutBinding(root, imageView, imageView2, imageView3, textView, textView2, linearLayout, constraintLayout);
                                                    Intrinsics.checkNotNullExpressionValue(root, "view.root");
                                                    baseVideoMaker.showToolsView(root);
                                                    // The select music row gets MenuClickListener case
                                                    // 0.
                                                    linearLayout.setOnClickListener(new MenuClickListener(baseVideoMaker, 0));
                                                    baseVideoMaker.updateMusicInfo();
                                                    // The delete icon's ClickHandler case 0 receives the
                                                    // binding together with the activity.
                                                    imageView.setOnClickListener(new ClickHandler(nestedLayoutBinding, baseVideoMaker, 0));
                                                    // Like the text and sticker tools, the music tools
                                                    // leave stickers editable; they also clear the
                                                    // current selections.
                                                    baseVideoMaker.setStickerEditable(true);
                                                    baseVideoMaker.clearSelections();
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // This is reached only when a lookup returned null, and getResourceName
                        // supplies the id's name for the message.
                        final String resourceName = inflate.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    return;
                }
                return;
            }
            case 1: {
                final JoinVideoActivity2 joinVideoActivity2 = (JoinVideoActivity2) target;
                final int placeholderIndex = JoinVideoActivity2.INIT_MARKER;
                Intrinsics.checkNotNullParameter(joinVideoActivity2, "this$0");
                // Cases 1, 3, 4 and 6 all close their screen through the back dispatcher, so
                // registered back callbacks run before the default back handling.
                joinVideoActivity2.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 2: {
                final DialogFragmentBase dialogFragmentBase = (DialogFragmentBase) target;
                final int placeholderIndex = DialogFragmentBase.placeholderIndex;
                Intrinsics.checkNotNullParameter(dialogFragmentBase, "this$0");
                // The dismiss listener is told before dismiss and is skipped when unset.
                // StickerDialogClickListener case 1 dismisses the same type without telling it.
                final DialogFragmentBase.DialogDismissListener dismissListener = dialogFragmentBase.dismissListener;
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                dialogFragmentBase.dismiss();
                break;
            }
            case 3: {
                Object o = target;
                final PremiumActivity premiumActivity = (PremiumActivity) o;
                final int NONE = PremiumActivity.NONE;
                Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
                premiumActivity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 4: {
                final PlayVideoActivity playVideoActivity = (PlayVideoActivity) target;
                final int defaultFlag = PlayVideoActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(playVideoActivity, "this$0");
                playVideoActivity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 5: {
                final ImageVideoMakerActivity imageVideoMakerActivity = (ImageVideoMakerActivity) target;
                final int defaultPosition = ImageVideoMakerActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(imageVideoMakerActivity, "this$0");
                // This screen goes through its own handleBackPress instead of the dispatcher.
                imageVideoMakerActivity.handleBackPress();
                break;
            }
            case 6: {
                final SortImageFragment sortImageFragment = (SortImageFragment) target;
                final int noRequest = SortImageFragment.NO_REQUEST;
                Intrinsics.checkNotNullParameter(sortImageFragment, "this$0");
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity.
                sortImageFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            default: {
                final CroppyActivity imageCropFragment = (CroppyActivity) target;
                // Any caseIndex above 6 ends here, leaving the crop screen without calling
                // saveCrop, unlike StickerDialogClickListener's default.
                imageCropFragment.finish();
                break;
            }
        }
    }
}
