package com.beldarex.videomaker.ui.select_music;

import app.function.l_2;
import app.view.g_2;
import sd.i_2;

public final class FinishOnConfirmCallback extends g_2 implements l_2 {
    public final SelectMusicActivity activity;

    /**
     * Finishes the activity whatever Boolean it receives; a non-Boolean argument fails the cast.
     */
    @Override
    public Object invoke(Object o) {
        ((Boolean) o).booleanValue();
        this.activity.finish();
        return i_2.a;
    }

    public FinishOnConfirmCallback(SelectMusicActivity activity) {
        super(1);
        this.activity = activity;
    }
}
