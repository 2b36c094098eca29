/*
 * Adapts a Kotlin String-to-Unit function to FFmpegRun's output callback. It forwards each output
 * string and drops the int argument.
 */
package app.clicks;

import app.media.FFmpegRun;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StringCallback implements FFmpegRun.OutputCallback {
    public final Function1<String, Unit> callback;

    public StringCallback(Function1<? super String, Unit> function1) {
        this.callback = (Function1<String, Unit>) function1;
    }

    @Override
    public void onOutput(int i, String str) {
        this.callback.invoke(str);
    }
}
