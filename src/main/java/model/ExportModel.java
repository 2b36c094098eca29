/*
 * Serializable record of one export job: output and temp paths, preview, command array, total
 * duration and a type code. toString builds an indented multi-line text, then drops blank first
 * and last lines and strips the indentation shared by every non-blank line, so the result starts
 * with "ExportModel exportPath=".
 */
package model;

import java.io.Serializable;

public final class ExportModel implements Serializable {
    public String videoPreview;
    public String exportPath;
    public String[] command;
    public int exportType;
    public long totalDuration;
    public String exportTempPath;

    public ExportModel(String videoPreview, String dstPath, long totalDuration, String[] command, int exportType,
                       String exportTempPath) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dstPath, "dstPath");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exportTempPath, "exportTempPath");
        this.videoPreview = videoPreview;
        this.exportPath = dstPath;
        this.command = command;
        this.exportType = exportType;
        this.totalDuration = totalDuration;
        this.exportTempPath = exportTempPath;
    }

    @Override
    public String toString() {
        int type = this.exportType;
        // The type code maps 0 to "trim", 1 to "join", 2 to "speed" and 4 to "add_music". Any
        // other code, such as 3, appends the text "null".
        String text = new StringBuilder("\n            ExportModel exportPath=").append(this.exportPath)
                .append("\n            videoPreview=").append(this.videoPreview)
                .append("\n            command=").append(this.command)
                .append("\n            totalDuration=").append(this.totalDuration)
                .append("\n            typeExport=")
                .append(type != 0 ? type != 1 ? type != 2 ? type != 4 ? null : "add_music" : "speed" : "join" : "trim")
                .append("exportTempPath0=").append(this.exportTempPath).append("\n            ").toString();

        // Drop blank first/last lines and remove the indentation common to all non-blank lines.
        String[] lines = text.split("\r\n|\n|\r", -1);
        int minIndent = -1;
        for (String line : lines) {
            // Blank lines are skipped here, so they never lower the shared indent.
            if (kotlin.text.StringsKt.isBlank(line)) {
                continue;
            }
            int indent = 0;
            while (indent < line.length() && kotlin.text.CharsKt.isWhitespace(line.charAt(indent))) {
                indent++;
            }
            if (minIndent == -1 || indent < minIndent) {
                minIndent = indent;
            }
        }
        // No non-blank line was measured, so nothing is stripped.
        if (minIndent == -1) {
            minIndent = 0;
        }

        int lastIndex = lines.length - 1;
        StringBuilder result = new StringBuilder(text.length());
        int count = 0;
        for (int index = 0; index < lines.length; index++) {
            String line = lines[index];
            if ((index == 0 || index == lastIndex) && kotlin.text.StringsKt.isBlank(line)) {
                continue;
            }
            // Math.min keeps substring in range for short lines, e.g. a 5-character line with
            // minIndent 12 becomes empty.
            String trimmed = line.substring(Math.min(minIndent, line.length()));
            if (trimmed == null) {
                continue;
            }
            // count tracks emitted lines, so a newline goes only between lines, never before the
            // first.
            if (++count > 1) {
                result.append("\n");
            }
            result.append(trimmed);
        }
        return result.toString();
    }

}
