/*
 * Serializable bundle of the settings for rendering a slideshow: slides, theme, output size, music
 * path and volume, fps, transition, display type, frame and effect names, lookup type, quality and
 * speed. The constructor checks six object arguments for null and then stores every argument as
 * given, in public mutable fields.
 */
package model;

import slideshow.SlideData;
import app.theme.ThemeSelection;
import app.transition.TransitionEffect;

import java.io.Serializable;
import java.util.ArrayList;

public final class SlideshowProject implements Serializable {

    public ArrayList<SlideData> slides;
    public ThemeSelection theme;
    public int width;
    public int height;
    public String musicPath;
    public float musicVolume;
    public int fps;
    public TransitionEffect transition;
    public int displayType;
    public String frameName;
    public String effectName;
    public int lookupType;
    public int quality;
    public SpeedSetting speedSetting;

    public SlideshowProject(ArrayList<SlideData> arrayList, ThemeSelection themeSelection,
                            int width, int height, String musicPath, float musicVolume,
                            int fps, TransitionEffect transition,
                            int displayType, String frameName, String effectName,
                            int lookupType, int quality, SpeedSetting speedSetting) {

        // Only the object arguments are checked for null; the int arguments need no check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "imageSlideDataList");
        // These name strings appear in the thrown exception and need not match the Java parameter
        // names.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(themeSelection, "themeData");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(musicPath, "musicPath");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transition, "gsTransition");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(frameName, "frameName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(effectName, "effectName");

        // The list reference is kept, not copied, so the project and the caller share one slide
        // list.
        this.slides = arrayList;
        this.theme = themeSelection;
        this.width = width;
        this.height = height;
        this.musicPath = musicPath;
        this.musicVolume = musicVolume;
        this.fps = fps;
        this.transition = transition;
        this.displayType = displayType;
        this.frameName = frameName;
        this.effectName = effectName;
        this.lookupType = lookupType;
        this.quality = quality;
        // speedSetting is stored without a null check, so it may be null, unlike the other object
        // fields.
        this.speedSetting = speedSetting;
    }
}
