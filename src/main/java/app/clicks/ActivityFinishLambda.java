/*
 * A one-argument Kotlin function that finishes the held activity each time it is invoked. It
 * unboxes the Boolean argument but ignores its value, and returns Unit.
 */
package app.clicks;

import com.beldarex.videomaker.base.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActivityFinishLambda extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final BaseActivity<?> activity;

    @Override
    public Unit invoke(Boolean obj) {
        obj.booleanValue();
        activity.finish();
        return Unit.INSTANCE;
    }

    public ActivityFinishLambda(BaseActivity<?> activity) {
        super(1);
        this.activity = activity;
    }
}
