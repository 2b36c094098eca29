/*
 * Index 1 gives morph_transition "Morph", 2 gives water_drop_transition "WaterD", and any other
 * value gives color_distance_transition "ColorDistance"; none is reversed.
 */
package app.transition;

import com.beldarex.video.photoslideshow.videomaker.R;

public class ColorDistanceTransition extends TransitionEffect {
    public ColorDistanceTransition(int i) {
        super(i != 1 ? i != 2 ? R.raw.color_distance_transition : R.raw.water_drop_transition : R.raw.morph_transition, i != 1 ? i != 2 ? "ColorDistance" : "WaterD" : "Morph", i != 1 ? i != 2 ? false : false : false);
    }

}
