/*
 * Turns 0–1 progress into a truncated percentage (0.456 gives 45) for the interstitial holder, if
 * one is set.
 */
package com.beldarex.videomaker.service

import com.beldarex.videomaker.application.VideoMakerApplication

object ProgressReporter : (Float) -> Unit {

    override fun invoke(progress: Float) {
        VideoMakerApplication.getInstance().interstitialHolder?.onProgressChange((progress * 100).toInt())
    }
}
