/*
 * Holds fields shared by media records and sorts them newest first: compareTo passes the other
 * createdAt first to Long.compare, so a larger createdAt sorts earlier.
 */
package model;

public class BaseModel implements Comparable {
    public long mediaId;
    public String title = "";
    public String path = "";
    public long duration;
    public long size;
    public long createdAt;

    @Override
    public int compareTo(Object obj) {
        BaseModel other = (BaseModel) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "baseModel");
        return Long.compare(other.createdAt, createdAt);
    }

}
