/*
 * Builds and caches the asset paths of 11 sticker groups in a map keyed "sticker1" to "sticker11",
 * filling every group the first time getStickers runs. One shared instance lives in the static
 * `instance` field, which StickerFragment's pager adapter creates on demand. getStickers returns
 * the cached list itself, not a copy.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class StickerRepository {
    /**
     * Shared instance, null until a caller creates it; nothing in this class sets it.
     */
    public static StickerRepository instance;

    /**
     * Empty until the first getStickers call; that emptiness is the only sign that it still needs
     * filling.
     */
    public Map<String, ArrayList<String>> listMapsSticker = new HashMap<>();

    // Fills the asset paths of all sticker groups on first use
    public final ArrayList<String> getStickers(int i) {
        // Emptiness is the sole check, so clearing the map would make the next call rebuild all 11
        // groups.
        if (this.listMapsSticker.isEmpty()) {
            Map<String, ArrayList<String>> mapCreate = this.listMapsSticker;
            // Each key is this prefix plus the group number; for example, "sticker" + 1 gives
            // "sticker1".
            String dummy = "sticker";
            ArrayList<String> arrayListCreate2 = new ArrayList<>();
            arrayListCreate2.clear();
            // Group 1 holds sticker/1/1.png to sticker/1/30.png.
            for (int iCreate = 1; iCreate <= 30; iCreate++) {
                arrayListCreate2.add("sticker/1/" + iCreate + ".png");
            }
            mapCreate.put(dummy + 1, arrayListCreate2);
            Map<String, ArrayList<String>> mapCreate2 = this.listMapsSticker;
            ArrayList<String> arrayListCreate1 = new ArrayList<>();
            arrayListCreate1.clear();
            // Group 2 holds 10 files, sticker/2/1.png to sticker/2/10.png.
            for (int iCreate = 1; iCreate <= 10; iCreate++) {
                arrayListCreate1.add("sticker/2/" + iCreate + ".png");
            }
            mapCreate2.put(dummy + 2, arrayListCreate1);
            Map<String, ArrayList<String>> mapCreate3 = this.listMapsSticker;
            ArrayList<String> arrayListCreate3 = new ArrayList<>();
            arrayListCreate3.clear();
            for (int iCreate = 1; iCreate <= 10; iCreate++) {
                arrayListCreate3.add("sticker/3/" + iCreate + ".png");
            }
            mapCreate3.put(dummy + 3, arrayListCreate3);
            Map<String, ArrayList<String>> mapCreate4 = this.listMapsSticker;
            ArrayList<String> arrayListCreate4 = new ArrayList<>();
            arrayListCreate4.clear();
            // Groups 4 to 7 hold 20 files each.
            for (int iCreate = 1; iCreate <= 20; iCreate++) {
                arrayListCreate4.add("sticker/4/" + iCreate + ".png");
            }
            mapCreate4.put(dummy + 4, arrayListCreate4);
            Map<String, ArrayList<String>> mapCreate5 = this.listMapsSticker;
            ArrayList<String> arrayListCreate5 = new ArrayList<>();
            arrayListCreate5.clear();
            for (int iCreate = 1; iCreate <= 20; iCreate++) {
                arrayListCreate5.add("sticker/5/" + iCreate + ".png");
            }
            mapCreate5.put(dummy + 5, arrayListCreate5);
            Map<String, ArrayList<String>> mapCreate6 = this.listMapsSticker;
            ArrayList<String> arrayListCreate6 = new ArrayList<>();
            arrayListCreate6.clear();
            for (int iCreate = 1; iCreate <= 20; iCreate++) {
                arrayListCreate6.add("sticker/6/" + iCreate + ".png");
            }
            mapCreate6.put(dummy + 6, arrayListCreate6);
            Map<String, ArrayList<String>> mapCreate7 = this.listMapsSticker;
            ArrayList<String> arrayListCreate7 = new ArrayList<>();
            arrayListCreate7.clear();
            for (int iCreate = 1; iCreate <= 20; iCreate++) {
                arrayListCreate7.add("sticker/7/" + iCreate + ".png");
            }
            mapCreate7.put(dummy + 7, arrayListCreate7);
            Map<String, ArrayList<String>> mapCreate8 = this.listMapsSticker;
            ArrayList<String> arrayListCreate8 = new ArrayList<>();
            arrayListCreate8.clear();
            // Group 8 holds 24 files; across all groups there are 30 + 10 + 10 + 80 + 24 + 30 =
            // 184 paths.
            for (int iCreate = 1; iCreate <= 24; iCreate++) {
                arrayListCreate8.add("sticker/8/" + iCreate + ".png");
            }
            mapCreate8.put(dummy + 8, arrayListCreate8);
            Map<String, ArrayList<String>> mapCreate9 = this.listMapsSticker;
            ArrayList<String> arrayListCreate9 = new ArrayList<>();
            arrayListCreate9.clear();
            for (int iCreate = 1; iCreate <= 10; iCreate++) {
                arrayListCreate9.add("sticker/9/" + iCreate + ".png");
            }
            mapCreate9.put(dummy + 9, arrayListCreate9);
            Map<String, ArrayList<String>> mapCreate10 = this.listMapsSticker;
            ArrayList<String> arrayListCreate10 = new ArrayList<>();
            arrayListCreate10.clear();
            for (int iCreate = 1; iCreate <= 10; iCreate++) {
                arrayListCreate10.add("sticker/10/" + iCreate + ".png");
            }
            mapCreate10.put(dummy + 10, arrayListCreate10);
            Map<String, ArrayList<String>> mapCreate11 = this.listMapsSticker;
            ArrayList<String> arrayListCreate11 = new ArrayList<>();
            arrayListCreate11.clear();
            for (int iCreate = 1; iCreate <= 10; iCreate++) {
                arrayListCreate11.add("sticker/11/" + iCreate + ".png");
            }
            mapCreate11.put(dummy + 11, arrayListCreate11);
        }

        // Any number outside 1 to 11 finds no key, so checkNotNull throws a NullPointerException
        // instead of returning null.
        Object obj = this.listMapsSticker.get("sticker" + i);
        Intrinsics.checkNotNull(obj);
        // Returns the stored list itself, so StickerFragment copies it with addAll before handing
        // it to a page.
        return (ArrayList) obj;
    }
}
