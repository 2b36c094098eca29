/*
 * Serializable video record built on BaseModel's fields, adding a uri, an exportType code and a
 * selectedIndex starting at -1. As a BaseModel it sorts newest first by createdAt.
 */
package model;

import java.io.Serializable;
import java.util.Arrays;

public final class VideoItem extends BaseModel implements Serializable {
    public String uri;
    /** How the video was made, as stored in tbl_video.video_export_type. */
    public int exportType;

    public int selectedIndex = -1;

    public VideoItem() {
    }

    /**
     * The int id widens to the long mediaId, and only this constructor sets uri.
     */
    public VideoItem(int id, String path, String title, long duration,
                     long size, long createdAt, String uri) {

        this.mediaId = id;
        this.path = path;
        this.title = title;
        this.duration = duration;
        this.size = size;
        this.createdAt = createdAt;
        this.uri = uri;
    }

    /**
     * mediaId stays at its default 0 and uri stays null.
     */
    public VideoItem(String path, String title, long duration, long size, long createdAt) {
        this.path = path;
        this.title = title;
        this.duration = duration;
        this.size = size;
        this.createdAt = createdAt;
    }

    @Override
    public String toString() {

        // Puts the seven fields on separate lines; Arrays.copyOf with length 7 gives a same-length
        // copy of the array.
        String format = String.format(
                "id=%s \n path=%s \n title=%s\n duration=%s \n size=%s \n createAt=%s \n uri=%s",
                Arrays.copyOf(new Object[]{Long.valueOf(this.mediaId), this.path,
                        this.title, Long.valueOf(this.duration),
                        Long.valueOf(this.size), Long.valueOf(this.createdAt),
                        this.uri}, 7));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return format;
    }

}
