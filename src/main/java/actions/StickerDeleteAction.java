package actions;

import android.view.MotionEvent;

import com.beldarex.videomaker.ui.photo_editor.sticker.StickerView;

import app.sticker.Sticker;
import app.sticker.StickerTouchListener;

/**
 * Handler of the delete icon: releasing the icon on an editable canvas removes the selected
 * sticker and tells the canvas's listener (with the sticker's position before removal).
 */
public final class StickerDeleteAction implements StickerTouchListener {
    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent event) {
        if (stickerView == null || !stickerView.editable) {
            return;
        }
        Sticker sticker = stickerView.getCurrentSticker();
        if (!stickerView.stickers.contains(sticker)) {
            return;
        }
        int index = stickerView.stickers.indexOf(sticker);
        boolean removed = stickerView.stickers.remove(sticker);
        StickerView.StickerListener listener = stickerView.getOnStickerOperationListener();
        if (listener != null) {
            listener.onStickerDeleted(sticker, index, removed);
        }
        // The listener may have selected another sticker; only a selection still on the removed
        // one is cleared.
        if (stickerView.getCurrentSticker() == sticker) {
            stickerView.setCurrentSticker(null);
            stickerView.currentIcon = null;
        }
        stickerView.invalidate();
    }
}
