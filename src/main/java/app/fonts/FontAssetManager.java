/*
 * Creates empty typeface caches, one keyed by MutablePair and one keyed by name, and sets ".ttf"
 * as the default font extension. It takes its AssetManager from the context of the drawable
 * callback's View. When the callback is not a View, it logs a warning and leaves assets null, so
 * code that reads assets must allow for null.
 */
package app.fonts;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.model.MutablePair;
import com.airbnb.lottie.utils.Logger;

/**
 * Holds typeface caches keyed by MutablePair and by name, plus the assets to load them from.
 */
public class FontAssetManager {
    public final AssetManager assets;

    public String fontExtension;

    public final MutablePair fontKey;
    public final Map<MutablePair, Typeface> typefacesByKey;
    public final Map<String, Typeface> typefacesByName;

    public FontAssetManager(Drawable.Callback callback) {
        MutablePair fontCacheKey = new MutablePair();
        this.fontKey = fontCacheKey;
        this.typefacesByKey = new HashMap();
        this.typefacesByName = new HashMap();
        this.fontExtension = ".ttf";
        // A null callback also fails this instanceof test and takes the warning path.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.assets = null;
        } else {
            this.assets = ((View) callback).getContext().getAssets();
        }
    }
}
