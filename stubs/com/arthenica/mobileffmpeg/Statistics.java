// Stand-in for mobile-ffmpeg's Statistics (not served): one progress line of the running ffmpeg.
package com.arthenica.mobileffmpeg;

public class Statistics {
    private final int time;
    private final double speed;

    public Statistics(int time, double speed) {
        this.time = time;
        this.speed = speed;
    }

    /** Position reached in the output, in milliseconds. */
    public int getTime() {
        return time;
    }

    /** Processing speed as a multiple of real time. */
    public double getSpeed() {
        return speed;
    }
}
