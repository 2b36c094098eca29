/*
 * Serializable holder of a theme's video file path, built through a constructor whose bit mask
 * picks defaults for omitted arguments.
 */
package app.theme;

import java.io.Serializable;


public final class ThemeSelection implements Serializable {
    public final String videoFilePath;

    // Each set bit in mask selects the default value for that argument.
    public ThemeSelection(String videoFilePath, int i, String str, int mask) {
        // Bit 1 gives path "none", bit 2 type 2, bit 4 title "None"; for example, mask 5 keeps the
        // given type but replaces path and title.
        if ((mask & 1) != 0) {
            videoFilePath = "none";
        }
        int type = (mask & 2) != 0 ? 2 : i;
        String title = (mask & 4) != 0 ? "None" : str;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoFilePath, "themeVideoFilePath");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "themeType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "themeName");
        this.videoFilePath = videoFilePath;
    }
}
