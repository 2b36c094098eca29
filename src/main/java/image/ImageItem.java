package image;

import java.io.Serializable;

import model.BaseModel;

/**
 * A saved photo as a tbl_image row (MediaDatabase.toImageItem); uri is the MediaStore content uri
 * of the saved copy, as for VideoItem.
 */
public final class ImageItem extends BaseModel implements Serializable {
    public String uri;

    public ImageItem(int id, String path, String title, long size, long createdAt, String uri) {
        this.mediaId = id;
        this.path = path;
        this.title = title;
        this.size = size;
        this.createdAt = createdAt;
        this.uri = uri;
    }
}
