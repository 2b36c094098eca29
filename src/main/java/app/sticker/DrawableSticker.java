/*
 * Wraps an Android Drawable as a sticker. On every draw the drawable's bounds are reset to the
 * sticker's current width and height, then it is painted under either the sticker's own matrix or
 * a caller's matrix inside a save/restore pair. Alpha is pushed into the drawable and mirrored in
 * a field, while border and background alpha stay at zero. The drawable's intrinsic size is the
 * original size that Sticker falls back to when no explicit size is set.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {

    public Drawable drawable;
    public String tag;
    /**
     * Reused by every draw instead of allocating a new Rect per frame.
     */
    public final Rect drawableBounds;
    public int alpha;
    public int maxAlpha;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        this.maxAlpha = 255;
        // Bounds start from the sticker's size here and follow it on each draw. A drawable without
        // an intrinsic size reports -1.
        this.drawableBounds = new Rect(0, 0, getWidth(), getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(this.matrix);
        // Refreshed on each draw so a later setWidth/setHeight or a drawable with a new intrinsic
        // size takes effect.
        this.drawableBounds.set(0, 0, getWidth(), getHeight());
        this.drawable.setBounds(this.drawableBounds);
        this.drawable.draw(canvas);
        // Undoes the concat so anything drawn on the canvas afterwards is not transformed by this
        // sticker.
        canvas.restore();
    }

    @Override
    public void drawWithMatrix(Canvas canvas, Matrix matrix) {
        canvas.save();
        canvas.concat(matrix);
        this.drawableBounds.set(0, 0, getWidth(), getHeight());
        this.drawable.setBounds(this.drawableBounds);
        this.drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getAlpha() {
        return this.alpha;
    }

    @Override
    public int getBorderAlpha() {
        return 0;
    }

    @Override
    public int getBackgroundAlpha() {
        return 0;
    }

    @Override
    public Sticker setBorderAlpha(int alpha) {
        // The border alpha is ignored here; returning this keeps call chains working.
        return this;
    }

    @Override
    public int getMaxAlpha() {
        return this.maxAlpha;
    }

    @Override
    public int getOriginalHeight() {
        return this.drawable.getIntrinsicHeight();
    }

    @Override
    public int getOriginalWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    @Override
    public Sticker setAlpha(int alpha) {
        // The drawable and the field are set together so getAlpha reports what is actually
        // painted.
        this.drawable.setAlpha(alpha);
        this.alpha = alpha;
        return this;
    }
}
