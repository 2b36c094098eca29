/*
 * Index 1 gives heart_transition "InHeart" (reversed), 2 gives swap_transition "Swap", and any
 * other value gives butterfly_wave_scrawler_transition "ButterflyWave"; the last two are not
 * reversed.
 */
package app.transition;

import com.beldarex.video.photoslideshow.videomaker.R;

public class ButterflyWaveTransition extends TransitionEffect {
    public ButterflyWaveTransition(int i) {
        super(i != 1 ? i != 2 ? R.raw.butterfly_wave_scrawler_transition : R.raw.swap_transition : R.raw.heart_transition, i != 1 ? i != 2 ? "ButterflyWave" : "Swap" : "InHeart", i != 1 ? i != 2 ? false : false : true);
    }

}
