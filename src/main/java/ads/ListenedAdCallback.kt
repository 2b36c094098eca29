package ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Follows one shown interstitial: when it closes or fails to show, the loader is freed and
 * starts loading the next one, and the listener hears the result.
 */
class ListenedAdCallback(
    private val listener: InterstitialLoader.ShowResultListener,
    private val loader: InterstitialLoader
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        loader.isShowing = true
    }

    override fun onAdDismissedFullScreenContent() {
        finish(InterstitialLoader.ShowResult.SUCCESS)
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        finish(InterstitialLoader.ShowResult.FAILED)
    }

    private fun finish(result: InterstitialLoader.ShowResult) {
        loader.isShowing = false
        loader.ad = null
        loader.lastAdUnitId?.let { loader.loadAd(it) }
        listener.onShowResult(result)
    }
}
