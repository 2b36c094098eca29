/*
 * Finishes a ripple on a RippleView: when its animator ends normally, the view's click callback
 * fires, the ripple radius returns to zero and the press flag is cleared.
 */
package app.editor;

import android.animation.Animator;

import kotlin.jvm.internal.Ref;

import com.beldarex.videomaker.custom_view.RippleView;

public final class RippleAnimationListener implements Animator.AnimatorListener {
    public final RippleView view;
    /**
     * Mutable press flag; a RippleUpdateListener built with the same holder stops redrawing once
     * this is cleared.
     */
    public final Ref.BooleanRef isPress;

    public RippleAnimationListener(RippleView rippleView, Ref.BooleanRef isPress) {
        this.view = rippleView;
        this.isPress = isPress;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
        kotlin.jvm.functions.Function0<kotlin.Unit> clickListener = this.view.clickListener;
        if (clickListener != null) {
            // The click callback runs only on a normal end; a cancelled animation skips it and
            // leaves the radius and press flag as they were.
            clickListener.invoke();
        }

        this.view.rippleRadius = 0;
        this.isPress.element = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
