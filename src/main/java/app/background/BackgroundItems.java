package app.background;

import com.beldarex.video.photoslideshow.videomaker.R;

import java.util.ArrayList;

import model.SpeedSetting;

/**
 * The blur choices of the background tool: blur radius (SpeedSetting.speed) and the preview
 * drawable its row shows (SpeedSetting.mode). 25 is the player's default background blur.
 */
public final class BackgroundItems {
    private BackgroundItems() {
    }

    public static ArrayList<SpeedSetting> createList() {
        ArrayList<SpeedSetting> list = new ArrayList<>();
        list.add(new SpeedSetting(5.0f, R.drawable.ic_blur_5));
        list.add(new SpeedSetting(10.0f, R.drawable.ic_blur_10));
        list.add(new SpeedSetting(15.0f, R.drawable.ic_blur_15));
        list.add(new SpeedSetting(20.0f, R.drawable.ic_blur_20));
        list.add(new SpeedSetting(25.0f, R.drawable.ic_blur_25));
        return list;
    }
}
