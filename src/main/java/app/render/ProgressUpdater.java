/*
 * Runnable that pushes a render progress value to the activity's progress text and progress bar.
 */
package app.render;

import com.beldarex.videomaker.ui.process_video.RenderActivity;

import databinding.ActivityRenderBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressUpdater implements Runnable {

    public final int progress;

    public final RenderActivity activity;

    public ProgressUpdater(int progress, RenderActivity renderActivity) {
        this.progress = progress;
        this.activity = renderActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int progress = this.progress;
        RenderActivity activity = this.activity;
        int code = RenderActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        boolean inRange = true;
        // Only values from 1 to 100 inclusive update the views. For example, 0 or 101 leaves them
        // unchanged, while 57 shows 57%.
        if (1 > progress || progress >= 101) {
            inRange = false;
        }
        if (inRange) {
            // Once export is complete, the views show 100 whatever value was passed, so a late
            // update cannot move the bar backwards.
            if (activity.getExportComplete()) {
                ((ActivityRenderBinding) activity.getBinding()).textProgress.setText("100%");
                ((ActivityRenderBinding) activity.getBinding()).progressBar.setProgress(100);
                return;
            }
            ((ActivityRenderBinding) activity.getBinding()).textProgress.setText(progress + "%");
            ((ActivityRenderBinding) activity.getBinding()).progressBar.setProgress(progress);
        }
    }
}
