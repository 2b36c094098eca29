package notification;

/**
 * Pause listener of a download.
 */
public interface UploadSession {

    void onPause();
}
