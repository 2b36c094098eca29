package handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import notification.UploadSessionState;
import progress.Progress;

/**
 * Hands a download's progress (message 1, its obj a Progress) to the progress listener on the
 * main thread.
 */
public class ProgressHandler extends Handler {

    public final UploadSessionState listener;

    public ProgressHandler(UploadSessionState listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1 && listener != null) {
            listener.onProgress((Progress) message.obj);
        } else {
            super.handleMessage(message);
        }
    }
}
