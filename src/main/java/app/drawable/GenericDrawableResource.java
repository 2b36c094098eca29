/*
 * Concrete Glide resource for any Drawable, reporting its runtime class and an estimated byte
 * size.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public final class GenericDrawableResource extends DrawableResource<Drawable> {
    public GenericDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @SuppressWarnings("UnnecessaryParentheses")
    @Override
    public int getSize() {
        // Four bytes per pixel, floored at 1: 100x50 gives 20000, while a -1 intrinsic width with
        // a positive height goes negative and yields 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * (4));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public void recycle() {  }
}
