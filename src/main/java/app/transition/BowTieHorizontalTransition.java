/*
 * Index 1 gives glitch_memory_transition "GlitchM" (reversed), 2 gives square_wire_transition
 * "SWire" (reversed), and any other value gives bow_tie_horizontal_transition "BowTieH" (not
 * reversed).
 */
package app.transition;

import com.beldarex.video.photoslideshow.videomaker.R;

public class BowTieHorizontalTransition extends TransitionEffect {
    public BowTieHorizontalTransition(int i) {
        super(i != 1 ? i != 2 ? R.raw.bow_tie_horizontal_transition : R.raw.square_wire_transition : R.raw.glitch_memory_transition, i != 1 ? i != 2 ? "BowTieH" : "SWire" : "GlitchM", i != 1 ? i != 2 ? false : true : true);
    }
}
