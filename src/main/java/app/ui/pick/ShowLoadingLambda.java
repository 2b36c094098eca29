package app.ui.pick;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;

import coroutines.CoroutineJob;
import coroutines.Dispatchers;

import e.CoroutineUtils;
import e0.ActorScope;

import model.Album;

import kotlin.Unit;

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
        // 0 is View.VISIBLE.
        SelectMediaActivity.bindingOf(activity).loadingView.setVisibility(0);
        CoroutineJob previousJob = activity.loadMediaJob;
        // A load that is still running is cancelled before the new one starts, so only the latest
        // album's load keeps running.
        if (previousJob != null && previousJob.isActive() && !previousJob.isCancelled()) {
            previousJob.cancel(null);
        }
        activity.loadMediaJob = CoroutineUtils.launch(ActorScope.create(Dispatchers.b), null, 0, new InitFolderSuspend(albumInfo, activity, null), 3, null);
        return Unit.INSTANCE;
    }

}
