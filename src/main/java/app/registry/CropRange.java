package app.registry;

import app.sticker.Sticker;

/**
 * The time range (preview milliseconds) in which one sticker of the canvas is shown. The
 * registry keeps one per sticker, in the canvas's order; type is 0 for an asset sticker and 1 for
 * a text sticker.
 */
public final class CropRange {
    public final Sticker sticker;
    public int toStart;
    public int toEnd;
    public final int type;

    public CropRange(Sticker sticker, int toStart, int toEnd, int type) {
        this.sticker = sticker;
        this.toStart = toStart;
        this.toEnd = toEnd;
        this.type = type;
    }
}
