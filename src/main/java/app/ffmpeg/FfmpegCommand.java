package app.ffmpeg;

import c0.Intrinsics;

public final class FfmpegCommand {
    public final String[] command;

    /**
     * Null is rejected. The array is stored as given, not copied.
     */
    public FfmpegCommand(String[] cmd) {
        Intrinsics.checkNotNullParameter(cmd, "cmd");
        this.command = cmd;
    }
}
