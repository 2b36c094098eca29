/*
 * Handles a click on the premium screen by debouncing it and then starting a purchases query in
 * the background. The time of the last accepted click and the running query Job both live on the
 * PremiumActivity, so every click reads and replaces that shared state.
 */
package app.premium;

import android.view.View;

import com.beldarex.videomaker.ui.premium.PremiumActivity;

import com.beldarex.videomaker.ui.premium.QueryPurchasesCoroutineKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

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
        // Strictly greater: with clicks at 0, 400 and 800 ms, the first and third pass, because
        // the timestamp moves only when a click is accepted.
        if (System.currentTimeMillis() - activity.getLastTimestamp() > 500L) {
            activity.setLastTimestamp(System.currentTimeMillis());
            check = true;
        } else {
            check = false;
        }
        if (check) {
            Job coroutineJob = activity.getQueryJob();
            if (coroutineJob != null && coroutineJob.isActive()) {
                Job coroutineJob2 = activity.getQueryJob();
                Intrinsics.checkNotNull(coroutineJob2);
                if (coroutineJob2.isCompleted()) {
                    Job coroutineJob3 = activity.getQueryJob();
                    if (coroutineJob3 != null) {
                        coroutineJob3.cancel(null);
                    }
                }
            }
            // The purchases query (queryPurchases) runs on the default dispatcher.
            activity.setQueryJob(BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()),
                    EmptyCoroutineContext.INSTANCE, CoroutineStart.LAZY, (scope, continuation) -> {
                        QueryPurchasesCoroutineKt.queryPurchases(activity);
                        return Unit.INSTANCE;
                    }));
            activity.getQueryJob().start();
        }
    }

}
