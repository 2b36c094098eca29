/*
 * Counterpart to MultiClickListener, with the same switch on type over a target object. Type 0
 * dismisses a TrialDialog and runs its cancel callback, and type 1 sends a back press through a
 * StudioActivity's dispatcher. Type 2 shows or hides the folder list in SelectMediaActivity, type
 * 3 switches a TrimVideoFragment to trim mode, and any other value opens the mode 11 panel of an
 * ImageVideoMakerActivity. TrialDialog wires type 0 of each listener to its two buttons, so
 * together they carry cancel and confirm. A target of the wrong class for its type throws
 * ClassCastException at the cast.
 */
package app.callbacks;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.base.BaseActivity2;
import com.beldarex.videomaker.ui.my_studio.StudioActivity;
import com.beldarex.videomaker.ui.photo_editor.sticker.StickerView;
import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;

import app.binding.ImageVideoMakerBinding;
import app.binding.IntensityBinding;
import databinding.ActivityPickMediaBinding;
import app.editor.EditorTool;
import app.videotrim.TrimVideoFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ToolClickListener implements View.OnClickListener{
    /**
     * Selects the branch onClick takes, and any value other than 0 to 3, negatives included, falls
     * to the default branch.
     */
    public final int type;
    public final Object target;

    public ToolClickListener(Object model,
                             int type){
        this.type = type;
        this.target = model;
    }

    @Override
        public final void onClick(View view){
        int i = this.type;
        switch(i){
            case 0: {
                TrialDialog trialDialog = (TrialDialog) target;
                Intrinsics.checkNotNullParameter(trialDialog, "this$0");
                // As in the confirm path, the dialog is dismissed first if one has been built, and
                // the cancel callback runs either way.
                AlertDialog dialog = trialDialog.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                trialDialog.onCancel.invoke();
                break;
            }
            case 1: {
                ComponentActivity activity = (StudioActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Going through the dispatcher lets any registered back callbacks handle the press
                // before the default back behaviour.
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 2: {
                BaseActivity2 activity = (SelectMediaActivity) target;
                // The arrow is rotated 90 when
                // the list is collapsed and 270 when it is open.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Toggles the dropdown list and turns the arrow to match
                if (((ActivityPickMediaBinding) activity.getBinding()).rvFolder.getVisibility() == 0) {
                    ((ActivityPickMediaBinding) activity.getBinding()).rvFolder.setVisibility(View.GONE);
                    ((ActivityPickMediaBinding) activity.getBinding()).arrowIcon.setRotation(90.0F);
                } else {
                    ((ActivityPickMediaBinding) activity.getBinding()).arrowIcon.setRotation(270.0F);
                    ((ActivityPickMediaBinding) activity.getBinding()).rvFolder.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 3: {
                TrimVideoFragment fragment = (TrimVideoFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.updateTrimType(EditorTool.TRIM);
                break;
            }
            default: {
                ImageVideoMakerActivity activity = (ImageVideoMakerActivity) target;
                // Taps are ignored while mode 11 is already current or while the editor is not active.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Opens the mode 11 panel, which has no intensity controls
                if (activity.toolMode != 11 && activity.isActive()) {
                    ((ImageVideoMakerBinding) activity.getBinding()).stickerView.setTypeSticker(StickerView.StickerType.NONE);
                    activity.setToolAlpha(false);
                    // As in mode 3, setToolAlpha(false) before the mode change and
                    // setToolAlpha(true) after it bracket the switch.
                    activity.setToolMode(11);
                    activity.setToolAlpha(true);
                    // Reuses the same layout and binding as the mode 3 panel, but is backed by
                    // the frame (background) adapter.
                    IntensityBinding binding = IntensityBinding.bind(View.inflate(activity, R.layout.layout_change_frames, null));
                    ConstraintLayout root = binding.root;
                    Intrinsics.checkNotNullExpressionValue(root, "view.root");
                    activity.showToolsView(root);
                    binding.recyclerView.setHasFixedSize(true);
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, 0, false));
                    binding.recyclerView.setAdapter(activity.getBackgroundAdapter());
                    // Brings the background item currently selected in the adapter into view when
                    // the panel opens.
                    binding.recyclerView.scrollToPosition(activity.getBackgroundAdapter().selectedPosition);
                    // Unlike mode 3, no updateIntensity call is made and no seek
                    // bar listener is attached.
                    binding.intensityLayout.setVisibility(View.GONE);
                    activity.setStickerEditable(true);
                    // Turns sticker editing on and clears selections last, the same closing steps
                    // the mode 3 panel takes.
                    activity.clearSelections();
                }
            }
        }
    }
}
