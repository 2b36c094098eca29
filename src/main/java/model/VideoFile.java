/*
 * Describes one media file with its path, type, label, order and selection flag, and sorts newest
 * first by modification time. The constructor swaps the given modifiedTime for the file's on-disk
 * timestamp when the path is non-empty.
 */
package model;

import app.studio.dialog.MediaType;

import java.io.File;

public final class VideoFile implements Comparable {

    public final String filePath;
    public long modifiedTime;
    public final long durationMs;
    public final MediaType studioType;
    public final String label;
    public final int sortOrder;
    public boolean selected;

    public VideoFile(String filePath, long modifiedTime, long durationMs, MediaType studioType,
                     String label, int sortOrder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filePath, "filePath");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(studioType, "studioType");
        this.filePath = filePath;
        this.modifiedTime = modifiedTime;
        this.durationMs = durationMs;
        this.studioType = studioType;
        this.label = label;
        this.sortOrder = sortOrder;
        // An empty path keeps the caller's modifiedTime; File.lastModified returns 0 for a missing
        // file.
        if (this.filePath.length() > 0) {
            this.modifiedTime = new File(this.filePath).lastModified();
        }
    }

    @Override // Comparable
    public int compareTo(Object obj) {
        VideoFile videoFile = (VideoFile) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoFile, "other");

        // Dividing by 1000 turns milliseconds into seconds, so times in one second compare equal,
        // e.g. 1500 and 1999 both give 1.
        int ownSeconds = (int) (this.modifiedTime / 1000);
        int otherSeconds = (int) (videoFile.modifiedTime / 1000);

        // Newest first, compared in whole seconds.
        return kotlin.jvm.internal.Intrinsics.compare(otherSeconds, ownSeconds);
    }
}
