/*
 * Chooses the splash ad path once the mobile ads SDK has initialized. With the app's own
 * Application class it uses the shared app-open manager, creating it on first use, and reports to
 * SplashAdListener; pro users are told LOADED without any load. With any other Application it
 * shares one interstitial loader through InterstitialManager and reports to SplashAdListener2.
 */
package app.splash

import ads.AppOpenAdManager
import ads.InterstitialLoader
import ads.InterstitialManager
import com.beldarex.videomaker.application.VideoMakerApplication
import com.beldarex.videomaker.ui.splash.SplashActivity
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class SplashStartListener(private val activity: SplashActivity) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        if (activity.application is VideoMakerApplication) {
            val application = activity.application as VideoMakerApplication
            val adListener = SplashAdListener(activity)
            when {
                application.isProUser() -> {
                    adListener.onAdLoadResult(AppOpenAdManager.LoadResult.LOADED)
                }
                else -> {
                    if (application.adManager == null) {
                        application.adManager = AppOpenAdManager()
                    }
                    application.adManager?.let {
                        when {
                            // An ad cached from an earlier load is reported at once instead of
                            // loading again.
                            it.isAdAvailable() -> adListener.onAdLoadResult(AppOpenAdManager.LoadResult.LOADED)
                            else -> it.loadAd(application, adListener)
                        }
                    }
                }
            }
        } else {
            val adManager = InterstitialManager.lock
            val adListener = SplashAdListener2(activity)
            // Checking and assigning under the lock lets only one caller create the loader; later
            // callers get onLoaded at once, even if that first load is still running.
            synchronized(adManager) {
                if (InterstitialManager.loader == null) {
                    val loader = InterstitialLoader(activity)
                    InterstitialManager.loader = loader
                    loader.callback = adListener
                    loader.loadAd("ca-app-pub-3940256099942544/1033173712")
                } else {
                    adListener.onLoaded()
                }
            }
        }
    }
}
