/*
 * Wraps the argument array that ConfigureTask hands to FFmpeg.execute, rejecting null.
 */
package app.ffmpeg;

import kotlin.jvm.internal.Intrinsics;

public final class FfmpegCommand {
    public final String[] command;

    public FfmpegCommand(String[] cmd) {
        Intrinsics.checkNotNullParameter(cmd, "cmd");
        this.command = cmd;
    }
}
