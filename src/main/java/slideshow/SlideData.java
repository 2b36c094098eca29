/*
 * Holds one slide's outgoing and incoming image paths, its transition effect and an id that
 * SlideshowPlayer.buildFrame compares against its current id to decide when to recompose bitmaps.
 */
package slideshow;

import app.transition.TransitionEffect;

import java.io.Serializable;

public final class SlideData implements Serializable {

    public final String fromImagePath;

    public final String toImagePath;

    /**
     * Built by rebuildSlides from the current time plus a generated view id, so slides made in one
     * pass differ.
     */
    public final long id;

    public SlideData(TransitionEffect transitionEffect, long id, String fromImagePath, String toImagePath, int lookupType, int defaultsMask) {
        // Bit 16 of defaultsMask overrides lookupType with 1; rebuildSlides passes 0 with mask 16,
        // which therefore resolves to 1.
        int resolvedLookupType = (defaultsMask & 16) != 0 ? 1 : lookupType;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transitionEffect, "gsTransition");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fromImagePath, "fromImagePath");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toImagePath, "toImagePath");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resolvedLookupType, "lookupType");
        this.gsTransition = transitionEffect;
        this.fromImagePath = fromImagePath;
        this.toImagePath = toImagePath;
        this.id = id;
    }

    public TransitionEffect gsTransition;

    // gsTransition under the name RenderService reads.
    public TransitionEffect getEffect() {
        return gsTransition;
    }
}
