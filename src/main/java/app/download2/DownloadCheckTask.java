/*
 * Wraps one DownloadTask as a Runnable whose run only checks whether the task's responseHandler,
 * which DownloadTask.release sets to null, is still set.
 */
package app.download2;

import com.beldarex.videomaker.service.ServerService;

public class DownloadCheckTask implements Runnable{
    public final DownloadTask task;

    public DownloadCheckTask(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.responseHandler != null) {
            // The value is read but not used.
            int serviceStatus = ServerService.status;
        }
    }
}
