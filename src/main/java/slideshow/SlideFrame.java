/*
 * Carries everything needed to draw one frame of a slide transition: the effect, the outgoing and
 * incoming bitmaps with their lookup bitmaps, how far the transition has run, and two per-side
 * values. SlideshowPlayer.buildFrame creates a fresh one for each requested position.
 */
package slideshow;

import android.graphics.Bitmap;

import app.transition.TransitionEffect;

public final class SlideFrame {

    public final Bitmap fromBitmap;

    public final Bitmap toBitmap;

    public final Bitmap fromLookupBitmap;

    public final Bitmap toLookupBitmap;

    /**
     * Capped at 1 by buildFrame; it stays 0 while a slide is held and for the whole of the last
     * slide.
     */
    public float progress;

    /**
     * buildFrame fills this with the current slide id.
     */
    public long timestamp;

    /**
     * buildFrame passes the player's zoomFrom and zoomTo into these two slots.
     */
    public float offsetFrom;

    public float offsetTo;

    public SlideFrame(TransitionEffect transitionEffect, int slideIndex, Bitmap fromBitmap, Bitmap toBitmap, Bitmap fromLookupBitmap, Bitmap toLookupBitmap, float progress, long timestamp, float offsetFrom, float offsetTo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transitionEffect, "gsTransition");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fromLookupBitmap, "fromLookupBitmap");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toLookupBitmap, "toLookupBitmap");
        this.gsTransition = transitionEffect;
        this.fromBitmap = fromBitmap;
        this.toBitmap = toBitmap;
        this.fromLookupBitmap = fromLookupBitmap;
        this.toLookupBitmap = toLookupBitmap;
        this.progress = progress;
        this.timestamp = timestamp;
        this.offsetFrom = offsetFrom;
        this.offsetTo = offsetTo;
    }

    public TransitionEffect gsTransition;
}
