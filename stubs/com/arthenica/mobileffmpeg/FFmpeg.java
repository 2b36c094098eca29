// Stand-in for mobile-ffmpeg's FFmpeg (not served): runs Debian's ffmpeg binary with the same
// arguments, returns its exit code, feeds Config's statistics callback from ffmpeg's progress lines
// on stderr, and keeps that output for Config.getNativeLastCommandOutput. cancel stops the process.
package com.arthenica.mobileffmpeg;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpeg {
    private static final Pattern TIME = Pattern.compile("time=\\s*(-?)(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern SPEED = Pattern.compile("speed=\\s*([0-9.]+)x");

    private static Process running;
    private static boolean cancelled;

    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("ffmpeg.binary", "ffmpeg"));
        for (String argument : arguments) {
            command.add(argument);
        }
        ProcessBuilder builder = new ProcessBuilder(command);
        builder.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
        builder.redirectOutput(ProcessBuilder.Redirect.DISCARD);
        Process process;
        synchronized (FFmpeg.class) {
            cancelled = false;
            try {
                process = builder.start();
            } catch (IOException e) {
                Config.lastCommandOutput = String.valueOf(e.getMessage());
                return 1;
            }
            running = process;
        }
        StringBuilder output = new StringBuilder();
        try {
            readOutput(process.getErrorStream(), output);
            int code = process.waitFor();
            synchronized (FFmpeg.class) {
                running = null;
                return cancelled ? Config.RETURN_CODE_CANCEL : code;
            }
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            return Config.RETURN_CODE_CANCEL;
        } finally {
            Config.lastCommandOutput = output.toString();
        }
    }

    /** Stops the command that is running, if any; its execute call then returns 255. */
    public static void cancel() {
        synchronized (FFmpeg.class) {
            if (running != null) {
                cancelled = true;
                running.destroy();
            }
        }
    }

    // ffmpeg ends its progress lines with '\r' and its log lines with '\n'.
    private static void readOutput(InputStream stream, StringBuilder output) {
        InputStream in = new BufferedInputStream(stream);
        StringBuilder line = new StringBuilder();
        try {
            int c;
            while ((c = in.read()) != -1) {
                output.append((char) c);
                if (c == '\r' || c == '\n') {
                    report(line);
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            }
            report(line);
        } catch (IOException ignored) {
            // the stream closes when the process is stopped
        }
    }

    private static void report(CharSequence line) {
        StatisticsCallback callback = Config.statisticsCallback;
        if (callback == null) {
            return;
        }
        Matcher time = TIME.matcher(line);
        if (!time.find() || !"".equals(time.group(1))) {
            return;
        }
        int ms = (int) Math.round((Integer.parseInt(time.group(2)) * 3600 + Integer.parseInt(time.group(3)) * 60
                + Double.parseDouble(time.group(4))) * 1000);
        Matcher speed = SPEED.matcher(line);
        callback.apply(new Statistics(ms, speed.find() ? Double.parseDouble(speed.group(1)) : 0));
    }
}
