/*
 * Handles touch events for a StickerView: a touch down reports the start of a drag to the view's
 * operation listener, and a touch up scales and rotates the active sticker around the view's
 * stored midpoint. The handler keeps no state of its own; it reads and writes the view's fields
 * (midPoint, oldDistance, oldRotation, downMatrix, moveMatrix), which must be set before onTouchUp
 * runs.
 */
package com.beldarex.videomaker.ui.photo_editor.sticker;

import android.graphics.Matrix;
import android.view.MotionEvent;

import app.sticker.DrawableSticker;
import app.sticker.Sticker;
import app.sticker.StickerTouchListener;
import app.sticker.TextSticker;

import kotlin.jvm.internal.Intrinsics;

public final class StickerTouchHandler implements StickerTouchListener {
    /**
     * Does nothing on move, so this handler changes the sticker only in onTouchUp.
     */
    @Override
    public void onTouchMove(StickerView self, MotionEvent motionEvent) {

    }

    @Override
    public void onTouchDown(final StickerView self, MotionEvent motionEvent) {
        Intrinsics.checkNotNull(self);
        // Nothing is reported when the view has no operation listener.
        if (self.getOnStickerOperationListener() != null) {
            StickerView.StickerListener listener = self.getOnStickerOperationListener();
            Intrinsics.checkNotNull(listener);
            listener.onStickerDragStarted(self.getCurrentSticker());
        }
    }

    @Override
    public void onTouchUp(final StickerView self, MotionEvent motionEvent) {
        Intrinsics.checkNotNull(self);
        Intrinsics.checkNotNull(motionEvent);
        Sticker sticker;
        if (self.activeSticker != null) {
            // Scale and rotate the sticker around the stored midpoint
            float newDistance = self.calculateDistance(self.midPoint.x, self.midPoint.y, motionEvent.getX(), motionEvent.getY());
            float newRotation = self.calculateRotation(self.midPoint.x, self.midPoint.y, motionEvent.getX(), motionEvent.getY());
            // Both axes use the same ratio, so scaling is uniform; for example, oldDistance 100
            // and a lift 150 px from the midpoint give a factor of 1.5, and oldRotation 30 with
            // newRotation 75 rotates by 45 degrees.
            float newsx = newDistance / self.oldDistance;
            float newSy = newDistance / self.oldDistance;
            sticker = self.activeSticker;
            Intrinsics.checkNotNull(sticker);
            sticker.getScale();
            // Starting from downMatrix instead of the sticker's current matrix keeps each result
            // relative to that saved pose, so repeated calls do not compound.
            self.moveMatrix.set(self.downMatrix);
            self.moveMatrix.postScale(newsx, newSy, self.midPoint.x, self.midPoint.y);
            self.moveMatrix.postRotate(newRotation - self.oldRotation, self.midPoint.x, self.midPoint.y);
            Sticker sticker2 = self.activeSticker;
            Intrinsics.checkNotNull(sticker2);
            Matrix matrix = self.moveMatrix;
            // Matrix.set copies the values, so later changes to moveMatrix do not reach the
            // sticker.
            sticker2.matrix.set(matrix);

        }

        sticker = self.activeSticker;
        if (sticker != null && !(sticker instanceof DrawableSticker)) {
            boolean isTextSticker = sticker instanceof TextSticker;
        }
    }
}
