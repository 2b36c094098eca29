/*
 * Base for view-binding activities. onCreate builds the binding, applies a saved language and sets
 * the content view, then calls initData and initViews in that order. Back presses go through a
 * dispatcher callback that pops fragments first. It only offers an interstitial when the back
 * stack is empty, with ActivityFinishLambda as the result callback. showInterstitialAd combines
 * the activity counter kept by AppUtils, the pro flag and the shared InterstitialManager loader to
 * decide whether to show. It also records the show time that VideoMakerApplication reads for its
 * foreground ad.
 */
package com.beldarex.videomaker.base

import android.os.Build
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

import ads.InterstitialLoader
import ads.InterstitialManager
import ads.ListenedAdCallback
import app.callbacks.LoadingDialog
import app.clicks.ActivityFinishLambda
import app.media.AppUtils
import app.media.CallbackCountdownTimer
import app.media.MediaConstants
import app.slideshow.sort.SortImageFragment

import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.application.VideoMakerApplication

import java.util.Locale

abstract class BaseActivity<C : androidx.viewbinding.ViewBinding> : AppCompatActivity() {

    /**
     * Set in onCreate before initData and initViews run; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var binding: C

    /**
     * The result is in seconds. When isNotVietnamese is true it is the remote fullAdIntervalSeconds, or
     * minDurationSeconds without config. Otherwise it is always maxDurationSeconds.
     */
    fun getAdInterval(): Int {
        return if (AppUtils.isNotVietnamese(this)) {
            if (application is VideoMakerApplication) {
                (application as VideoMakerApplication).adConfig?.fullAdIntervalSeconds
                    ?: MediaConstants.minDurationSeconds
            } else {
                MediaConstants.minDurationSeconds
            }
        } else {
            MediaConstants.maxDurationSeconds
        }
    }

    abstract fun initData()
    abstract fun initViews()
    abstract fun createViewBinding(): C

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createViewBinding()

        // A missing config or a different Application class defaults to true, so the status bar
        // style then depends only on isNotVietnamese.
        val interstitialShow = when (application is VideoMakerApplication) {
            true -> (application as VideoMakerApplication).adConfig?.showInterstitial ?: true
            false -> true
        }
        if (AppUtils.isNotVietnamese(this) && interstitialShow) {
            AppUtils.setStatusBarStyle(window)
        }

        val currentLanguage = Locale.getDefault().language
        val savedLanguage = this.getSharedPreferences("video_maker_preference", MODE_PRIVATE).getString("pref_language", null)

        // Locale takes a language code, so a saved pt-rBR is reduced to pt and other values are
        // used as stored. Locale.getDefault().language is never pt-rBR, so with that value saved
        // the comparison never matches and the locale is applied again on every create.
        if (savedLanguage != null && currentLanguage != savedLanguage) {
            val locale = if (savedLanguage == "pt-rBR") "pt" else savedLanguage
            val configuration = resources.configuration
            Locale(locale).apply {
                Locale.setDefault(this)
                configuration.setLocale(this)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                createConfigurationContext(configuration)
            }
            // Updating this activity's own resources before setContentView makes the inflated
            // layout and later getString calls use the saved language.
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }

        setContentView(binding.root)
        getString(R.string.do_you_want_to_come_back)

