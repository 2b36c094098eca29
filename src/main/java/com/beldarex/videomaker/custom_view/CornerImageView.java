/*
 * Draws an image with rounded corners by clipping the canvas to a rounded rectangle before the
 * image view paints. Each onDraw builds a fresh clip path from the current width, height and
 * cornerRadius.
 */
package com.beldarex.videomaker.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Intrinsics;

public final class CornerImageView extends AppCompatImageView {

    /**
     * Radius in dp, converted to pixels each time the clip path is built; for example, 6 dp at
     * density 2.0 gives a 12 px corner.
     */
    public float cornerRadius = 6.0f;


    public CornerImageView(Context context, AttributeSet attributes) {
        super(context, attributes);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    private final Path getClipPath() {
        // Corner radius is given in dp
        final float newRadius = cornerRadius * getContext().getResources().getDisplayMetrics().density;
        final Path path = new Path();
        path.reset();
        path.addRoundRect(new RectF(0.0f, 0.0f, getWidth(), getHeight()), newRadius, newRadius, Path.Direction.CW);
        path.close();
        return path;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The clip must be set before super.onDraw, or the image pixels outside the rounded
        // rectangle would still be painted.
        canvas.clipPath(this.getClipPath());
        super.onDraw(canvas);
    }
}
