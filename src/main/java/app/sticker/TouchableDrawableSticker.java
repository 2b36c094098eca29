/*
 * A drawable sticker that carries a z-order value and also acts as a touch listener. It forwards
 * each down, move and up event unchanged to an optional delegate. With no delegate set, the events
 * are dropped.
 */
package app.sticker;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.beldarex.videomaker.ui.photo_editor.sticker.StickerView;

import kotlin.jvm.internal.Intrinsics;

public final class TouchableDrawableSticker extends DrawableSticker implements StickerTouchListener {
    public int zOrder;

    public StickerTouchListener listener;
    public float downX, downY;
    public float touchSlop = 30f;

    public TouchableDrawableSticker(Drawable drawable, int zOrder) {
        super(drawable);
        // The check runs only after the superclass constructor, which has already read the
        // drawable's intrinsic size.
        Intrinsics.checkNotNull((Object)drawable);
        this.zOrder = zOrder;
    }

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent motionEvent) {
        StickerTouchListener listener;
        // The field is read once into a local, so the null test and the call use the same
        // listener.
        listener = this.listener;
        if (listener != null) {
            listener.onTouchDown(stickerView, motionEvent);
        }
    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent motionEvent) {
        StickerTouchListener listener;
        // Same pattern as onTouchDown: a null delegate means the move event is ignored.
        listener = this.listener;
        if (listener != null) {
            listener.onTouchMove(stickerView, motionEvent);
        }
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent motionEvent) {
        StickerTouchListener listener;
        // Same pattern as onTouchDown: a null delegate means the up event is ignored.
        listener = this.listener;
        if (listener != null) {
            listener.onTouchUp(stickerView, motionEvent);
        }
    }
}
