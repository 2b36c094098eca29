/*
 * Index 1 gives polka_dots_transition "PolkaDots" (reversed), 2 gives wipe_up_transition "WipeUp"
 * (not reversed), and any other value gives direction_wipe_transition "DWipe" (reversed).
 */
package app.transition;

import com.beldarex.video.photoslideshow.videomaker.R;

public class DirectionWipeTransition extends TransitionEffect {
    public DirectionWipeTransition(int i) {
        super(i != 1 ? i != 2 ? R.raw.direction_wipe_transition : R.raw.wipe_up_transition : R.raw.polka_dots_transition, i != 1 ? i != 2 ? "DWipe" : "WipeUp" : "PolkaDots", i != 1 ? i != 2 ? true : false : true);
    }
}
