package app.fragments;

import androidx.fragment.app.x_2;

import kc.b_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds one list of asset paths per sticker group. Lookups use the key "sticker" + group, for
 * example "sticker3".
 */
public final class StickerRepository {
    /**
     * Nothing in this class assigns it; callers create the instance on first use.
     */
    public static StickerRepository instance;

    public Map<String, ArrayList<String>> listMapsSticker = new HashMap<>();

    // Fills the asset paths of all sticker groups on first use
    public final ArrayList<String> getStickers(int i) {
        // The map is filled only while empty, so this runs once per instance. Loop bounds per
        // group: 1 up to 30; 2, 3 and 9 to 11 up to 10; 4 to 7 up to 20; 8 up to 24.
        if (this.listMapsSticker.isEmpty()) {
            Map<String, ArrayList<String>> mapCreate = this.listMapsSticker;
            String dummy = "sticker";
            ArrayList<String> arrayListCreate2 = new ArrayList<>();
            arrayListCreate2.clear();
            // All work happens in the update call. Its result becomes the next counter, and the
            // loop ends once that passes 30.
            for (int iCreate = 1; iCreate <= 30; iCreate = b_2.b("sticker/1/", iCreate, ".png", arrayListCreate2, iCreate, 1)) {
            }
            mapCreate.put(x_2.b(dummy, 1), arrayListCreate2);
            Map<String, ArrayList<String>> mapCreate2 = this.listMapsSticker;
            ArrayList<String> arrayListCreate1 = new ArrayList<>();
            arrayListCreate1.clear();
            for (int iCreate = 1; iCreate <= 10; iCreate = b_2.b("sticker/2/", iCreate, ".png", arrayListCreate1, iCreate, 1)) {
            }
            mapCreate2.put(x_2.b(dummy, 2), arrayListCreate1);
            Map<String, ArrayList<String>> mapCreate3 = this.listMapsSticker;
            ArrayList<String> arrayListCreate3 = new ArrayList<>();
            arrayListCreate3.clear();
            for (int iCreate = 1; iCreate <= 10; iCreate = b_2.b("sticker/3/", iCreate, ".png", arrayListCreate3, iCreate, 1)) {
            }
            mapCreate3.put(x_2.b(dummy, 3), arrayListCreate3);
            Map<String, ArrayList<String>> mapCreate4 = this.listMapsSticker;
            ArrayList<String> arrayListCreate4 = new ArrayList<>();
            arrayListCreate4.clear();
            for (int iCreate = 1; iCreate <= 20; iCreate = b_2.b("sticker/4/", iCreate, ".png", arrayListCreate4, iCreate, 1)) {
            }
            mapCreate4.put(x_2.b(dummy, 4), arrayListCreate4);
            Map<String, ArrayList<String>> mapCreate5 = this.listMapsSticker;
            ArrayList<String> arrayListCreate5 = new ArrayList<>();
            arrayListCreate5.clear();
            for (int iCreate = 1; iCreate <= 20; iCreate = b_2.b("sticker/5/", iCreate, ".png", arrayListCreate5, iCreate, 1)) {
            }
            mapCreate5.put(x_2.b(dummy, 5), arrayListCreate5);
            Map<String, ArrayList<String>> mapCreate6 = this.listMapsSticker;
            ArrayList<String> arrayListCreate6 = new ArrayList<>();
            arrayListCreate6.clear();
            for (int iCreate = 1; iCreate <= 20; iCreate = b_2.b("sticker/6/", iCreate, ".png", arrayListCreate6, iCreate, 1)) {
            }
            mapCreate6.put(x_2.b(dummy, 6), arrayListCreate6);
            Map<String, ArrayList<String>> mapCreate7 = this.listMapsSticker;
            ArrayList<String> arrayListCreate7 = new ArrayList<>();
            arrayListCreate7.clear();
            for (int iCreate = 1; iCreate <= 20; iCreate = b_2.b("sticker/7/", iCreate, ".png", arrayListCreate7, iCreate, 1)) {
            }
            mapCreate7.put(x_2.b(dummy, 7), arrayListCreate7);
            Map<String, ArrayList<String>> mapCreate8 = this.listMapsSticker;
            ArrayList<String> arrayListCreate8 = new ArrayList<>();
            arrayListCreate8.clear();
            for (int iCreate = 1; iCreate <= 24; iCreate = b_2.b("sticker/8/", iCreate, ".png", arrayListCreate8, iCreate, 1)) {
            }
            mapCreate8.put(x_2.b(dummy, 8), arrayListCreate8);
            Map<String, ArrayList<String>> mapCreate9 = this.listMapsSticker;
            ArrayList<String> arrayListCreate9 = new ArrayList<>();
            arrayListCreate9.clear();
            for (int iCreate = 1; iCreate <= 10; iCreate = b_2.b("sticker/9/", iCreate, ".png", arrayListCreate9, iCreate, 1)) {
            }
            mapCreate9.put(x_2.b(dummy, 9), arrayListCreate9);
            Map<String, ArrayList<String>> mapCreate10 = this.listMapsSticker;
            ArrayList<String> arrayListCreate10 = new ArrayList<>();
            arrayListCreate10.clear();
            for (int iCreate = 1; iCreate <= 10; iCreate = b_2.b("sticker/10/", iCreate, ".png", arrayListCreate10, iCreate, 1)) {
            }
            mapCreate10.put(x_2.b(dummy, 10), arrayListCreate10);
            Map<String, ArrayList<String>> mapCreate11 = this.listMapsSticker;
            ArrayList<String> arrayListCreate11 = new ArrayList<>();
            arrayListCreate11.clear();
            for (int iCreate = 1; iCreate <= 10; iCreate = b_2.b("sticker/11/", iCreate, ".png", arrayListCreate11, iCreate, 1)) {
            }
            mapCreate11.put(x_2.b(dummy, 11), arrayListCreate11);
        }

        // Only groups 1 to 11 are stored, so any other i finds no entry.
        Object obj = this.listMapsSticker.get("sticker" + i);
        c0.a_2.e(obj);
        return (ArrayList) obj;
    }
}
