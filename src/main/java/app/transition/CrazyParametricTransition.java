/*
 * Index 1 gives multiply_blend_transition "MBlend", 2 gives window_blins_transition "WBlinds", and
 * any other value gives crazy_parametric_fun_transition "CParametric"; none is reversed.
 */
package app.transition;

import com.beldarex.video.photoslideshow.videomaker.R;

public class CrazyParametricTransition extends TransitionEffect {
    public CrazyParametricTransition(int i) {
        super(i != 1 ? i != 2 ? R.raw.crazy_parametric_fun_transition : R.raw.window_blins_transition : R.raw.multiply_blend_transition, i != 1 ? i != 2 ? "CParametric" : "WBlinds" : "MBlend", i != 1 ? i != 2 ? false : false : false);
    }

}
