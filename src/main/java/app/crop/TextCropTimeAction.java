package app.crop;

import com.beldarex.videomaker.base.BaseVideoMaker;
import com.beldarex.videomaker.custom_view.CropVideoTimeView;

import app.binding.CropTimelineBinding;
import kotlin.math.MathKt;

/**
 * Posted by the sticker tools once their time bar is in place: sizes the bar to the sticker
 * duration and the screen width (less a 76dp margin), and lets it seek only while a sticker of
 * the list is selected. kind is the tools' case number (1, the sticker tools).
 */
public final class TextCropTimeAction implements Runnable {
    public final CropTimelineBinding binding;
    public final BaseVideoMaker maker;
    public final int kind;

    public TextCropTimeAction(CropTimelineBinding binding, BaseVideoMaker maker, int kind) {
        this.binding = binding;
        this.maker = maker;
        this.kind = kind;
    }

    @Override
    public void run() {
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
