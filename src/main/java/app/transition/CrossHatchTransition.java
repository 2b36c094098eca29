/*
 * Index 1 gives perlin_transition "PerL" (reversed), 2 gives window_slice_transition "WSlice", and
 * any other value gives cross_hatch_transition "CrossH"; the last two are not reversed.
 */
package app.transition;

import com.beldarex.video.photoslideshow.videomaker.R;

public class CrossHatchTransition extends TransitionEffect {
    public CrossHatchTransition(int i) {
        super(i != 1 ? i != 2 ? R.raw.cross_hatch_transition : R.raw.window_slice_transition : R.raw.perlin_transition, i != 1 ? i != 2 ? "CrossH" : "WSlice" : "PerL", i != 1 ? i != 2 ? false : false : true);
    }

}
