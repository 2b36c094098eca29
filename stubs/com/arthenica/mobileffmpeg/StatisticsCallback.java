// Stand-in for mobile-ffmpeg's StatisticsCallback (not served): receives the running command's statistics.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
