/*
 * Serializable value holding a transition's raw resource id, display name and reverse flag, with a
 * mask-based constructor that fills in defaults.
 */
package app.transition;

import com.beldarex.video.photoslideshow.videomaker.R;

import java.io.Serializable;

public class TransitionEffect implements Serializable {

    public final int resId;
    public final String displayName;
    public boolean reverse;

    public TransitionEffect(int resId, String displayName, boolean reverse) {
        // A null display name is rejected here, reported under the name "transitionName".
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(displayName, "transitionName");
        this.resId = resId;
        this.displayName = displayName;
        this.reverse = reverse;
    }

    /**
     * Each mask bit replaces one argument: 1 sets none_transition, 2 sets the name "None", and 4
     * forces reverse to false.
     */
    public TransitionEffect(int resId, String transitionName, boolean reverse, int i) {
        this((i & 1) != 0 ? R.raw.none_transition : resId, (i & 2) != 0 ? "None" : transitionName, (i & 4) != 0 ? false : reverse);
    }

    public TransitionEffect() {
        // Mask 7 replaces all three arguments, so the null name becomes "None" before the primary
        // constructor's null check.
        this(0, null, false, 7);
    }
}
