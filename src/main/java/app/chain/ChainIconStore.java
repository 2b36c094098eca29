package app.chain;

import java.util.ArrayList;

/**
 * The tab icons of the sticker picker: one asset path per sticker group (the group's first
 * sticker), in the order of StickerRepository's groups 1 to 11.
 */
public final class ChainIconStore {
    /** Created by the callers on first use. */
    public static ChainIconStore instance;

    public static final int GROUP_COUNT = 11;

    private final ArrayList<String> paths = new ArrayList<>();

    public ArrayList<String> getPaths() {
        if (paths.isEmpty()) {
            for (int group = 1; group <= GROUP_COUNT; group++) {
                paths.add("sticker/" + group + "/1.png");
            }
        }
        return paths;
    }
}
