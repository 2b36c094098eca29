/*
 * Kotlin one-argument function object that moves the duration panel's seek view to a given
 * position; the argument arrives boxed as a Number and is narrowed to int before use.
 */
package app.imageslideshow;

import app.binding.DurationPanelBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChangeSeekLambda extends Lambda implements Function1 {

    public final DurationPanelBinding controller;

    @Override
    public Object invoke(Object p1) {
        int seekTo = ((Number) p1).intValue();
        this.controller.seekView.setProgress(seekTo);
        return Unit.INSTANCE;
    }

    public ChangeSeekLambda(DurationPanelBinding durationVievController) {
        super(1);
        this.controller = durationVievController;
    }
}
