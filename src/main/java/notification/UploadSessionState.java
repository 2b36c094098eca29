package notification;

import progress.Progress;

/**
 * Progress listener of a download: the bytes written so far and the total, on the main thread.
 */
public interface UploadSessionState {

    void onProgress(Progress progress);
}
