package app.media;

import java.io.File;

import app.util.ArgumentChecks;

public final class MediaConstants {
    public static final MediaConstants INSTANCE = null;
    public static final String MUSIC_DIRECTORY = androidx.renderscript.a_2.b(ArgumentChecks.newBuilder("Video Maker"), File.separator, "Music");
    /**
     * Mutable statics: a write here changes the value for every reader in the process.
     */
    public static int defaultPrimaryValue = 30;
    public static int defaultSecondaryValue = 20;
}
