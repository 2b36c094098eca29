package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d3.h_2;
import d3.j_2;

import g3.v_2;

import java.io.IOException;

public class DrawableDecoder implements j_2 {
    /**
     * Accepts every source. The cast throws ClassCastException for input that is not a Drawable.
     */
    @Override
    public boolean a(@NonNull Object source, @NonNull h_2 options) throws IOException {
        Drawable drawable = (Drawable) source;
        return true;
    }

    @Nullable
    @Override
    public v_2 b(@NonNull Object source, int width, int height,
                 @NonNull h_2 options) throws IOException {
        Drawable drawable = (Drawable) source;
        // A null source gives no resource.
        if (drawable != null) {
            return new GenericDrawableResource(drawable);
        }

        return null;
    }
}
