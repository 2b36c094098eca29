package com.beldarex.videomaker.ui.premium

/**
 * Stateless callback for showInterstitialAd in goHome, where the ad's boolean result is not used.
 */
object IgnoreBooleanResult : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // The result is not needed.
    }
}
