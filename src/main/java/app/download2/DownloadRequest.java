package app.download2;

import app.download.DownloadRunnable;
import app.download.TaskRegistry;

import executors.TaskExecutors;

import progress.IndexCallback;

/**
 * Asks for the file at url to be downloaded to tag/key (folder and file name). start queues it
 * on the downloader's threads; the listener then hears onLoadStarted() when the file is in place,
 * or onPagesLoaded(index) with the server's headers (or none) when the download failed.
 */
public class DownloadRequest {
    public final String url;
    public final String tag;
    public final String key;

    public DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.tag = dirPath;
        this.key = fileName;
    }

    /** Queues the download and returns its id. */
    public int start(IndexCallback listener) {
        DownloadTask task = new DownloadTask(this);
        task.listener = listener;
        TaskRegistry registry = TaskRegistry.getInstance();
        task.requestId = registry.idGenerator.incrementAndGet();
        registry.tasks.put(task.requestId, task);
        task.status = 1;
        task.timeoutFuture = TaskExecutors.getInstance().executor.downloadExecutor.submit(new DownloadRunnable(task));
        return task.requestId;
    }
}
