/*
 * Ends the splash wait once the app-open ad load reports back: whatever the result, it asks the ad
 * manager to show an ad and then opens the main screen.
 */
package app.splash

import ads.AppOpenAdManager
import ads.LoadingStateListener
import com.beldarex.videomaker.application.VideoMakerApplication
import com.beldarex.videomaker.ui.splash.SplashActivity

class SplashAdListener(private val activity: SplashActivity) : AppOpenAdManager.LoadListener {
    override fun onAdLoadResult(loadResult: AppOpenAdManager.LoadResult){
        (activity.application as VideoMakerApplication).adManager?.showAdIfAvailable(activity,
            object : LoadingStateListener {
                // Any reported state counts as finished, so a failed show still navigates.
                override fun onStateChanged(loadingState: LoadingStateListener.LoadingState) {
                    activity.adReady = true
                    activity.navigateToMain()
                }
            }, true) ?: run {
            // Không có adManager, tiếp tục vào Main
            activity.adReady = true
            activity.navigateToMain()
        }
    }
}
