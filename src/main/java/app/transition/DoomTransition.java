/*
 * Index 1 gives radial_transition "Radial", 2 gives zoom_in_circles_transition "ZoomIC", and any
 * other value gives doom_screen_transition "DoomS"; none is reversed.
 */
package app.transition;

import com.beldarex.video.photoslideshow.videomaker.R;

public class DoomTransition extends TransitionEffect {
    public DoomTransition(int i) {
        super(i != 1 ? i != 2 ? R.raw.doom_screen_transition : R.raw.zoom_in_circles_transition : R.raw.radial_transition, i != 1 ? i != 2 ? "DoomS" : "ZoomIC" : "Radial", i != 1 ? i != 2 ? false : false : false);
    }
}
