/*
 * Keeps three fractions of the track, rangeStart, rangeEnd and progress, plus a drag mode picked
 * on ACTION_DOWN from how close the touch is to each handle. Down, move and up all go through
 * moveTo, which on a drag keeps the start at or before the end and the seek position inside the
 * range. onDraw colours each sample bar by where its centre falls against those fractions. The
 * listener hears only on ACTION_UP, with the fractions multiplied by duration.
 */
package com.beldarex.videomaker.custom_view.music_wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import waveform.OnWaveformChangeListener;

/**
 * A track's waveform with a play position and a chosen range (two handles). Progress and range
 * are fractions of the track (0 to 1); the listener gets them in milliseconds of the duration.
 * Dragging a handle moves the range; touching elsewhere seeks.
 */
public final class WaveformSeekBar extends View {
    public float lastProgress;
    public float rangeStart;
    public float rangeEnd = 1f;
    private float progress;
    /**
     * Zero until setDuration, in which case every millisecond value sent to the listener is 0.
     */
    private long duration;
    private int[] sample = new int[0];
    private OnWaveformChangeListener listener;
    private int dragging; // 0 none, 1 start handle, 2 end handle, 3 progress
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint playedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public WaveformSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        barPaint.setColor(0x55FFFFFF);
        rangePaint.setColor(0xFFB0B0B8);
        playedPaint.setColor(0xFFFF4081);
        handlePaint.setColor(0xFFFFFFFF);
        handlePaint.setStrokeWidth(2 * density);
    }

    public void setOnSeekBarProgressChanged(OnWaveformChangeListener listener) {
        this.listener = listener;
    }

    /** The amplitudes to draw, one bar each, scaled to the largest. */
    public void setSample(int[] sample) {
        // A null array becomes empty, so onDraw skips the bars and draws only the two handles.
        this.sample = sample != null ? sample : new int[0];
        invalidate();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setProgress(float progress) {
        // Clamped to 0..1 only; unlike a seek drag, it may place progress outside the chosen
        // range.
        this.progress = Math.max(0f, Math.min(1f, progress));
        lastProgress = this.progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (sample.length > 0 && width > 0) {
            // Starting at 1 keeps the division below defined when every amplitude is 0.
            int max = 1;
            for (int value : sample) {
                max = Math.max(max, Math.abs(value));
            }
            // Example: width 300 and 100 samples give a 3 px step and 1.8 px bars; 1000 samples
            // give a 0.3 px step and bars widened to the 1 px minimum, so they overlap.
            float step = (float) width / sample.length;
            float barWidth = Math.max(1f, step * 0.6f);
            for (int i = 0; i < sample.length; i++) {
                float fraction = (i + 0.5f) / sample.length;
                float barHeight = Math.max(2f, height * Math.abs(sample[i]) / (float) max);
                // Bars outside the range use the dim paint; inside it, bars up to progress use the
                // played paint and the rest use the range paint.
                Paint paint = fraction < rangeStart || fraction > rangeEnd ? barPaint
                        : fraction <= progress ? playedPaint : rangePaint;
                float x = i * step;
                canvas.drawRect(x, (height - barHeight) / 2f, x + barWidth, (height + barHeight) / 2f, paint);
            }
        }
        canvas.drawLine(rangeStart * width, 0, rangeStart * width, height, handlePaint);
        canvas.drawLine(rangeEnd * width, 0, rangeEnd * width, height, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth();
        if (width <= 0) {
            return false;
        }
        float fraction = Math.max(0f, Math.min(1f, event.getX() / width));
        // Handle hit zone of 16 dp as a fraction of the width: density 2 on a 640 px view gives
        // 0.05.
        float grab = 16 * density / width;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // The start handle is tested first, so a touch within the zone of both handles
                // grabs the start.
                if (Math.abs(fraction - rangeStart) < grab) {
                    dragging = 1;
                } else if (Math.abs(fraction - rangeEnd) < grab) {
                    dragging = 2;
                } else {
                    dragging = 3;
                }
                moveTo(fraction);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(fraction);
                return true;
            case MotionEvent.ACTION_UP:
                moveTo(fraction);
                if (dragging == 1 || dragging == 2) {
                    if (listener != null) {
                        // Example: a range of 0.25 to 0.75 on a 200,000 ms track reports 50,000
                        // and 150,000.
                        listener.onRangeUpdated((long) (rangeStart * duration), (long) (rangeEnd * duration), true);
                    }
                } else if (dragging == 3 && listener != null) {
                    listener.onSeekProgress(this, progress, true, (long) (progress * duration));
                }
                dragging = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float fraction) {
        if (dragging == 1) {
            rangeStart = Math.min(fraction, rangeEnd);
        } else if (dragging == 2) {
            rangeEnd = Math.max(fraction, rangeStart);
        } else if (dragging == 3) {
            // Seeking stays inside the chosen range.
            progress = Math.max(rangeStart, Math.min(rangeEnd, fraction));
            lastProgress = progress;
        }
        invalidate();
    }
}
