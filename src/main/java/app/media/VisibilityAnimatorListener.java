package app.media;

import android.animation.Animator;
import android.view.View;

/**
 * Hides the view when the animation ends, then tells the callback.
 */
public final class VisibilityAnimatorListener implements Animator.AnimatorListener {
    public final View view;
    public final VisibilityCallback callback;

    public VisibilityAnimatorListener(View view, VisibilityCallback visibilityCallback) {
        this.view = view;
        this.callback = visibilityCallback;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // INVISIBLE keeps the view's layout space. Android also calls
        // onAnimationEnd after a cancel, so a cancelled animation still hides the view.
        this.view.setVisibility(View.INVISIBLE);
        this.callback.onHidden();
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
    }
}
