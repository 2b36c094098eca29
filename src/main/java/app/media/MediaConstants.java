/*
 * Holds shared media settings: a relative music folder path built with the platform separator, and
 * mutable duration limits of 30 and 20 seconds.
 */
package app.media;

import java.io.File;

public final class MediaConstants {
    public static final MediaConstants INSTANCE = null;
    public static final String musicDirectory = "Video Maker" + File.separator + "Music";
    public static int maxDurationSeconds = 30;
    public static int minDurationSeconds = 20;
}
