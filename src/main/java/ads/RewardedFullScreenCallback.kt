package ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Follows one shown rewarded ad: when it closes or cannot show, the loader is freed and loads the
 * next one, and the listener hears it.
 */
class RewardedFullScreenCallback(
    private val listener: RewardedAdLoader.RewardedAdListener?,
    private val loader: RewardedAdLoader
) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        loader.isShowing = true
    }

    override fun onAdDismissedFullScreenContent() {
        loader.mInterstitialAd = null
        loader.isShowing = false
        listener?.onAdDismissed()
        loader.load(null, false)
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        loader.mInterstitialAd = null
        loader.isShowing = false
        listener?.onAdShowFailed()
        loader.load(null, false)
    }
}
