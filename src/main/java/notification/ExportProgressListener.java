package notification;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.beldarex.videomaker.application.VideoMakerApplication;

/**
 * FFmpeg statistics callback of one export command: turns the time reached in the output into a
 * percent of the export's total duration (both in milliseconds) and hands it to the export
 * screen.
 */
public final class ExportProgressListener implements StatisticsCallback {

    public final long totalDuration;

    public ExportProgressListener(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    @Override
    public void apply(Statistics statistics) {
        NotificationHelper listener = VideoMakerApplication.getInstance().interstitialHolder;
        if (listener == null || totalDuration <= 0) {
            return;
        }
        long progress = statistics.getTime() * 100L / totalDuration;
        listener.onProgressChange((int) Math.min(progress, 100L));
    }
}
