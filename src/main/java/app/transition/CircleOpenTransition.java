/*
 * Index 1 gives inverted_page_curl_transition "IPageCurl" (reversed), 2 gives swirl_transition
 * "Swirl" (not reversed), and any other value gives circle_open_transition "CircleOpen"
 * (reversed).
 */
package app.transition;

import com.beldarex.video.photoslideshow.videomaker.R;

public class CircleOpenTransition extends TransitionEffect {
    public CircleOpenTransition(int i) {
        super(i != 1 ? i != 2 ? R.raw.circle_open_transition : R.raw.swirl_transition : R.raw.inverted_page_curl_transition, i != 1 ? i != 2 ? "CircleOpen" : "Swirl" : "IPageCurl", i != 1 ? i != 2 ? true : false : true);
    }

}
