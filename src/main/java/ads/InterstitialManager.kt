package ads

import android.app.Activity
import android.content.Context

/** Holds the app's one interstitial loader and shows its ad. */
object InterstitialManager {
    /** Guards the creation of the loader. */
    val lock = Any()

    @JvmStatic
    var loader: InterstitialLoader? = null

    /**
     * Shows the loaded ad, unless the user is pro (SUCCESS at once) or ads are off; with no ad
     * loaded the listener hears FAILED and the next ad starts loading.
     */
    @JvmStatic
    fun showWithCallback(activity: Activity, listener: InterstitialLoader.ShowResultListener) {
        val current = loader
        val prefs = activity.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
        if (prefs.getBoolean("pref_is_pro", false)) {
            listener.onShowResult(InterstitialLoader.ShowResult.SUCCESS)
            return
        }
        val ad = current?.ad
        if (current == null || !current.isEnabled || ad == null) {
            listener.onShowResult(InterstitialLoader.ShowResult.FAILED)
            current?.lastAdUnitId?.let { current.loadAd(it) }
            return
        }
        ad.setFullScreenContentCallback(ListenedAdCallback(listener, current))
        ad.show(activity)
        current.isShowing = true
        current.lastShownTime = System.currentTimeMillis()
        prefs.edit().putLong("pref_last_time_show_full_ads", current.lastShownTime).apply()
    }
}
