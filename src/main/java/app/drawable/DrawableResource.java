/*
 * Base Glide resource around one non-null Drawable: initialize warms any bitmap it draws from, and
 * get hands out a new drawable from the constant state so callers do not share one instance.
 */
package app.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.Objects;

public abstract class DrawableResource<T extends Drawable> implements Resource, Initializable {
    public final T drawable;

    public DrawableResource(T drawable) {
        // A null drawable throws NullPointerException with this message.
        this.drawable = Objects.requireNonNull(drawable, "Argument must not be null");
    }

    // Prepares the underlying bitmap for drawing
    @Override
    public void initialize() {
        // Only bitmap and GIF drawables have a bitmap to warm; every other drawable is skipped.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }

    @Override
    public Object get() {
        final Drawable.ConstantState constantState = drawable.getConstantState();
        // A drawable without a constant state is returned as the same shared instance.
        return constantState == null ? drawable : constantState.newDrawable();
    }
}
