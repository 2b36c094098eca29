/*
 * Serves as a coroutine body that does its work synchronously. invoke builds a fresh instance for
 * the completion without storing the continuation, then runs invokeSuspend at once and returns
 * Unit, so it never suspends. invokeSuspend clears the activity's temporary image directory and
 * then queues a mode-1 TaskRunnable with the picked images onto the UI thread.
 */
package app.ui.pick;

import app.ffmpeg.TaskRunnable;
import kotlin.jvm.functions.Function2;
import app.media.FileUtils;

import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;

// deletes the temporary image directory, then continues with the picked images on the UI thread
public final class ClearDirAndNotifyCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SelectMediaActivity activity;
    public final ArrayList<String> images;

    public ClearDirAndNotifyCoroutine(SelectMediaActivity activity, ArrayList<String> images, Continuation<? super ClearDirAndNotifyCoroutine> continuation) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        ClearDirAndNotifyCoroutine coroutine = new ClearDirAndNotifyCoroutine(activity, images, (Continuation<? super ClearDirAndNotifyCoroutine>) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        // Deletion runs on the calling thread and finishes before the UI task is queued.
        FileUtils.deleteRecursively(new File(FileUtils.getTempImageDirPath(activity)));
        activity.runOnUiThread(new TaskRunnable(activity, images, 1));
        return Unit.INSTANCE;
    }
}
