package app.ui.pick;

import app.ffmpeg.TaskRunnable;
import app.function.Function2;
import app.media.FileUtils;

import kotlin.jvm.internal.Intrinsics;

import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;

import coroutine.context.Continuation;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;

import wd.DebugMetadata;
import wd.SuspendLambda;

// deletes the temporary image directory, then continues with the picked images on the UI thread
@DebugMetadata(c = "com.beldarex.videomaker.ui.pick_media.SelectMediaActivity$initActions$1$2", f = "SelectMediaActivity.kt", l = {}, m = "invokeSuspend")
public final class ClearDirAndNotifyCoroutine extends SuspendLambda implements Function2 {
    public final SelectMediaActivity activity;
    public final ArrayList<String> images;

    public ClearDirAndNotifyCoroutine(SelectMediaActivity activity, ArrayList<String> images, Continuation<? super ClearDirAndNotifyCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.images = images;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ClearDirAndNotifyCoroutine(activity, images, (Continuation<? super ClearDirAndNotifyCoroutine>) continuation);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Each call builds a new instance and runs its body immediately. Captured fields are never
        // shared between runs, and the return value is always Unit.
        ClearDirAndNotifyCoroutine coroutine = new ClearDirAndNotifyCoroutine(activity, images, (Continuation<? super ClearDirAndNotifyCoroutine>) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Intrinsics.q(result);
        // The temp directory is removed before the UI task is queued. TaskRunnable mode 1 then
        // gets the images through runOnUiThread, because view work must happen on the main thread.
        FileUtils.deleteRecursively(new File(FileUtils.getTempImageDirPath(activity)));
        activity.runOnUiThread(new TaskRunnable(activity, images, 1));
        return Unit.INSTANCE;
    }
}
