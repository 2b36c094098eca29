/*
 * Keeps the playback position in percent and the video length in maxDuration, both in
 * milliseconds, and redraws whenever either changes. onDraw and onTouchEvent lay out the track the
 * same way: it starts after removeWidth plus one label width and ends one label width before the
 * right edge, so a touch x maps back to the drawn position. A drag moves the bar itself before
 * telling the listener, so the thumb follows the finger without waiting for the player.
 */
package com.beldarex.videomaker.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * A video's time bar: elapsed time, a seek bar and the total time. Dragging reports the position
 * as a percentage while it moves (onSeekPercent) and in milliseconds when released (onSeek).
 */
public final class VideoControllerView extends View {
    public interface OnChangeListener {
        void onSeek(int position);

        void onSeekPercent(float percent);
    }

    /** The current position in milliseconds. */
    public long percent;
    /**
     * Length in milliseconds; until it is set above 0 the bar draws no progress and ignores
     * touches.
     */
    private int maxDuration;
    /** Width kept free at the left for a view laid over the bar (the play button). */
    private int removeWidth;
    private OnChangeListener listener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public VideoControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(12 * density);
        trackPaint.setColor(0x66FFFFFF);
        trackPaint.setStrokeWidth(3 * density);
        progressPaint.setColor(0xFFFF4081);
        progressPaint.setStrokeWidth(3 * density);
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
        invalidate();
    }

    public void setRemoveWidth(int removeWidth) {
        this.removeWidth = removeWidth;
        invalidate();
    }

    /**
     * Takes any value; onDraw clamps the thumb to the track, while the label shows the raw time.
     */
    public void setCurrentDuration(long position) {
        percent = position;
        invalidate();
    }

    /**
     * Negative input shows 00:00 and minutes do not wrap into hours: 3,725,000 ms gives 3725 s and
     * prints 62:05.
     */
    private static String format(long ms) {
        long seconds = Math.max(ms, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Label slot width; both onDraw and onTouchEvent use it, so the drawn and touched track bounds
     * agree.
     */
    private float textWidth() {
        return textPaint.measureText("00:00") + 8 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (32 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the text's glyph box is centred on centerY.
        float textY = centerY - (textPaint.descent() + textPaint.ascent()) / 2f;
        float side = textWidth();
        canvas.drawText(format(percent), removeWidth + 4 * density, textY, textPaint);
        canvas.drawText(format(maxDuration), getWidth() - side + 4 * density, textY, textPaint);
        float left = removeWidth + side;
        float right = getWidth() - side;
        canvas.drawLine(left, centerY, right, centerY, trackPaint);
        // Example: 15,000 ms of 60,000 gives 0.25, so the thumb sits a quarter of the way from
        // left to right.
        float fraction = maxDuration > 0 ? Math.min(1f, Math.max(0f, (float) percent / maxDuration)) : 0f;
        float x = left + (right - left) * fraction;
        canvas.drawLine(left, centerY, x, centerY, progressPaint);
        canvas.drawCircle(x, centerY, 6 * density, progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go to other views while there is no length to seek in.
        if (maxDuration <= 0) {
            return false;
        }
        float left = removeWidth + textWidth();
        float right = getWidth() - textWidth();
        // Example: with left 100, right 500 and a touch at x 300, fraction is 0.5; with 60,000 ms
        // that is position 30,000 and onSeekPercent(50).
        float fraction = right > left ? Math.min(1f, Math.max(0f, (event.getX() - left) / (right - left))) : 0f;
        int position = Math.round(fraction * maxDuration);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the touch point is already a position
            case MotionEvent.ACTION_MOVE:
                percent = position;
                if (listener != null) {
                    listener.onSeekPercent(fraction * 100f);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                percent = position;
                if (listener != null) {
                    listener.onSeek(position);
                }
                invalidate();
                return true;
            // A cancelled gesture keeps the position shown from the last move but never reports
            // onSeek.
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
