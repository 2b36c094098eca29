/*
 * A value record for one media file: when it was added, its path and name, its kind, its folder,
 * its duration and a count. Its natural order puts larger dateAdded values first, so sorting a
 * list gives newest-first. The mask constructor fills defaults for any field whose bit is set.
 * Equality covers all eight fields, including the mutable count.
 */
package app.media2;



import kotlin.jvm.internal.Intrinsics;

public final class MediaData implements Comparable {
    public final long dateAdded;
    public final String filePath;
    public final String fileName;
    public final int mediaType;
    public final String folderId;
    public final String folderName;
    public final long duration;
    /**
     * The only mutable field, and it still takes part in equals and hashCode.
     */
    public int count;

    /**
     * Mask bits map to defaults: 2 sets filePath to "", 4 sets fileName to "", 8 sets mediaType to
     * 2, 16 sets folderId to "", 32 sets folderName to "", 64 sets duration to 0 and 128 sets
     * count to 0. dateAdded is always taken as given. For example, mask 192 keeps everything
     * except duration and count, which become 0.
     */
    public MediaData(long intRange, String stringSet, String itemViewBinder, int x0, String scopeInfo, String baseScope, long x, int booleanSequence$delegate, int mask) {
        if ((mask & 2) != 0) {
            stringSet = "";
        }
        if ((mask & 4) != 0) {
            itemViewBinder = "";
        }
        int scrollY = (mask & 8) != 0 ? 2 : x0;
        if ((mask & 16) != 0) {
            scopeInfo = "";
        }
        if ((mask & 32) != 0) {
            baseScope = "";
        }
        long duration$iv = (mask & 64) != 0 ? 0 : x;
        int count$iv = (mask & 128) != 0 ? 0 : booleanSequence$delegate;

        // The null checks run after defaults are applied, so a null string argument passes when
        // its mask bit replaces it with "".
        Intrinsics.checkNotNullParameter(stringSet, "filePath");
        Intrinsics.checkNotNullParameter(itemViewBinder, "fileName");
        Intrinsics.checkNotNullParameter(scrollY, "mediaType");
        Intrinsics.checkNotNullParameter(scopeInfo, "folderId");
        Intrinsics.checkNotNullParameter(baseScope, "folderName");
        this.dateAdded = intRange;
        this.filePath = stringSet;
        this.fileName = itemViewBinder;
        this.mediaType = scrollY;
        this.folderId = scopeInfo;
        this.folderName = baseScope;
        this.duration = duration$iv;
        this.count = count$iv;
    }

    @Override
    public final int compareTo(Object o) {
        // A non-MediaData argument throws ClassCastException.
        MediaData other = (MediaData) o;
        Intrinsics.checkNotNullParameter(other, "other");
        // The order is descending. If this item has dateAdded 200 and the other has 100, the
        // result is -1, so this item sorts first.
        if (other.dateAdded < dateAdded) {
            return -1;
        }
        return other.dateAdded == dateAdded ? 0 : 1;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof MediaData) {
            if (dateAdded != ((MediaData) o).dateAdded) {
                return false;
            }
            if (!Intrinsics.areEqual(filePath, ((MediaData) o).filePath)) return false;
            if (!Intrinsics.areEqual(fileName, ((MediaData) o).fileName)) return false;
            if (mediaType != ((MediaData) o).mediaType) {
                return false;
            }
            if (!Intrinsics.areEqual(folderId, ((MediaData) o).folderId)) return false;
            if (!Intrinsics.areEqual(folderName, ((MediaData) o).folderName)) return false;
            if (duration != ((MediaData) o).duration) return false;
            if (count != ((MediaData) o).count) return false;

        } else
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Each long is folded into an int by XOR-ing its high and low halves.
        int result = ((int) (dateAdded ^ (dateAdded >>> 32)) * 31 + filePath.hashCode()) * 31;
        result = (result + fileName.hashCode()) * 31;
        result = ((mediaType - 1) + result) * 31;
        result = (result + folderId.hashCode()) * 31;
        result = (result + folderName.hashCode()) * 31;
        return (result + (int) (duration ^ (duration >>> 32))) * 31 + count;
    }

    @Override
    public final String toString() {
        // mediaType is read as a 1-based index into MediaKind.values(). Value 1 names the first
        // kind, and a value outside 1 to the number of kinds throws
        // ArrayIndexOutOfBoundsException.
        String intCluster = new StringBuilder("MediaData(dateAdded=").append(dateAdded)
                .append(", filePath=").append(filePath).append(", fileName=").append(fileName).append(", mediaType=")
                .append(com.beldarex.videomaker.ui.pick_media.MediaKind.values()[mediaType - 1].name()).append(", folderId=").append(folderId).append(", folderName=")
                .append(folderName).append(", duration=").append(duration).append(", count=").append(count)
                .append(')').toString();
        return intCluster;
    }
}
