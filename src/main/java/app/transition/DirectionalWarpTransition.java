/*
 * Index 1 gives polar_funtion_transition "Polar", 2 gives wipe_right_transition "WipeRight", and
 * any other value gives directional_warp_transition "DWarp"; none is reversed.
 */
package app.transition;

import com.beldarex.video.photoslideshow.videomaker.R;

public class DirectionalWarpTransition extends TransitionEffect {
    public DirectionalWarpTransition(int i) {
        super(i != 1 ? i != 2 ? R.raw.directional_warp_transition : R.raw.wipe_right_transition : R.raw.polar_funtion_transition, i != 1 ? i != 2 ? "DWarp" : "WipeRight" : "Polar", i != 1 ? i != 2 ? false : false : false);
    }

}
