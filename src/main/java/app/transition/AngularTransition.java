/*
 * Index 1 gives fade_gray_scale_transition "FGrayS", 2 gives rotate_scale_fade_transition
 * "RotateSF", and any other value gives angular_transition "Angular"; reverse is false in every
 * case.
 */
package app.transition;

import com.beldarex.video.photoslideshow.videomaker.R;

public class AngularTransition extends TransitionEffect {
    public AngularTransition(int i) {
        super(i != 1 ? i != 2 ? R.raw.angular_transition : R.raw.rotate_scale_fade_transition : R.raw.fade_gray_scale_transition, i != 1 ? i != 2 ? "Angular" : "RotateSF" : "FGrayS", i != 1 ? i != 2 ? false : false : false);
    }

}
