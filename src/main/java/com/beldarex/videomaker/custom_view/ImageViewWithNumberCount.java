/*
 * Shows an image and, when count is positive and showBadge is true, overlays an accent-colored
 * border and a square badge in the bottom-right corner holding the count. The constructor converts
 * the dp sizes to pixels and prepares the three paints once; onDraw only recomputes rectangles and
 * text bounds. setCount is the path that triggers a redraw.
 */
package com.beldarex.videomaker.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Intrinsics;

import com.elvalia.croppylib.R;

public final class ImageViewWithNumberCount extends AppCompatImageView {

    public final int textSize = 16;
    public int count;
    public final Rect borderRect = new Rect();
    public final Paint borderPaint = new Paint();
    public int badgeSize = 27;
    public final Rect badgeRect = new Rect();
    public final Paint badgePaint = new Paint();
    public final Rect textBounds = new Rect();
    public final Paint textPaint = new Paint();
    public boolean showBadge = true;

    public ImageViewWithNumberCount(Context context, AttributeSet attributes) {
        super(context, attributes);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributes, "attributes");

        this.accentColor = this.getContext().getResources().getColor(R.color.colorAccent);
        // Example: 27 dp at density 2.0 gives a 54 px badge; the cast truncates any fraction.
        this.badgeSize = (int) ((float) this.badgeSize * this.getContext().getResources().getDisplayMetrics().density);
        // Field initializers run before the constructor body even though strokeWidth is declared
        // below, so this scales the initial 6.0.
        this.strokeWidth *= this.getContext().getResources().getDisplayMetrics().density;
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(this.strokeWidth);
        this.borderPaint.setColor(this.accentColor);
        this.borderPaint.setAntiAlias(true);
        this.badgePaint.setStyle(Paint.Style.FILL);
        this.badgePaint.setColor(this.accentColor);
        this.badgePaint.setAntiAlias(true);
        this.textPaint.setTextSize((float) this.textSize * this.getContext().getResources().getDisplayMetrics().density);
        this.textPaint.setColor(-1);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int accentColor = -16777216;

    public float strokeWidth = 6.0f;

    public final int getCount() {
        return this.count;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // A zero or negative count draws no border or badge at all.
        if (this.count > 0 && this.showBadge) {
            this.borderRect.set(0, 0, this.getWidth(), this.getHeight());
            // The badge is anchored to the bottom-right corner; with a 200 x 200 view and a 54 px
            // badge it spans 146 to 200 on both axes.
            this.badgeRect.set(this.getWidth() - this.badgeSize, this.getHeight() - this.badgeSize, this.getWidth(), this.getHeight());
            this.textPaint.getTextBounds(String.valueOf(this.count), 0, String.valueOf(this.count).length(), this.textBounds);
            canvas.drawRect(this.borderRect, this.borderPaint);
            canvas.drawRect(this.badgeRect, this.badgePaint);
            // The text is centered horizontally by Align.CENTER at width minus half the badge, and
            // vertically by pushing the baseline half the text height below the badge center;
            // badgeSize / 2 is integer division, so 54 gives x = 173 in a 200 px view.
            canvas.drawText(String.valueOf(this.count), (float) this.getWidth() - this.badgeSize / 2, (float) this.getHeight() - this.badgeSize / 2 + this.textBounds.height() / 2, this.textPaint);
        }

    }

    public final void setCount(int count) {
        this.count = count;
        // invalidate schedules onDraw so the new count appears.
        this.invalidate();
    }
}
