/*
 * Closes the captured home activity through finishAfterTransition and returns Unit. It behaves
 * exactly like FinishHomeAction and is usable as a Function0.
 */
package app.home;

import com.beldarex.videomaker.ui.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishHomeTransitionAction extends Lambda implements Function0 {
    public final HomeActivity activity;

    public FinishHomeTransitionAction(HomeActivity homeActivity) {
        super(0);
        this.activity = homeActivity;
    }

    @Override
    public Object invoke() {
        this.activity.finishAfterTransition();
        return Unit.INSTANCE;
    }
}
