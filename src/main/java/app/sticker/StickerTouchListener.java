/*
 * Contract receiving the down, move and up phases of a touch on a sticker view, each with its
 * MotionEvent.
 */
package app.sticker;

import android.view.MotionEvent;

import com.beldarex.videomaker.ui.photo_editor.sticker.StickerView;

public interface StickerTouchListener{

    void onTouchDown(StickerView stickerView, MotionEvent event);

    void onTouchMove(StickerView stickerView, MotionEvent event);

    void onTouchUp(StickerView stickerView, MotionEvent event);
}
