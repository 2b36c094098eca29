package app.clicks;

import com.beldarex.videomaker.base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument function that finishes the activity whatever Boolean it gets.
 */
public final class ActivityFinishLambda extends Lambda implements Function1 {
    public final BaseActivity<ViewBinding> activity;

    @Override
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        // The Boolean value is ignored; the unboxing above still throws on null.
        activity.finish();
        return Unit.INSTANCE;
    }

    public ActivityFinishLambda(BaseActivity<ViewBinding> activity) {
        super(1);
        this.activity = activity;
    }
}