        initData()
        initViews()

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Holds whatever fragment sits in main_container; only a SortImageFragment takes
                // this branch.
                val sortImageFragment = this@BaseActivity.supportFragmentManager.findFragmentById(R.id.main_container)
                if (sortImageFragment is SortImageFragment) {
                    val application = this@BaseActivity.application

                    val timeoutSeconds = if (application is VideoMakerApplication) {
                        application.adConfig?.timeoutSeconds ?: 4L
                    } else {
                        4L
                    }

                    val prefs = this@BaseActivity.getSharedPreferences("video_maker_preference", MODE_PRIVATE)
                    val countActivity = prefs.getInt("pref_count_activity", 0)

                    // This branch raises the stored count until it reaches timeoutSeconds - 1,
                    // where it stops. With timeoutSeconds 4, a count of 0 becomes 1, 1 becomes 2,
                    // and 2 becomes 3. At 3 neither test holds, so it stays 3. A timeoutSeconds of
                    // 0 makes the modulo throw.
                    if (countActivity % timeoutSeconds.toInt() == 0
                        || countActivity % timeoutSeconds.toInt() < timeoutSeconds - 1
                    ) {
                        val nextCount = countActivity + 1
                        prefs.edit().putInt("pref_count_activity", nextCount).apply()
                    }

                    this@BaseActivity.supportFragmentManager.popBackStack()
                } else if (this@BaseActivity.supportFragmentManager.backStackEntryCount > 0) {
                    this@BaseActivity.supportFragmentManager.popBackStack()
                } else {
                    // Only at the root of the back stack: getAdInterval supplies the interval, and
                    // ActivityFinishLambda receives whether the ad was shown.
                    showInterstitialAd(
                        getAdInterval(),
                        true,
                        ActivityFinishLambda(this@BaseActivity)
                    )
                }
            }
        })
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Shows an interstitial advertisement, conditioned by various factors.
     *
     * It considers whether the user has a pro version, whether an ad is loaded and may be shown,
     * and the activity count check.
     *
     * @param t                   Interval value passed to the loader's show check.
     * @param showLoading         Whether to show a loading animation before displaying the ad.
     * @param onResult            Callback to receive the result (whether the ad was shown).
     */
    fun showInterstitialAd(
        t: Int,
        showLoading: Boolean,       // yêu cầu hiển thị loading dialog trước khi hiển thị quảng cáo
        onResult: (Boolean) -> Unit // trả về kết quả hiển thị quảng cáo
    ) {
        // Every call first increments the stored activity count. The else branch calls
        // decrementActivityCount only when the interval was reached but no ad could be shown.
        AppUtils.incrementActivityCount(this)
        val intervalTime = AppUtils.getConfigDuration(application)
        val activityCountReached = AppUtils.isIntervalReached(this, intervalTime)
        val isPro = getSharedPreferences("video_maker_preference", MODE_PRIVATE)
            .getBoolean("pref_is_pro", false)
        val adManager = InterstitialManager.loader
        // All four must hold: not pro, a loader exists, it holds a loaded ad, and its own
        // canShowAd accepts t.
        val canShowAd = !isPro && adManager != null && adManager.ad != null && adManager.canShowAd(this, t)
        if (activityCountReached && canShowAd) {
            if (showLoading) {
                val loadingDialog = LoadingDialog(this)
                loadingDialog.show()
                // The dialog stays up for 750 ms. The activity is checked again when the timer
                // fires, because the user may have left in the meantime. In that case neither
                // onResult nor the ad runs.
                CallbackCountdownTimer(750, 750) {
                    if (!isDestroyed && !isFinishing) {
                        loadingDialog.dismiss()
                        onResult(true)
                        InterstitialManager.showWithCallback(this, BaseNoOpCallbackA())
                    }
                }.start()
            } else {
                // onResult(true) is reported before the show is tried. The re-checks below may
                // still end in a load, or in nothing when the user is pro or the loader is
                // disabled.
                onResult(true)
                val listener = EmptyAdCallback()
                InterstitialManager.loader?.let { manager ->
                    val prefs = getSharedPreferences("video_maker_preference", MODE_PRIVATE)
                    val isPro = prefs.getBoolean("pref_is_pro", false)
                    if (!isPro && manager.isEnabled) {
                        val adInstance = manager.ad
                        if (adInstance != null) {
                            // The callback is attached before show so the loader's events reach
                            // ListenedAdCallback. isShowing and lastShownTime are then set. The
                            // saved pref_last_time_show_full_ads is what VideoMakerApplication's
                            // foreground check compares against.
                            adInstance.setFullScreenContentCallback(ListenedAdCallback(listener, manager))
                            manager.ad!!.show(this@BaseActivity)
                            manager.isShowing = true
                            manager.lastShownTime = System.currentTimeMillis()
                            val currentTime = System.currentTimeMillis()
                            prefs.edit().putLong("pref_last_time_show_full_ads", currentTime).apply()
                        } else {
                            // Without a loaded ad the loader is asked to load one, and nothing is
                            // shown on this call.
                            manager.loadAd("ca-app-pub-3940256099942544/1033173712")
                        }
                    }
                }
            }
        } else {
            if (activityCountReached) {
                AppUtils.decrementActivityCount(this, AppUtils.getConfigDuration(application))
            }
            onResult(false)
        }
    }

    /**
     * Receives the show result of the no-loading path and ignores it.
     */
    class EmptyAdCallback : InterstitialLoader.ShowResultListener {
        override fun onShowResult(result: InterstitialLoader.ShowResult) {}
    }
}
