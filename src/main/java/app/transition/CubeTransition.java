/*
 * Index 1 gives pixelize_transition "PixelIze", 2 gives wipe_left_transition "WipeLeft", and any
 * other value gives cube_transition "Cube"; only the last is reversed.
 */
package app.transition;

import com.beldarex.video.photoslideshow.videomaker.R;

public class CubeTransition extends TransitionEffect {
    public CubeTransition(int i) {
        super(i != 1 ? i != 2 ? R.raw.cube_transition : R.raw.wipe_left_transition : R.raw.pixelize_transition, i != 1 ? i != 2 ? "Cube" : "WipeLeft" : "PixelIze", i != 1 ? i != 2 ? true : false : false);
    }

}
