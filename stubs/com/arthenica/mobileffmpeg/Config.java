// Stand-in for mobile-ffmpeg's Config (not served): holds the statistics callback and the output of
// the last command that FFmpeg.execute ran through Debian's ffmpeg binary.
package com.arthenica.mobileffmpeg;

public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    static volatile StatisticsCallback statisticsCallback;
    static volatile String lastCommandOutput = "";

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    public static String getNativeLastCommandOutput() {
        return lastCommandOutput;
    }
}
