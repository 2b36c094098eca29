package app.clicks;

import com.beldarex.videomaker.base.BaseActivity;

/**
 * One-argument function that finishes the activity whatever Boolean it gets.
 */
public final class ActivityFinishLambda extends be.g_2 implements ae.l_2 {
    public final BaseActivity<t1.a_2> activity;

    @Override
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        // The Boolean value is ignored; the unboxing above still throws on null.
        activity.finish();
        return sd.i_2.a;
    }

    public ActivityFinishLambda(BaseActivity<t1.a_2> activity) {
        super(1);
        this.activity = activity;
    }
}
