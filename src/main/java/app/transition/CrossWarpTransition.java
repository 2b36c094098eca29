/*
 * Index 1 gives pin_wheel_transition "PinWheel" (reversed), 2 gives wipe_down_transition
 * "WipeDown", and any other value gives cross_warp_transition "CrossW"; the last two are not
 * reversed.
 */
package app.transition;

import com.beldarex.video.photoslideshow.videomaker.R;

public class CrossWarpTransition extends TransitionEffect {
    public CrossWarpTransition(int i) {
        super(i != 1 ? i != 2 ? R.raw.cross_warp_transition : R.raw.wipe_down_transition : R.raw.pin_wheel_transition, i != 1 ? i != 2 ? "CrossW" : "WipeDown" : "PinWheel", i != 1 ? i != 2 ? false : false : true);
    }

}
