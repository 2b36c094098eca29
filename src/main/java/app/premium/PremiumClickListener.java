package app.premium;

import android.view.View;

import com.beldarex.videomaker.ui.premium.PremiumActivity;

import app.builders.CoroutineBuilders;
import app.coroutines.CoroutineDispatchers;
import coroutines.CoroutineJob;
import app.coroutines.StartableJob;
import app.scopes.CoroutineScopes;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the premium screen. It is debounced by the activity's last click time and
 * starts a purchases query on a background coroutine.
 */
public final class PremiumClickListener implements View.OnClickListener {

    public final PremiumActivity activity;

    public PremiumClickListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PremiumActivity activity = this.activity;
        int none = PremiumActivity.NONE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Ignore clicks that come within 500 ms of the previous one
        boolean check;
        // The stamp changes only on an accepted click. So taps 300 ms and then 600 ms after an
        // accepted one: the first is dropped and the second passes.
        if (System.currentTimeMillis() - activity.lastClickTime > 500L) {
            activity.lastClickTime = System.currentTimeMillis();
            check = true;
        } else {
            check = false;
        }
        if (check) {
            CoroutineJob coroutineJob = activity.queryJob;
            if (coroutineJob != null && coroutineJob.isActive()) {
                CoroutineJob coroutineJob2 = activity.queryJob;
                Intrinsics.checkNotNull(coroutineJob2);
                if (coroutineJob2.isCompleted()) {
                    CoroutineJob coroutineJob3 = activity.queryJob;
                    if (coroutineJob3 != null) {
                        coroutineJob3.cancel(null);
                    }
                }
            }
            ((StartableJob) (activity.queryJob = CoroutineBuilders.launchDefault(CoroutineScopes.scopeOf(CoroutineDispatchers.dispatcher), null, 0, new PremiumActivity.QueryPurchasesCoroutine(activity, null), 3, null))).start();
        }
    }

}
