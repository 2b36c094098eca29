package app.crop;

import com.beldarex.videomaker.base.BaseVideoMaker;
import com.beldarex.videomaker.custom_view.CropVideoTimeView;
import com.beldarex.videomaker.ui.process_video.RenderActivity;

import app.binding.CropTimelineBinding;
import kotlin.math.MathKt;

/**
 * Kind 2 (RenderActivity, the exported file's path): the render screen shows its finished state
 * for that file. Other kinds (1, the sticker tools, with their CropTimelineBinding and the
 * editor), posted once the time bar is in place: sizes the bar to the sticker duration and the
 * screen width (less a 76dp margin), and lets it seek only while a sticker of the list is selected.
 */
public final class TextCropTimeAction implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public TextCropTimeAction(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            RenderActivity activity = (RenderActivity) target;
            activity.setVideoPath((String) argument);
            activity.showExportComplete();
            return;
        }
        CropTimelineBinding binding = (CropTimelineBinding) target;
        BaseVideoMaker maker = (BaseVideoMaker) argument;
        CropVideoTimeView cropTimeView = binding.cropTimeView;
        cropTimeView.setMax(maker.getStickerDuration());
        int width = maker.getResources().getDisplayMetrics().widthPixels
                - MathKt.roundToInt(76 * maker.getResources().getDisplayMetrics().density);
        if (maker.hasMenuItems()) {
            cropTimeView.loadImage(maker.getFontNames(), width);
        } else {
            cropTimeView.loadVideoImagePreview(maker.getFontNames(), width);
        }
        cropTimeView.setDisableSeek(maker.historyItems.size() <= 0
                || maker.stickerSelector.selectedPosition == -1);
        cropTimeView.setShowCurrentProgress(true);
    }
}
