package app.clicks;

import app.media.FFmpegRun;

public final class StringCallback implements FFmpegRun.OutputCallback {
    public final ae.l_2<String, sd.i_2> callback;

    public StringCallback(ae.l_2<? super String, sd.i_2> function1) {
        this.callback = (ae.l_2<String, sd.i_2>) function1;
    }

    /**
     * Only the text is forwarded; the int argument is dropped.
     */
    @Override
    public void onOutput(int i, String str) {
        this.callback.invoke(str);
    }
}
