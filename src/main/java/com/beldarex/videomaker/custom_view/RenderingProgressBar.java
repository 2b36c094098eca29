/*
 * Draws a horizontal progress bar along the bottom edge of the view: a translucent full-width
 * track and an opaque fill whose length is proportional to progress, both with fully rounded ends.
 * The setProgress overloads clamp the value to 0 to 100 and request a redraw, and onDraw turns
 * that percentage into the fill width.
 */
package com.beldarex.videomaker.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RenderingProgressBar extends View {
    public float progress;

    public final Paint backgroundPaint = new Paint();

    public final Paint progressPaint = new Paint();

    public float barHeight;

    public RenderingProgressBar(Context context, AttributeSet attributes) {
        super(context, attributes);
        Intrinsics.checkNotNullParameter(context, "context");

        // Bar thickness is 5 dp; at density 3.0 that is 15 px.
        this.barHeight = 5 * context.getResources().getDisplayMetrics().density;
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setColor(Color.parseColor("#800996FF"));
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setColor(Color.parseColor("#0996FF"));
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Path pathBackground = new Path();
        // Corner radius of half the bar height gives semicircular ends on the track.
        pathBackground.addRoundRect(new RectF(0.0f, (float) this.getHeight() - this.barHeight, (float) this.getWidth(), (float) this.getHeight()), this.barHeight / 2.0f, this.barHeight / 2.0f, Path.Direction.CW);
        canvas.drawPath(pathBackground, this.backgroundPaint);
        Path pathForeground = new Path();
        // Fill width is width times progress over 100; a 300 px view at 40 gives a 120 px fill,
        // and 0 gives an empty rectangle.
        pathForeground.addRoundRect(new RectF(0.0f, (float) this.getHeight() - this.barHeight, (float) this.getWidth() * this.progress / (float) 100, (float) this.getHeight()), this.barHeight / 2.0f, this.barHeight / 2.0f, Path.Direction.CW);
        canvas.drawPath(pathForeground, this.progressPaint);
    }

    public final void setProgress(float progress) {
        // Clamps to the 0 to 100 range, so 150 stores 100 and -5 stores 0.
        this.progress = progress >= 100.0F ? 100.0F : (progress <= 0.0F ? 0.0F : progress);
        this.invalidate();
    }

    public final void setProgress(int progress) {
        // Integer overload applies the same clamp before converting to float.
        this.progress = (float) (progress >= 100 ? 100 : (progress <= 0 ? 0 : progress));
        this.invalidate();
    }
}
