/*
 * Kotlin one-argument callback that, when invoked, launches the stored intent from the maker for a
 * result. The Boolean argument is only unboxed, so its value never changes what happens.
 */
package app.clicks;

import android.content.Intent;

import com.beldarex.videomaker.base.BaseVideoMaker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Starts the stored intent for a result (request code 1001) when invoked.
 */
public final class IntentLauncher extends Lambda implements Function1 {
    public final BaseVideoMaker maker;
    public final Intent intent;

    @Override
    public Object invoke(Object launchStatus) {
        ((Boolean)launchStatus).booleanValue();
        this.maker.startActivityForResult(this.intent, 1001);
        return Unit.INSTANCE;
    }

    public IntentLauncher(BaseVideoMaker maker, Intent intent) {
        // The argument 1 records an arity of one in Kotlin's Lambda base.
        super(1);
        this.maker = maker;
        this.intent = intent;
    }
}
