package notification;

/**
 * Start listener of a download: told when its bytes start (or start again) to arrive.
 */
public interface UploadCallback {

    void onStartOrResume();
}
