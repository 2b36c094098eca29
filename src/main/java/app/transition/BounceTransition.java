/*
 * Index 1 gives fly_eye_transition "FlyEye", 2 gives simple_zoom_transition "SZoom", and any other
 * value gives bounce_transition "Bounce"; only the last is reversed.
 */
package app.transition;

import com.beldarex.video.photoslideshow.videomaker.R;

public class BounceTransition extends TransitionEffect {
    public BounceTransition(int i) {
        super(i != 1 ? i != 2 ? R.raw.bounce_transition : R.raw.simple_zoom_transition : R.raw.fly_eye_transition, i != 1 ? i != 2 ? "Bounce" : "SZoom" : "FlyEye", i != 1 ? i != 2 ? true : false : false);
    }

}
