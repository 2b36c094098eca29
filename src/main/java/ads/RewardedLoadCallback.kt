package ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/** Keeps the loaded rewarded ad on the loader; when show is set the listener hears the outcome. */
class RewardedLoadCallback(
    private val loader: RewardedAdLoader,
    private val listener: RewardedAdLoader.RewardedAdListener?,
    private val show: Boolean
) : RewardedAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedAd) {
        loader.mInterstitialAd = ad
        if (show) listener?.onAdLoaded3(true)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        loader.mInterstitialAd = null
        if (show) listener?.onAdLoaded3(false)
    }
}
