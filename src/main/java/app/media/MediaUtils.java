/*
 * Stateless static helpers for media work: free space in the app's DCIM folder, a video's
 * duration, and text formats for durations and byte counts. The two lookups return fixed fallbacks
 * (120 MB, -1 ms) instead of throwing.
 */
package app.media;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

import com.beldarex.videomaker.application.VideoMakerApplication;
import com.elvalia.croppylib.R;

import java.io.File;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.regex.Pattern;

public final class MediaUtils {
    public static final MediaUtils INSTANCE = null;
    /**
     * Captures the run of letters, digits, underscores and colons after "time="; for
     * "time=00:01:02.50" the group is "00:01:02", since the dot ends it.
     */
    public static final Pattern TIME_PATTERN = Pattern.compile("time=([\\d\\w:]+)");

    public static final long getAvailableSpaceMb() {
        try {
            File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            Context context = VideoMakerApplication.getAppContext();
            File appDir = new File(dcim, context.getString(R.string.app_name));
            // StatFs needs an existing path, so the folder is created first; any exception,
            // including a failed StatFs, yields 120.
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            StatFs stat = new StatFs(appDir.getAbsolutePath());
            long availableBytes = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
            // Floors to whole megabytes: 1,572,864 bytes gives 1.
            return availableBytes / (1024 * 1024);
        } catch (Exception e) {
            return 120L;
        }
    }

    public static final long getVideoDurationMs(Context context, String pathStr) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            Uri pathUri = Uri.parse(pathStr);
            retriever.setDataSource(context, pathUri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration makes parseLong throw, so it, like a bad URI, returns -1; release
            // runs either way.
            return Long.parseLong(duration);
        } catch (Exception e) {
            return -1L;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 3,725,000 ms gives "1:02:05" and 65,000 ms gives "01:05"; hours are unpadded and shown only
     * from one hour up.
     */
    public static final String formatDuration(long timeMs) {
        long totalSeconds = timeMs / 1000;
        long second = totalSeconds % 60;
        long minute = (timeMs / 60000) % 60;
        long hour = timeMs / 3600000;
        String formattedSecond = second < 10 ? "0" + second : String.valueOf(second);
        String formattedMinute = minute < 10 ? "0" + minute : String.valueOf(minute);
        String formattedHour = "" + hour;

        return hour > 0 ? ""
                + formattedHour + ":"
                + formattedMinute + ":"
                + formattedSecond

                : "" +
                formattedMinute + ":"
                + formattedSecond;
    }

    /**
     * Unlike formatDuration every part is padded: 3725 gives "01:02:05", 59 gives "00:59".
     */
    public static final String formatSeconds(int seconds) {
        int h = seconds / 3600;
        int m = (seconds % 3600) / 60;
        int s = seconds % 60;
        return h >= 1
                ? padTwoDigits(String.valueOf(h)) + ":"
                + padTwoDigits(String.valueOf(m)) + ":"
                + padTwoDigits(String.valueOf(s))

                : padTwoDigits(String.valueOf(m)) + ":"
                + padTwoDigits(String.valueOf(s));
    }

    public static final String padTwoDigits(String value) {
        return value.length() < 2 ? "0" + value : value;
    }

    public static final String formatFileSize(long size) {
        if (-1000 < size && size < 1000) {
            return size + " B";
        } else {
            CharacterIterator ci = new StringCharacterIterator("kMGTPE");
            // Each pass divides by 1000 and advances the prefix letter; the 999,950 bound moves up
            // a unit before "%.1f" could print 1000.0. 1,500,000 becomes 1500 with M, printed "1.5
            // MB"; 1000 stays at k as "1.0 kB".
            while (size <= -999_950L || size >= 999_950L) {
                size /= 1000L;
                ci.next();
            }
            return String.format("%.1f %cB", (double) size / 1000L, ci.current());
        }
    }
}
