package app.registry;

/**
 * One row of the sticker or text list of the video maker. id is the position of its sticker on
 * the canvas (and of its CropRange in the registry); it moves down when an earlier sticker is
 * deleted. content is the asset path or the text.
 */
public final class StickerItem {
    public int id;
    public String content;
    public int start;
    public int end;

    public StickerItem(int id, String content, int start, int end) {
        this.id = id;
        this.content = content;
        this.start = start;
        this.end = end;
    }
}
