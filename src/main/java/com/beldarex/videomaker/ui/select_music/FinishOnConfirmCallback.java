/*
 * Kotlin one-argument function that finishes the SelectMusicActivity it was built with. Its
 * Boolean argument is unboxed and otherwise ignored, and it always returns Unit.
 */
package com.beldarex.videomaker.ui.select_music;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FinishOnConfirmCallback extends Lambda implements Function1 {
    public final SelectMusicActivity activity;

    @Override
    public Object invoke(Object o) {
        ((Boolean) o).booleanValue();
        this.activity.finish();
        return Unit.INSTANCE;
    }

    public FinishOnConfirmCallback(SelectMusicActivity activity) {
        super(1);
        this.activity = activity;
    }
}
