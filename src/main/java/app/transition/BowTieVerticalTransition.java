/*
 * Index 1 gives grid_flip_transition "GridFlip" (reversed), 2 gives squeeze_transition "Squeeze",
 * and any other value gives bow_tie_vertical_transition "BowTieV"; the last two are not reversed.
 */
package app.transition;

import com.beldarex.video.photoslideshow.videomaker.R;

public class BowTieVerticalTransition extends TransitionEffect {
    public BowTieVerticalTransition(int i) {
        super(i != 1 ? i != 2 ? R.raw.bow_tie_vertical_transition : R.raw.squeeze_transition : R.raw.grid_flip_transition, i != 1 ? i != 2 ? "BowTieV" : "Squeeze" : "GridFlip", i != 1 ? i != 2 ? false : false : true);
    }
}
