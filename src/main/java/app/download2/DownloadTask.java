/*
 * Holds the state of one download request together with its callback references: sender, response
 * handler, upload state and index listener. The constructor copies url, tag and key from the
 * request. It takes both timeouts from the shared DownloadManager, giving each a default of 20000
 * the first time it is found at zero. fail and refresh pass their work to the callback executor,
 * and both do nothing once status is 5. release detaches every callback and removes the task from
 * the TaskRegistry.
 */
package app.download2;

import com.beldarex.videomaker.service.ServerService;

import app.download.DownloadManager;
import app.download.TaskRegistry;

import executors.ExecutorPool;
import executors.TaskExecutors;

import notification.UploadCallback;
import notification.UploadSession;
import notification.UploadSessionState;

import progress.IndexCallback;
import progress.ResourceIndex;

import java.util.concurrent.Future;

public class DownloadTask {
    public int attempts;
    public int connectTimeout;
    public long endTimeMs;
    public UploadCallback sender;
    public int readTimeout;
    public UploadSession responseHandler;
    public String tag;
    public String key;
    public String url;
    public String result;
    public UploadSessionState uploader;
    public IndexCallback listener;
    public int requestId;
    public int status;
    public long startTimeMs;
    public Future timeoutFuture;

    public DownloadTask(DownloadRequest request) {
        this.url = request.url;
        this.tag = request.tag;
        this.key = request.key;
        DownloadManager manager = DownloadManager.instance;
        if (manager.retryCount == 0) {
            // Double-checked default: the outer read skips the lock once a value exists, and the
            // inner read under the DownloadManager class lock means only the first thread to get
            // the lock writes 20000.
            synchronized (DownloadManager.class) {
                if (manager.retryCount == 0) {
                    manager.retryCount = 20000;
                }
            }
        }
        // The connect timeout is read from retryCount, so any nonzero retryCount already set on
        // the manager becomes this task's connect timeout.
        this.connectTimeout = manager.retryCount;
        if (manager.timeoutMillis == 0) {
            synchronized (DownloadManager.class) {
                if (manager.timeoutMillis == 0) {
                    manager.timeoutMillis = 20000;
                }
            }
        }
        this.readTimeout = manager.timeoutMillis;
        this.result = null;
    }

    /**
     * Clears all four callback references before removing the registry entry keyed by requestId. A
     * task that is already gone from the registry only has its fields cleared.
     */
    public static void release(final DownloadTask task) {
        task.uploader = null;
        task.listener = null;
        task.sender = null;
        task.responseHandler = null;
        TaskRegistry.getInstance().tasks.remove(Integer.valueOf(task.requestId));
    }

    public void fail(final ResourceIndex index) {
        // Status 5 makes failure a no-op. Otherwise status becomes 6 at once on the calling
        // thread, while the listener hears about it later on the callback executor.
        if (status != 5) {
            status = 6;
            ((ExecutorPool) TaskExecutors.getInstance().executor).callbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    IndexCallback listener = DownloadTask.this.listener;
                    if (listener != null) {
                        listener.onPagesLoaded(index);
                    }
                    release(DownloadTask.this);
                }
            });
        }
    }

    public void refresh() {
        // Uses the same status-5 guard as fail, but it leaves status unchanged and does not
        // release the task.
        if (this.status != 5) {
            ((ExecutorPool) TaskExecutors.getInstance().executor).callbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (DownloadTask.this.sender != null) {
                        // The value is read but not used.
                        int serviceStatus = ServerService.status;
                    }
                }
            });
        }
    }
}
