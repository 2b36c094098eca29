/*
 * Provides a binding-based activity base that subclasses extend by supplying createBinding,
 * initViews and handleBackPress. onCreate applies the status bar style and a saved language from
 * the "video_maker_preference" preferences. It then inflates the binding, sets it as content,
 * calls initViews and routes back presses to handleBackPress. onResume and onStop maintain
 * isStopped, which showFragment reads to choose between a normal and a state-loss-tolerant commit.
 * showInterstitialAd combines an activity-count interval check from AppUtils with
 * isInterstitialReady, then either shows the ad held by InterstitialManager.loader, optionally
 * after a loading dialog, or reports false through its callback.
 */
package com.beldarex.videomaker.base

import ads.InterstitialLoader
import ads.InterstitialManager
import ads.ListenedAdCallback
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.callbacks.LoadingDialog
import app.clicks.DispatchRunnable
import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.application.VideoMakerApplication
import java.util.Locale
import app.media.AppUtils
import app.media.CallbackCountdownTimer
import app.media.MediaConstants

/**
 * C is the view binding type; mBinding is assigned in onCreate from createBinding, so reading
 * binding before that throws UninitializedPropertyAccessException.
 */
abstract class BaseActivity2<C : ViewBinding> : AppCompatActivity() {
    lateinit var mBinding: C
    val binding: C
        get() = mBinding
    /**
     * Set true in onStop and false in onResume; it starts false, so a fragment shown before the
     * first stop goes through commit.
     */
    var isStopped = false

    fun showFragment(
        fragment: Fragment,
        containerId: Int
    ) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
        // The fragment's class name is its tag, so two fragments of the same class share a tag;
        // the back stack entry lets a back press pop this fragment.
        transaction.add(containerId, fragment, fragment.javaClass.name)
        transaction.addToBackStack(null)
        try {
            // After onStop the state may already be saved and commit would throw
            // IllegalStateException, so commitAllowingStateLoss is used there instead; any other
            // exception is printed and swallowed.
            if (this.isStopped) {
                transaction.commitAllowingStateLoss()
            } else {
                transaction.commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val isShowSavedAds: Boolean
        get() {
            val sharedPreferences = getSharedPreferences(
                "video_maker_preference",
                MODE_PRIVATE
            )
            val count = sharedPreferences.getInt("pref_count_save_video", 0)
            // Only counts 0 and 2 give true: 1 fails the even test and 4 fails count < 3.
            return count % 2 == 0 && count < 3
        }

    val videoMakerApplication: VideoMakerApplication?
        get() {
            // Returns null instead of failing on a cast when the application object is of another
            // type.
            val application = getApplication()
            return if (application is VideoMakerApplication) {
                application
            } else {
                null
            }
        }

    val adSize: Int
        get() {
            // When the check passes, the size comes from adConfig.fullAdIntervalSeconds, falling back to
            // minDurationSeconds. Otherwise it is always maxDurationSeconds.
            if (AppUtils.isNotVietnamese(this)) {
                val application = getApplication()
                return if (application is VideoMakerApplication) {
                    val config = application.adConfig
                    if (config != null) {
                        config.fullAdIntervalSeconds
                    } else {
                        MediaConstants.minDurationSeconds
                    }
                } else {
                    MediaConstants.minDurationSeconds
                }
            }
            return MediaConstants.maxDurationSeconds
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to true, so a missing adConfig or an application of another type still allows
        // the status bar style.
        var isSafeForFullScreen = true

        if (application is VideoMakerApplication) {
            val config = (application as VideoMakerApplication).adConfig
            isSafeForFullScreen = config?.showInterstitial ?: true
        }

        if (AppUtils.isNotVietnamese(this) && isSafeForFullScreen) {
            AppUtils.setStatusBarStyle(this.window)
        }

        val language = Locale.getDefault().language
        val preference = getSharedPreferences("video_maker_preference", MODE_PRIVATE)
        val savedLang =
            preference.getString("pref_language", null)
        if (savedLang != null && language != savedLang) {
            // A saved "pt-rBR" becomes the plain "pt" code, while other values are used unchanged;
            // nothing happens when the saved value is null or already equals the default locale's
            // language.
            val targetLangCode = if (savedLang == "pt-rBR") "pt" else savedLang
            val config: Configuration = this.getResources().getConfiguration()
            val locale = Locale(targetLangCode)
            // This changes the JVM-wide default locale as well as this activity's resources, and
            // it runs before createBinding so the inflated views pick up the new strings.
            Locale.setDefault(locale)
            config.setLocale(locale)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.createConfigurationContext(config)
            }
            this.getResources()
                .updateConfiguration(config, this.getResources().getDisplayMetrics())
        }
        mBinding = createBinding()
        setContentView(mBinding.root)

        initViews()

        // Unified back handling via handleBackPress()
        val backPressedCallback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPress()
                }
            }
        this.onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    abstract fun createBinding(): C

