package notification;

/**
 * What the export screen hears from RenderService while a video is made: the progress in percent,
 * the path of the saved video, and the end of an export that was cancelled or failed. The
 * application holds the listener that is in front (RenderActivity while it is started).
 */
public interface NotificationHelper {

    void onProgressChange(int progress);

    void onExportComplete(String filePath);

    void onExportCanceled();
}
