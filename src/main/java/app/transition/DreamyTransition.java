/*
 * Index 1 gives none_transition named "Random"; any other value gives dreamy_transition "Dreamy";
 * neither is reversed.
 */
package app.transition;

import com.beldarex.video.photoslideshow.videomaker.R;

public class DreamyTransition extends TransitionEffect {
    public DreamyTransition(int i) {
        super(i != 1 ? R.raw.dreamy_transition : R.raw.none_transition, i != 1 ? "Dreamy" : "Random", false);
    }

}
