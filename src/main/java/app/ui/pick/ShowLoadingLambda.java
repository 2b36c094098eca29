/*
 * A Function1 that takes the selected Album, shows the progress bar, and restarts media loading on
 * the Default dispatcher. The new Job is stored in the activity's coroutineJob field so that the
 * next selection can cancel the one still running.
 */
package app.ui.pick;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import model.Album;

import kotlin.Unit;
import android.view.View;

// shows the loading view and restarts loading the media of the selected album
public final class ShowLoadingLambda extends Lambda implements Function1 {
    public final SelectMediaActivity activity;

    public ShowLoadingLambda(SelectMediaActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        Album albumInfo = (Album) value;
        Intrinsics.checkNotNullParameter(albumInfo, "it");
        activity.getBinding().progressBar.setVisibility(View.VISIBLE);
        Job previousJob = activity.coroutineJob;
        // Only a job that is still active and not already cancelled is cancelled; completed or
        // cancelled jobs are left alone.
        if (previousJob != null && previousJob.isActive() && !previousJob.isCancelled()) {
            previousJob.cancel(null);
        }
        // The job runs in a fresh scope on the Default dispatcher rather than one bound to the
        // activity's lifecycle, so it is stopped only through the cancel above.
        activity.coroutineJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> InitFolderSuspendKt.initFolderSuspend(albumInfo, activity, continuation));
        return Unit.INSTANCE;
    }

}
