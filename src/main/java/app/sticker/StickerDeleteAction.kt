/*
 * Removes the view's current sticker when a touch is released on the delete icon; down and move do
 * nothing. An editable view is required, and the view's listener is told of the removal before the
 * selection is cleared.
 */
package app.sticker

import android.view.MotionEvent
import com.beldarex.videomaker.ui.photo_editor.sticker.StickerView

/**
 * The delete icon's action: a touch released on the icon removes the current sticker. Down and
 * move do nothing.
 */
class StickerDeleteAction : StickerTouchListener {

    override fun onTouchDown(view: StickerView?, event: MotionEvent?) {}

    override fun onTouchMove(view: StickerView?, event: MotionEvent?) {}

    override fun onTouchUp(view: StickerView?, event: MotionEvent?) {
        if (view != null && view.editable) {
            val sticker = view.currentSticker
            if (view.stickers.contains(sticker)) {
                // The index is read before removal, so the listener gets the sticker's former
                // position: removing the second of three stickers reports 1.
                val index = view.stickers.indexOf(sticker)
                val removed = view.stickers.remove(sticker)
                val listener = view.onStickerOperationListener
                if (listener != null) {
                    listener.onStickerDeleted(sticker!!, index, removed)
                }
                // This check runs after the listener, so a listener that selected another sticker
                // keeps that selection.
                if (view.currentSticker === sticker) {
                    view.currentSticker = null
                    view.currentIcon = null
                }
                view.invalidate()
            }
        }
    }
}
