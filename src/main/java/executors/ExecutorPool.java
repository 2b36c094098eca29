package executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The threads of the downloader: downloads run on a small pool, and their results are delivered
 * on the main thread.
 */
public final class ExecutorPool {

    public final ExecutorService downloadExecutor = Executors.newFixedThreadPool(3);

    public final Executor callbackExecutor;

    public ExecutorPool() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        this.callbackExecutor = mainHandler::post;
    }
}
