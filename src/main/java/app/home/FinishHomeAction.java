/*
 * Zero-argument callback that closes the captured home activity with finishAfterTransition and
 * returns Unit, so it can be passed wherever a Function0 is expected.
 */
package app.home;

import com.beldarex.videomaker.ui.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishHomeAction extends Lambda implements Function0 {
    public final HomeActivity activity;

    public FinishHomeAction(HomeActivity homeActivity) {
        super(0);
        this.activity = homeActivity;
    }

    @Override
    public Object invoke() {
        // Plays any reverse scene transition before finishing; without one it behaves like
        // finish().
        this.activity.finishAfterTransition();
        return Unit.INSTANCE;
    }
}
