/*
 * Turns a touch-down on a sticker view into a tap notification. Move and up events are ignored, so
 * the tap fires on press, before any drag or release.
 */
package app.sticker;

import android.view.MotionEvent;

import com.beldarex.videomaker.ui.photo_editor.sticker.StickerView;

public final class StickerTapDetector implements StickerTouchListener {
    /**
     * When null, touch-downs are dropped without error.
     */
    public OnStickerTapListener listener;

    public interface OnStickerTapListener{
        void onTap(StickerView stickerView);
    }

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent motionEvent) {
        OnStickerTapListener onStickerTapListener;
        onStickerTapListener = this.listener;
        if (onStickerTapListener != null) {
            onStickerTapListener.onTap(stickerView);
        }
    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent motionEvent) {
    }
}
