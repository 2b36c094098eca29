/*
 * Handles taps in two independent steps. A current TextSticker opens the editor, while tool mode 8
 * pauses playback on every tap, even with a null view or no current sticker.
 */
package app.clicks;

import android.widget.ImageView;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.base.BaseVideoMaker;
import com.beldarex.videomaker.ui.photo_editor.sticker.StickerView;

import app.binding.ImageVideoMakerBinding;
import app.sticker.Sticker;
import app.sticker.StickerTapDetector;
import app.sticker.TextSticker;

/**
 * Opens the text editor for a tapped text sticker and, in text mode,
 * pauses playback and resets the play button of the last text item.
 */
public final class StickerSelectListener implements StickerTapDetector.OnStickerTapListener {
    public final BaseVideoMaker maker;

    public StickerSelectListener(BaseVideoMaker maker) {
        this.maker = maker;
    }

    @Override
    public void onTap(StickerView stickerView) {
        Sticker sticker = null;
        if (stickerView != null) {
            sticker = stickerView.getCurrentSticker();
        }
        if (sticker != null) {
            BaseVideoMaker maker = this.maker;
            if (sticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker)sticker;
                int placeholderIndex = BaseVideoMaker.placeholderIndex;
                maker.showTextEditor(textSticker);
            }
        }
        BaseVideoMaker maker2 = this.maker;
        if (maker2.toolMode == 8) {
            try {
                // The play button is found as buttonPlayAndPauseInText inside the last child of
                // toolsAction. An empty bar or a missing button throws, and the exception is only
                // printed so the tap still completes.
                maker2.pausePlayback();
                ((ImageView)((ImageVideoMakerBinding)maker2.getBinding()).toolsAction.getChildAt(((ImageVideoMakerBinding)maker2.getBinding()).toolsAction.getChildCount() - 1).findViewById(R.id.buttonPlayAndPauseInText)).setImageResource(R.drawable.ic_play);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
