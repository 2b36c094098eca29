package app.model;

/**
 * One entry of the text font list: the name shown, and the font's path in the app's assets (empty
 * for the default font).
 */
public final class FontItem {
    public final String name;
    public final String path;

    public FontItem(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
