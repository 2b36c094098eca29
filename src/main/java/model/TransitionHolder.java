/*
 * Wraps one TransitionEffect in a final field; the constructor accepts null without a check.
 */
package model;

import app.transition.TransitionEffect;

public final class TransitionHolder  {

    public final TransitionEffect transition;

    public TransitionHolder(TransitionEffect transitionEffects) {
        this.transition = transitionEffects;
    }

}
