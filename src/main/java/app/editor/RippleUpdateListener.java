/*
 * Grows a RippleView's ripple radius with each animator frame and redraws the view only while the
 * press flag is set.
 */
package app.editor;

import android.animation.ValueAnimator;

import kotlin.jvm.internal.Ref;

import com.beldarex.videomaker.custom_view.RippleView;

public final class RippleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RippleView view;
    public final Ref.BooleanRef isPress;

    public RippleUpdateListener(RippleView rippleView, Ref.BooleanRef isPress) {
        this.view = rippleView;
        this.isPress = isPress;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        RippleView view = this.view;
        Ref.BooleanRef isPress = this.isPress;
        int initialFlag = RippleView.INITIAL_FLAG;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(isPress, "$isPress");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        it.getAnimatedFraction();
        float maxRadius = view.maxRadius;
        // The radius scales linearly with progress and is truncated: a fraction of 0.5 with
        // maxRadius 120 gives 60.
        view.rippleRadius = (int) (it.getAnimatedFraction() * maxRadius);
        // Once the flag is cleared the radius still updates, but no redraw is requested.
        if (isPress.element) {
            view.invalidate();
        }

    }
}
