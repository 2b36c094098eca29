/*
 * Base for stickers. It holds a Matrix that maps the sticker's local box, from (0,0) to
 * (width,height), into view coordinates, plus scratch arrays sized for a 3x3 matrix (9), four
 * corner points (8) and a point (2). Width and height resolve to an explicit value once set, else
 * to the subclass's original size. Corners, center and scale are computed in local space and then
 * read through the matrix. Subclasses supply drawing, alpha and the original size.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

public abstract class Sticker {

    /**
     * Overwritten on every getMatrixValue call, so a value must be read before the next call.
     */
    public final float[] matrixValues;
    public final float[] boundPoints;
    public final float[] center;
    public final float[] mappedBounds;
    public final float[] tmpPoints;
    public final RectF bounds;
    public final Matrix matrix;

    public boolean flippedHorizontally;
    public boolean flippedVertically;
    // The drawn size set by a caller; -1 until one is set.
    private int width = -1;
    private int height = -1;

    public Sticker() {
        this.matrixValues = new float[9];
        this.boundPoints = new float[8];
        this.center = new float[2];
        this.mappedBounds = new float[8];
        this.tmpPoints = new float[8];
        this.bounds = new RectF();
        this.matrix = new Matrix();
        new PointF();
    }

    /**
     * Writes four (x,y) corners into points[0..7], which must hold at least 8 floats. Unflipped,
     * the order is top-left, top-right, bottom-left, bottom-right; a horizontal flip swaps x
     * between 0 and width and a vertical flip swaps y between 0 and height. Example with 100x50,
     * horizontal flip only: 100,0, 0,0, 100,50, 0,50.
     */
    public final void fillCorners(float[] points) {
        Intrinsics.checkNotNullParameter((Object)points, "points");
        if (this.flippedHorizontally) {
            if (this.flippedVertically) {
                points[0] = (float)this.getWidth();
                points[1] = (float)this.getHeight();
                points[2] = 0.0F;
                points[3] = (float)this.getHeight();
                points[4] = (float)this.getWidth();
                points[5] = 0.0F;
                points[6] = 0.0F;
                points[7] = 0.0F;
            } else {
                points[0] = (float)this.getWidth();
                points[1] = 0.0F;
                points[2] = 0.0F;
                points[3] = 0.0F;
                points[4] = (float)this.getWidth();
                points[5] = (float)this.getHeight();
                points[6] = 0.0F;
                points[7] = (float)this.getHeight();
            }
        } else if (this.flippedVertically) {
            points[0] = 0.0F;
            points[1] = (float)this.getHeight();
            points[2] = (float)this.getWidth();
            points[3] = (float)this.getHeight();
            points[4] = 0.0F;
            points[5] = 0.0F;
            points[6] = (float)this.getWidth();
            points[7] = 0.0F;
        } else {
            points[0] = 0.0F;
            points[1] = 0.0F;
            points[2] = (float)this.getWidth();
            points[3] = 0.0F;
            points[4] = 0.0F;
            points[5] = (float)this.getHeight();
            points[6] = (float)this.getWidth();
            points[7] = (float)this.getHeight();
        }
    }

    public abstract void draw(Canvas canvas);

    public abstract void drawWithMatrix(Canvas canvas, Matrix matrix);

    public abstract int getAlpha();

    public abstract int getMaxAlpha();

    public abstract int getBorderAlpha();

    public abstract int getBackgroundAlpha();

    public final void getCenter(PointF dst) {
        Intrinsics.checkNotNullParameter((Object)dst, "dst");
        // This is the local, unmapped center; the float casts come before the division, so odd
        // sizes keep the half, e.g. 101x50 gives (50.5, 25).
        dst.set(1.0F * (float)this.getWidth() / 2.0F, 1.0F * (float)this.getHeight() / 2.0F);
    }

    /** The drawn height: the content's own (getOriginalHeight) until a caller sets another. */
    public int getHeight() {
        // Any negative stored value, including the initial -1, falls back to the content's own
        // height.
        return this.height >= 0 ? this.height : this.getOriginalHeight();
    }

    public void setHeight(int height) {
        // A negative value reverts getHeight to getOriginalHeight.
        this.height = height;
    }

    /** The content's own height (its drawable's). */
    public abstract int getOriginalHeight();

    public final float getScale() {
        // Index 0 is the x-scale entry and index 3 the y-skew entry, so their hypotenuse is the
        // x-axis scale even under rotation. Example: a 90-degree rotation at scale 2 gives 0 and
        // 2, so the result is 2 times the width, the on-screen width.
        return (float)Math.sqrt(Math.pow(this.getMatrixValue(this.matrix, 0), 2.0) + Math.pow(this.getMatrixValue(this.matrix, 3), 2.0)) * (float)this.getWidth();
    }

    /** The drawn width: the content's own (getOriginalWidth) until a caller sets another. */
    public int getWidth() {
        // Any negative stored value, including the initial -1, falls back to the content's own
        // width.
        return this.width >= 0 ? this.width : this.getOriginalWidth();
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /** The content's own width (its drawable's). */
    public abstract int getOriginalWidth();

    /**
     * Takes the local center, writes it into src[0..1], maps it through the sticker matrix into
     * mappedPoints and copies the result back into dst. Both arrays are caller scratch and need at
     * least 2 floats. Example: a 100x50 sticker translated by (10,20) gives (60,45).
     */
    public final void mapCenter(PointF dst, float[] mappedPoints, float[] src) {
        Intrinsics.checkNotNullParameter((Object)dst, "dst");
        Intrinsics.checkNotNullParameter((Object)mappedPoints, "mappedPoints");
        Intrinsics.checkNotNullParameter((Object)src, "src");
        this.getCenter(dst);
        src[0] = dst.x;
        src[1] = dst.y;
        this.mapPoints(mappedPoints, src);
        dst.set(mappedPoints[0], mappedPoints[1]);
    }

    public final void mapPoints(float[] dst, float[] src) {
        Intrinsics.checkNotNullParameter((Object)dst, "dst");
        Intrinsics.checkNotNullParameter((Object)src, "src");
        this.matrix.mapPoints(dst, src);
    }

    public abstract Sticker setAlpha(int alpha);

    public abstract Sticker setBorderAlpha(int alpha);

    public final float getMatrixValue(Matrix matrix, int index) {
        Intrinsics.checkNotNullParameter((Object)matrix, "matrix");
        // Copies all nine matrix entries into the shared scratch array before the index is read.
        matrix.getValues(this.matrixValues);
        return this.matrixValues[index];
    }
}
