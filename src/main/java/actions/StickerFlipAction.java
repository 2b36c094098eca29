package actions;

import android.view.MotionEvent;

import com.beldarex.videomaker.ui.photo_editor.sticker.StickerView;

import app.sticker.StickerTouchListener;

/**
 * Handler of the flip icon: releasing the icon mirrors the selected sticker left to right.
 */
public final class StickerFlipAction implements StickerTouchListener {
    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent event) {
        if (stickerView != null) {
            stickerView.flipCurrentSticker(StickerView.FLIP_HORIZONTALLY);
        }
    }
}
