/*
 * Index 1 gives kale_ido_scope_transition "Kale", 2 gives undulating_burn_out_transition "UBurnO",
 * and any other value gives circle_transition "Circle"; only the last is reversed.
 */
package app.transition;

import com.beldarex.video.photoslideshow.videomaker.R;

public class CircleTransition extends TransitionEffect {
    public CircleTransition(int i) {
        super(i != 1 ? i != 2 ? R.raw.circle_transition : R.raw.undulating_burn_out_transition : R.raw.kale_ido_scope_transition, i != 1 ? i != 2 ? "Circle" : "UBurnO" : "Kale", i != 1 ? i != 2 ? true : false : false);
    }

}
