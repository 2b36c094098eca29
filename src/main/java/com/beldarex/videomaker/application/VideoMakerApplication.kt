/*
 * Process-wide hub that starts the ads SDK, the music downloader, a bound ServerService and the
 * remote config, and exposes itself through a static instance. The activity callbacks record the
 * latest started or resumed activity. When the whole process returns to the foreground,
 * onMoveToForeground uses that activity to show an app-open ad. That ad is gated by the full-ad
 * timestamp that interstitial shows save in shared preferences. Other classes read and set the
 * public fields directly.
 */
package com.beldarex.videomaker.application

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import ads.AppOpenAdManager
import ads.InterstitialManager
import ads.NoOpShowCompleteListener
import app.connection.ServerConnection
import app.home.AudioSelectionCallback
import app.media.MediaConstants
import app.media.RemoteConfigManager
import music.MusicDownloader
import com.beldarex.videomaker.service.ServerService
import com.beldarex.videomaker.ui.splash.SplashActivity
import notification.NotificationHelper
import com.google.android.gms.ads.MobileAds

class VideoMakerApplication : Application(), Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Stays null until another class assigns it, as SplashStartListener does, so the foreground
     * check shows nothing before that.
     */
    var adManager: AppOpenAdManager? = null
    var serviceConnection: ServiceConnection? = null
    var remoteConfig: AudioSelectionCallback? = null
    @JvmField
    var adConfig: RemoteConfigManager? = null
    /**
     * These callbacks set it on start and resume and never clear it, so it can still name an
     * activity that has stopped.
     */
    var currentActivity: Activity? = null
    @JvmField
    var interstitialHolder: NotificationHelper? = null
    @JvmField
    var isAdSuppressed: Boolean = false
    @JvmField
    var openedStore: Boolean = false
    @JvmField
    var serverService: ServerService? = null

    override fun onCreate() {
        super.onCreate()
        // Set first so getInstance and getAppContext work from here on; before this, reading the
        // lateinit instance throws.
        instance = this
        MobileAds.initialize(this)
        // Online tracks of the music list download through this.
        remoteConfig = MusicDownloader(this)
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Each failure is printed and startup goes on; serviceConnection may then hold a
        // connection that was never bound, and adConfig may stay null so defaults apply.
        try {
            serviceConnection = ServerConnection(this)
            bindService(Intent(this, ServerService::class.java), serviceConnection as ServiceConnection, BIND_AUTO_CREATE)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        try {
            adConfig = RemoteConfigManager(this)
            adConfig?.fetchRemoteConfig()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        val prefs = getSharedPreferences("video_maker_preference", MODE_PRIVATE)
        val lastTime = prefs.getLong("pref_last_time_show_full_ads", 0)
        // The interval is in seconds, minus 10. With fullAdIntervalSeconds 60 the threshold is 50 s, so 50 000
        // ms after the last full-screen ad is enough. If no ad has been recorded, lastTime is 0
        // and the check passes.
        val adInterval = (adConfig?.fullAdIntervalSeconds ?: MediaConstants.minDurationSeconds) - 10

        val isOverInterval = System.currentTimeMillis() - lastTime >= adInterval * 1000

        // Skipped when ads are suppressed, when too little time has passed, with no known
        // activity, on the splash screen that runs its own ad flow, or while an interstitial is on
        // screen.
        if (isAdSuppressed || !isOverInterval) return
        val activity = currentActivity ?: return
        if (activity is SplashActivity) return
        val loader = InterstitialManager.loader
        if (loader?.isShowing == true) return
        adManager?.showAdIfAvailable(activity, NoOpShowCompleteListener(), false)
    }

    /**
     * Reads only the pref_is_pro flag, which is false when it was never written.
     */
    fun isProUser(): Boolean {
        return getSharedPreferences("video_maker_preference", MODE_PRIVATE)
            .getBoolean("pref_is_pro", false)
    }

    companion object {
        private lateinit var instance: VideoMakerApplication

        @JvmStatic
        fun getInstance(): VideoMakerApplication = instance

        @JvmStatic
        fun getAppContext(): Context {
            return instance.applicationContext
        }
    }

    // Implement Application.ActivityLifecycleCallbacks
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
