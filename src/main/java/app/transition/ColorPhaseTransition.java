/*
 * Index 1 gives mosaic_transition "Mosaic", 2 gives wind_transition "Wind", and any other value
 * gives color_phase_transition "ColorPhase"; none is reversed.
 */
package app.transition;

import com.beldarex.video.photoslideshow.videomaker.R;

public class ColorPhaseTransition extends TransitionEffect {
    public ColorPhaseTransition(int i) {
        super(i != 1 ? i != 2 ? R.raw.color_phase_transition : R.raw.wind_transition : R.raw.mosaic_transition, i != 1 ? i != 2 ? "ColorPhase" : "Wind" : "Mosaic", i != 1 ? i != 2 ? false : false : false);
    }

}
