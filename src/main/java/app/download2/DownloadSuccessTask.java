/*
 * Runnable for one DownloadTask that tells the task's listener, if there is one, that loading
 * started, and then releases the task.
 */
package app.download2;

import progress.IndexCallback;

public class DownloadSuccessTask implements Runnable{
    public final DownloadTask task;

    public DownloadSuccessTask(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        IndexCallback listener = task.listener;
        if (listener != null) {
            listener.onLoadStarted();
        }
        // Release must come after the listener call because release sets listener to null.
        DownloadTask.release(task);
    }
}
