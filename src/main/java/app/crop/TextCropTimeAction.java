package app.crop;

import com.beldarex.videomaker.base.BaseVideoMaker;
import com.beldarex.videomaker.custom_view.CropVideoTimeView;
import com.beldarex.videomaker.ui.process_video.RenderActivity;

import app.binding.CropTimelineBinding;
import kotlin.math.MathKt;

/**
 * Posted by the sticker tools once their time bar is in place: sizes the bar to the sticker
 * duration and the screen width (less a 76dp margin), and lets it seek only while a sticker of
 * the list is selected. kind is the case number: 1, the sticker tools (binding, maker); 2, the
 * render screen's finished export (activity, file path), which shows the finished state.
 */
public final class TextCropTimeAction implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public TextCropTimeAction(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            RenderActivity activity = (RenderActivity) first;
            activity.setVideoPath((String) second);
            activity.showExportComplete();
            return;
        }
        CropTimelineBinding binding = (CropTimelineBinding) first;
        BaseVideoMaker maker = (BaseVideoMaker) second;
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
