/*
 * Paints a translucent circular ripple that grows from the touch point, clipped to a rectangle
 * with rounded corners whose radius comes from the RippleView styleable. onTouchEvent records the
 * touch position, computes maxRadius, and starts a 350 ms decelerating animator whose update and
 * end listeners receive this view and a shared boolean flag; onDraw then draws a circle at touchX,
 * touchY with rippleRadius. setClick stores the callback in clickListener for use outside this
 * class.
 */
package com.beldarex.videomaker.custom_view;

import kotlin.jvm.functions.Function0;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Ref;

import app.editor.RippleUpdateListener;
import app.editor.RippleAnimationListener;

import android.view.animation.DecelerateInterpolator;

import kotlin.Unit;

import com.beldarex.video.photoslideshow.videomaker.R;

import kotlin.jvm.internal.Intrinsics;

public class RippleView extends View {

    public static final int INITIAL_FLAG = 0;

    public final Paint ripplePaint;

    public Function0<Unit> clickListener;

    public float touchX;

    public float touchY;

    /**
     * Radius drawn by onDraw; reset to 0 when a new ripple starts.
     */
    public int rippleRadius;

    /**
     * End value of the ripple animation, in pixels.
     */
    public float maxRadius;

    public float cornerRadius = 0.0f;


    public RippleView(Context context, AttributeSet attributes) {
        super(context, attributes);
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#4DFFFFFF"));
        paint.setAntiAlias(true);
        this.ripplePaint = paint;
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attributes, R.styleable.RippleView);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr\u2026, R.styleable.RippleView)");
        // Reads the first attribute of the RippleView styleable as a pixel dimension, defaulting
        // to 0 for square corners.
        this.cornerRadius = typedArray.getDimension(0, 0.0F);
        // The TypedArray must be recycled after reading so it can be reused.
        typedArray.recycle();
    }

    public final Path getClipPath() {
        Path path = new Path();
        path.reset();
        RectF oval = new RectF(0.0f, 0.0f, this.getWidth(), this.getHeight());
        path.addRoundRect(oval, cornerRadius, cornerRadius, Path.Direction.CW);
        path.close();
        return path;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Clipping first keeps the ripple circle inside the rounded outline.
        canvas.clipPath(this.getClipPath());
        super.onDraw(canvas);
        // Before any touch, touchX, touchY and rippleRadius are 0, so the circle has no size.
        canvas.drawCircle(touchX, touchY, rippleRadius, ripplePaint);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        // Action codes 0, 5 and 11 match MotionEvent ACTION_DOWN, ACTION_POINTER_DOWN and
        // ACTION_BUTTON_PRESS; other actions start no ripple.
        if ((event != null && event.getAction() == 0)
                || (event != null && event.getAction() == 5)
                || (event != null && event.getAction() == 11)) {
            // Start the ripple at the touch point and let it grow past the farthest corner
            touchX = event.getX();
            touchY = event.getY();
            rippleRadius = 0;
            // This local variable shadows the int field of the same name and holds the distance
            // from the touch point to the top-left corner.
            float rippleRadius = (float) Math.sqrt(this.touchY * this.touchY + this.touchX * this.touchX);
            float rippleSpaceX = (float) this.getWidth() - this.touchX;
            float rippleSpaceSquareX = ((float) this.getWidth() - this.touchX) * rippleSpaceX;
            float rippleSpaceY = (float) this.getHeight() - this.touchY;
            // Takes the larger of the distances to the top-left and bottom-right corners plus 100;
            // in a 300 x 200 view touched at (100, 50), these are about 111.8 and 250, so
            // maxRadius is 350.
            maxRadius = Math.max(rippleRadius, (float) Math.sqrt((this.getHeight() - touchY) * rippleSpaceY + rippleSpaceSquareX)) + 100.0f;
            // Both listeners get this same flag object, so a value one writes is seen by the other
            // during this ripple.
            Ref.BooleanRef editorHostFragment = new Ref.BooleanRef();
            editorHostFragment.element = true;
            ValueAnimator rippleAnimator = ValueAnimator.ofFloat(0.0f, maxRadius);
            rippleAnimator.setDuration(350L).addUpdateListener(new RippleUpdateListener(this, editorHostFragment));
            rippleAnimator.setInterpolator(new DecelerateInterpolator());
            rippleAnimator.addListener(new RippleAnimationListener(this, editorHostFragment));
            rippleAnimator.start();
        }

        // Returning true for every event consumes the whole gesture, so this view keeps receiving
        // the later move and up events.
        return true;
    }


    public final void setClick(Function0<Unit> onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.clickListener = onClick;
    }
}
