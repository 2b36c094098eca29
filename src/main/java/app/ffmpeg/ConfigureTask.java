package app.ffmpeg;

import app.billing.HomeCallbacks;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

public final class ConfigureTask implements Runnable {
    public final FfmpegCommand owner;
    public final Function0 onComplete;
    public final Function1 onUpdateProgress;

    /**
     * The statistics callback is static, so each run replaces the callback set by the run before. onComplete runs
     * on this thread only after execute returns, and is skipped if execute throws.
     */
    @Override
    public final void run() {
        FfmpegCommand owner = this.owner;
        Function0 onComplete = this.onComplete;
        Function1 onUpdateProgress = this.onUpdateProgress;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(onComplete, "$onComplete");
        Intrinsics.checkNotNullParameter(onUpdateProgress, "$onUpdateProgress");
        Config.enableStatisticsCallback(new HomeCallbacks(onUpdateProgress));
        String[] cmd = owner.command;
        FFmpeg.execute(cmd);
        onComplete.invoke();
    }

    public ConfigureTask(FfmpegCommand owner, Function0 onComplete, Function1 onUpdateProgress) {
        this.owner = owner;
        this.onComplete = onComplete;
        this.onUpdateProgress = onUpdateProgress;
    }
}
