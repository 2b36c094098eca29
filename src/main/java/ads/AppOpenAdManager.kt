package ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Loads and shows the app-open ad (at the splash and when the app comes back to the front). A
 * loaded ad is kept for at most four hours.
 */
class AppOpenAdManager {
    var appOpenAd: AppOpenAd? = null
    var isLoadingAd = false
    var isShowingAd = false
    var loadTime = 0L
    private val pendingListeners = mutableListOf<LoadListener>()

    enum class LoadResult { LOADED, FAILED }

    interface LoadListener {
        fun onAdLoadResult(loadResult: LoadResult)
    }

    fun isAdAvailable(): Boolean =
        appOpenAd != null && System.currentTimeMillis() - loadTime < 4 * 3600 * 1000L

    fun loadAd(context: Context, listener: LoadListener?) {
        if (isLoadingAd || isAdAvailable()) {
            if (isAdAvailable()) listener?.onAdLoadResult(LoadResult.LOADED)
            else if (listener != null) pendingListeners.add(listener)
            return
        }
        isLoadingAd = true
        AppOpenAd.load(context, AD_UNIT_ID, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                isLoadingAd = false
                loadTime = System.currentTimeMillis()
                listener?.onAdLoadResult(LoadResult.LOADED)
                notifyPending(LoadResult.LOADED)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                isLoadingAd = false
                listener?.onAdLoadResult(LoadResult.FAILED)
                notifyPending(LoadResult.FAILED)
            }
        })
    }

    private fun notifyPending(result: LoadResult) {
        val waiting = pendingListeners.toList()
        pendingListeners.clear()
        waiting.forEach { it.onAdLoadResult(result) }
    }

    /**
     * Shows the ad if one is loaded; the listener hears SHOW once it is closed, or FAILED when
     * there is none (a new one then starts loading) or it could not be shown. showAtSplash only
     * marks the splash's own call, which must not start a load that no one waits for.
     */
    fun showAdIfAvailable(activity: Activity, listener: LoadingStateListener, showAtSplash: Boolean) {
        if (isShowingAd) return
        val ad = appOpenAd
        if (ad == null || !isAdAvailable()) {
            listener.onStateChanged(LoadingStateListener.LoadingState.FAILED)
            if (!showAtSplash) loadAd(activity.applicationContext, null)
            return
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                appOpenAd = null
                isShowingAd = false
                listener.onStateChanged(LoadingStateListener.LoadingState.SHOW)
                loadAd(activity.applicationContext, null)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                appOpenAd = null
                isShowingAd = false
                listener.onStateChanged(LoadingStateListener.LoadingState.FAILED)
                loadAd(activity.applicationContext, null)
            }
        })
        isShowingAd = true
        activity.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE).edit()
            .putLong("pref_last_time_show_full_ads", System.currentTimeMillis()).apply()
        ad.show(activity)
    }

    companion object {
        const val AD_UNIT_ID = "ca-app-pub-3940256099942544/9257395921"
    }
}