    abstract fun initViews()

    override fun onResume() {
        super.onResume()
        this.isStopped = false
    }

    override fun onStop() {
        super.onStop()
        this.isStopped = true
    }

    fun isInterstitialReady(adSize: Int): Boolean {
        // Pro users never get an ad; otherwise a loader must exist, hold a loaded ad and accept
        // adSize through canShowAd.
        if (isProUser) return false
        val loader = InterstitialManager.loader
        return loader != null && loader.ad != null && loader.canShowAd(
            this,
            adSize
        )
    }

    val isActivityAlive: Boolean
        get() = !isDestroyed && !isFinishing

    val isProUser: Boolean
        get() {
            val preferences = getSharedPreferences("video_maker_preference", MODE_PRIVATE)
            return preferences.getBoolean("pref_is_pro", false)
        }

    fun showInterstitialAd(
        adSize: Int,
        showDialog: Boolean,
        callback: (Boolean) -> Unit
    ) {
        // The counter is incremented on every call, whether or not an ad ends up shown.
        AppUtils.incrementActivityCount(this)
        val app = getApplication()
        val timeoutSeconds =
            if (app is VideoMakerApplication) {
                val config = app.adConfig
                // The timeout falls back to 3 seconds when there is no adConfig or the application
                // is of another type.
                config?.timeoutSeconds ?: 3L
            } else {
                3L
            }
        val canShowBasedOnActivityCount = AppUtils.isIntervalReached(this, timeoutSeconds)
        val hasInterstitialReady = isInterstitialReady(adSize)
        if (canShowBasedOnActivityCount && hasInterstitialReady) {
            if (showDialog) {
                val loadingDialog = LoadingDialog(this)
                loadingDialog.show()
                // callback(true) and the ad show only happen if the activity is still alive when
                // the timer block runs; otherwise the callback is never invoked.
                CallbackCountdownTimer(750L, 750L) {
                    if (isActivityAlive) {
                        loadingDialog.dismiss()
                        callback(true)
                        InterstitialManager
                            .showWithCallback(this@BaseActivity2, BaseNoOpCallbackB())
                    }
                }.start()
            } else {
                // The caller is told true before the ad is shown; the show below is still skipped
                // when the loader is null or disabled, has no ad, or the user is pro.
                callback(true)
                val noOpCallback = NoOpAdCallback()
                val loader = InterstitialManager.loader
                if (loader != null) {
                    val preferences = getSharedPreferences("video_maker_preference", MODE_PRIVATE)
                    val isProUser = preferences.getBoolean("pref_is_pro", false)
                    if (!isProUser && loader.isEnabled) {
                        val ad = loader.ad
                        if (ad != null) {
                            ad.setFullScreenContentCallback(ListenedAdCallback(noOpCallback, loader))
                            loader.ad!!.show(this)
                            // Marks the loader as showing and records the show time both on the
                            // loader and in preferences under "pref_last_time_show_full_ads".
                            loader.isShowing = true
                            loader.lastShownTime = System.currentTimeMillis()
                            val currentTime = System.currentTimeMillis()
                            val prefs = getSharedPreferences(
                                "video_maker_preference",
                                MODE_PRIVATE
                            )
                            prefs.edit()
                                .putLong("pref_last_time_show_full_ads", currentTime)
                                .apply()
                        } else {
                            // With no ad available, a new load is requested and nothing is shown
                            // on this call.
                            loader.loadAd("ca-app-pub-3940256099942544/1033173712")
                        }
                    }
                }
            }
        } else {
            // The count is decremented only when the interval was reached but no ad was ready;
            // callback(false) is reported in every failing case.
            if (canShowBasedOnActivityCount) {
                AppUtils.decrementActivityCount(
                    this, AppUtils.getConfigDuration(
                        getApplication()
                    )
                )
            }
            callback(false)
        }
    }

    fun showToast(message: String?) {
        // runOnUiThread lets this be called from background threads as well as from the UI thread.
        runOnUiThread(DispatchRunnable(this, message, 0))
    }

    abstract fun handleBackPress()

    /**
     * Ignores every show result; it is passed when the ad is shown directly without the loading
     * dialog.
     */
    class NoOpAdCallback : InterstitialLoader.ShowResultListener {
        override fun onShowResult(result: InterstitialLoader.ShowResult) {
        }
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
