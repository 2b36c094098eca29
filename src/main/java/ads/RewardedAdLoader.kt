package ads

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * Keeps one rewarded ad, loading it as soon as the loader is made (RewardedAdHolder.loader holds
 * the app's one loader). The screens show it themselves and follow it through RewardedAdListener.
 */
class RewardedAdLoader(context: Context, val adUnitId: String) {
    val context: Context = context.applicationContext
    var mInterstitialAd: RewardedAd? = null
    /** Set while an ad is on screen, or when the user gave up waiting: no further show then. */
    var isShowing = false

    /** What happens to a screen's rewarded ad; each screen overrides what it needs. */
    abstract class RewardedAdListener {
        /** A load the user waits for has started. */
        open fun onAdShown() {}
        open fun onRewardEarned() {}
        open fun onAdImpression() {}
        /** A load the user waited for has ended, with or without an ad. */
        open fun onAdLoaded3(isLoadSuccess: Boolean) {}
        open fun onAdDismissed() {}
        open fun onAdShowFailed() {}
    }

    init {
        load(null, false)
    }

    /** Loads an ad; with show set, listener hears when the load ends (onAdLoaded3). */
    fun load(listener: RewardedAdListener?, show: Boolean) {
        RewardedAd.load(context, adUnitId, AdRequest.Builder().build(), RewardedLoadCallback(this, listener, show))
    }
}
