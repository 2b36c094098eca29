/*
 * Index 1 gives random_squares_transition "RandomS" (not reversed); any other value gives
 * door_way_transition "DoorWay" (reversed).
 */
package app.transition;

import com.beldarex.video.photoslideshow.videomaker.R;

public class DoorWayTransition extends TransitionEffect {
    public DoorWayTransition(int i) {
        super(i != 1 ? R.raw.door_way_transition : R.raw.random_squares_transition, i != 1 ? "DoorWay" : "RandomS", i != 1 ? true : false);
    }
}
