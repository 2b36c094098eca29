package ads

import android.content.Context
import com.beldarex.videomaker.application.VideoMakerApplication
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Loads and keeps one interstitial. The app holds a single loader (InterstitialManager.loader);
 * whoever shows the ad marks it showing and records the time, so the next one waits its interval.
 */
class InterstitialLoader(context: Context) {

    val context: Context = context.applicationContext
    var ad: InterstitialAd? = null
    var isShowing = false
    var isLoading = false
    var lastShownTime = 0L
    var lastAdUnitId: String? = null
    var callback: LoadListener? = null

    /** The remote switch for full-screen ads (on when there is no config). */
    val isEnabled: Boolean
        get() = (context as? VideoMakerApplication)?.adConfig?.showInterstitial ?: true

    interface LoadListener {
        fun onLoaded()
        fun onFailed(errorCode: Int)
    }

    enum class ShowResult { SUCCESS, FAILED }

    /** Hears how a shown (or not shown) interstitial ended; the flow goes on either way. */
    interface ShowResultListener {
        fun onShowResult(result: ShowResult)
    }

    fun loadAd(adUnitId: String) {
        if (isLoading) return
        isLoading = true
        lastAdUnitId = adUnitId
        InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(loaded: InterstitialAd) {
                isLoading = false
                ad = loaded
                callback?.onLoaded()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                isLoading = false
                ad = null
                callback?.onFailed(error.code)
            }
        })
    }

    /**
     * An ad may show when none is on screen and at least intervalSeconds have passed since the
     * last full-screen ad (kept in preferences, so it holds across restarts).
     */
    fun canShowAd(context: Context, intervalSeconds: Int): Boolean {
        if (isShowing) return false
        val last = context.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
            .getLong("pref_last_time_show_full_ads", 0)
        return System.currentTimeMillis() - maxOf(last, lastShownTime) >= intervalSeconds * 1000L
    }
}
