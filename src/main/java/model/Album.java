/*
 * Groups a list of MediaData clips under an album name and folder id, and orders albums
 * alphabetically by name through compareTo.
 */
package model;

import app.media2.MediaData;

import java.util.ArrayList;

public final class Album implements Comparable {
    public final String folderId;
    public final String albumName;
    /**
     * The two-argument constructor keeps this fresh empty list, while the three-argument one
     * replaces it with the caller's list and checks none of its arguments for null.
     */
    public ArrayList<MediaData> clips = new ArrayList();

    public Album(ArrayList<MediaData> clips,
                 String albumName, String folderId) {
        this.clips = clips;
        this.folderId = folderId;
        this.albumName = albumName;
    }

    @Override
    public int compareTo(Object obj) {
        Album album = (Album) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(album, "other");
        return this.albumName.compareTo(album.albumName);
    }

    public Album(String albumName, String folderId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(albumName, "albumName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(folderId, "folderId");
        this.folderId = folderId;
        this.albumName = albumName;
    }
}
