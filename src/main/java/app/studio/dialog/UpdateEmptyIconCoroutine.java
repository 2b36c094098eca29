/*
 * Background step run after a delete: it counts the adapter entries whose path is longer than five
 * characters and posts the result to the UI thread. With no such entries, VisibilityRunnable shows
 * the fragment's "no file" message; otherwise UiUpdateRunnable hides it. For example, a list
 * holding only "" and "a.mp4" counts 0, so the message is shown. The posting is skipped when the
 * fragment has no activity.
 */
package app.studio.dialog;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import model.VideoFile;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

/**
 * A suspend lambda with no suspension points, so invokeSuspend runs straight through in one pass.
 */
@DebugMetadata(c = "com.beldarex.videomaker.ui.my_studio.StudioVideoFragment$updateEmptyIcon$1", f = "StudioVideoFragment.kt", l = {}, m = "invokeSuspend")
public final class UpdateEmptyIconCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StudioVideoFragment fragment;

    public UpdateEmptyIconCoroutine(StudioVideoFragment studioVideoFragment, Continuation<? super UpdateEmptyIconCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = studioVideoFragment;
    }

    // Each invocation builds a fresh instance through create and runs it immediately with Unit as
    // the result.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateEmptyIconCoroutine) (Object)
                create(obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Copies only the fragment reference; the new instance takes the continuation supplied by the
    // coroutine machinery.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new UpdateEmptyIconCoroutine(fragment, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result is a failure, before any work is done.
        ResultKt.throwOnFailure(obj);

        int count = 0;
        for (VideoFile videoFile : fragment.adapter.items) {
            // Only paths longer than five characters count, so empty entries and very short paths
            // never hide the empty message.
            if (videoFile.filePath.length() > 5) {
                count++;
            }
        }
        // View changes are posted with runOnUiThread because this body runs on the IO dispatcher.
        if (count <= 0) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new VisibilityRunnable(fragment, 0));
            }
        } else {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new UiUpdateRunnable(fragment, 0));
            }
        }

        return Unit.INSTANCE;
    }
}
