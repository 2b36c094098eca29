/*
 * Handles a click with one of several actions chosen by the type given at construction. Type 0
 * dismisses a TrialDialog and runs its confirm callback, and type 1 sends a back press through a
 * RenderActivity's dispatcher. Type 2 switches a TrimVideoFragment to cut mode, and any other
 * value opens the overlay panel of an ImageVideoMakerActivity. The target must be of the class its
 * type expects, or the cast in onClick throws ClassCastException.
 */
package app.callbacks;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.ui.photo_editor.sticker.StickerView;
import com.beldarex.videomaker.ui.process_video.RenderActivity;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;

import app.binding.ImageVideoMakerBinding;
import app.binding.IntensityBinding;
import app.editor.EditorTool;
import app.imageslideshow.IntensityChangeListener;
import app.videotrim.TrimVideoFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MultiClickListener implements View.OnClickListener{
    public final int type;
    public final Object target;

    public MultiClickListener(Object model, int type){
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
                // The dialog is dismissed before the callback runs. The null check only skips the
                // dismissal when no dialog has been built, and the callback runs either way.
                AlertDialog dialog = trialDialog.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                trialDialog.onConfirm.invoke();
                break;
            }
            case 1: {
                ComponentActivity activity = (RenderActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Going through the dispatcher lets any registered back callbacks take the press
                // before the default back behaviour.
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 2: {
                TrimVideoFragment fragment = (TrimVideoFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.updateTrimType(EditorTool.CUT);
                break;
            }
            default: {
                ImageVideoMakerActivity activity = (ImageVideoMakerActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Opens the frames panel (mode 3) with its intensity controls
                if (activity.toolMode != 3 && activity.isActive()) {
                    ((ImageVideoMakerBinding) activity.getBinding()).stickerView.setTypeSticker(StickerView.StickerType.NONE);
                    // setToolAlpha(false) runs before the mode switch and setToolAlpha(true) after
                    // it, so the pair brackets the change to mode 3.
                    activity.setToolAlpha(false);
                    activity.setToolMode(3);
                    activity.setToolAlpha(true);
                    IntensityBinding binding = IntensityBinding.bind(View.inflate(activity, R.layout.layout_change_frames, null));
                    ConstraintLayout root = binding.root;
                    Intrinsics.checkNotNullExpressionValue(root, "view.root");
                    activity.showToolsView(root);
                    binding.recyclerView.setHasFixedSize(true);
                    // Orientation 0 is LinearLayoutManager.HORIZONTAL and reverse is false, so the
                    // items scroll in a single left-to-right row.
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, 0, false));
                    binding.recyclerView.setAdapter(activity.getOverlayAdapter());
                    // Scrolls so the overlay currently selected in the adapter is in view when the
                    // panel opens.
                    binding.recyclerView.scrollToPosition(activity.getOverlayAdapter().selectedPosition);
                    // The seek bar listener is attached last, after
                    // updateIntensity has run.
                    binding.intensityLayout.setVisibility(View.VISIBLE);
                    activity.updateIntensity();
                    binding.seekBar.setOnSeekBarChangeListener(new IntensityChangeListener(activity, binding));
                    activity.setStickerEditable(true);
                    activity.clearSelections();
                }
            }
        }
    }
}
