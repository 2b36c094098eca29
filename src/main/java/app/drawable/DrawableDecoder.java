/*
 * Glide decoder that takes an already-built Drawable as its source and wraps it in a
 * GenericDrawableResource, decoding no bytes.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public class DrawableDecoder implements ResourceDecoder {
    @Override
    public boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
        // The cast throws ClassCastException for a source that is not a Drawable; every Drawable
        // is accepted.
        Drawable drawable = (Drawable) source;
        return true;
    }

    @Nullable
    @Override
    public Resource decode(@NonNull Object source, int width, int height,
                 @NonNull Options options) throws IOException {
        Drawable drawable = (Drawable) source;
        // A null source yields null rather than a resource.
        if (drawable != null) {
            return new GenericDrawableResource(drawable);
        }

        return null;
    }
}
