/*
 * Gives fragments a ViewBinding that createBinding builds in onCreateView and initViews uses in
 * onViewCreated, along with shared helpers for fragment transactions, pro-user checks and
 * interstitial ads. Both ad entry points follow the same flow. They bump an activity count, check
 * whether the configured interval has been reached, and ask canShowAd. Then they either show the
 * loaded ad, sometimes behind a LoadingDialog, or undo the count and call the caller's callback at
 * once. isPaused is flipped by onPause and onResume and decides how transactions commit. Pro
 * status and the save counter are read from the "video_maker_preference" shared preferences.
 */
package app.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.callbacks.LoadingDialog
import app.enums.AnimationType
import app.media.AppUtils
import app.media.CallbackCountdownTimer
import app.media.MediaConstants
import ads.InterstitialLoader
import ads.InterstitialManager
import ads.ListenedAdCallback
import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.application.VideoMakerApplication

abstract class BaseBindingFragment<C: ViewBinding> : Fragment() {
    /**
     * lateinit, so reading it before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: C
    abstract fun initViews()
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): C

    var isPaused = false
    /**
     * Set in onAttach; getContext returns it in preference to the Fragment's own context.
     */
    @JvmField var hostActivity: FragmentActivity? = null

    override fun getContext(): Context? {
        return hostActivity ?: super.getContext()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any context that is not a FragmentActivity fails this cast with ClassCastException.
        hostActivity = context as FragmentActivity?
    }

    /** True while the fragment is attached to an activity that is neither finishing nor destroyed. */
    fun isActivityAlive(): Boolean {
        val host = activity ?: return false
        return isAdded && !host.isFinishing && !host.isDestroyed
    }

    /**
     * True only when the user is not pro, a loader exists, it holds a loaded ad, and the loader
     * itself accepts adType for this context. requireContext throws if the fragment is detached.
     */
    fun canShowAd(adType: Int): Boolean {
        if (isProUser()) {
            return false
        }
        val loader = InterstitialManager.loader
        return loader != null && loader.ad != null && loader.canShowAd(requireContext(), adType)
    }

    fun showRewardedAd(adType: Int, showAlways: Boolean, isLoading: (Boolean) -> Unit) {
        // The count is raised before the checks; the else branch lowers it again only when the
        // interval was reached but no ad could be shown.
        AppUtils.incrementActivityCount(requireContext())
        val interval =
            AppUtils.getConfigDuration(requireActivity().application)
        val isAvailableInterval = AppUtils.isIntervalReached(
            requireContext(),
            interval
        )
        val canShowAd = canShowAd(adType)
        if (isAvailableInterval && canShowAd) {
            val dialog = LoadingDialog(requireActivity())
            dialog.show()
            // isLoading(true) fires just before showing, and NoOpCallback means nothing is
            // reported when the ad closes. showAlways is not read.
            val runnable1 = {
                if (isAdded) {
                    dialog.dismiss()
                    isLoading.invoke(true)
                    InterstitialManager.showWithCallback(requireActivity(),
                        NoOpCallback())
                }
            }
            // runnable1 is handed to CallbackCountdownTimer with 750 and 750; whenever it runs,
            // the isAdded check keeps requireActivity from throwing on a detached fragment.
            CallbackCountdownTimer(750, 750, runnable1).start()
        } else {
            if (isAvailableInterval) {
                AppUtils.decrementActivityCount(
                    requireContext(),
                    AppUtils.getConfigDuration(
                        requireActivity().application
                    )
                )
            }
            // Reports false whenever no ad is shown, including for pro users and when the interval
            // is not reached.
            isLoading.invoke(false)
        }
    }

    /**
     * loadingStt chooses between a LoadingDialog plus timer and showing at once. isAlways chooses
     * whether completedCallBack waits for the ad result or fires before the ad is shown. For
     * example, loadingStt false with isAlways true routes through showLoadedInterstitial with
     * ActionAdCallback, so the callback runs after SUCCESS or FAILED alike.
     */
    fun showInterstitialAd(
        adType: Int,
        loadingStt: Boolean,
        isAlways: Boolean,
        completedCallBack: () -> Unit
    ) {
        AppUtils.incrementActivityCount(requireContext())
        val interval =
            AppUtils.getConfigDuration(requireActivity().application)
        val isAvailableInterval = AppUtils.isIntervalReached(
            requireContext(),
            interval
        )
        val canShowAd = canShowAd(adType)
        if (isAvailableInterval && canShowAd) {
            if (loadingStt) {
                val dialog = LoadingDialog(requireContext())
                dialog.show()
                val runnable1 = {
                    if (isAdded) {
                        if (isAlways) {
                            InterstitialManager.showWithCallback(
                                requireActivity(),
                                object : InterstitialLoader.ShowResultListener {
                                    override fun onShowResult(result: InterstitialLoader.ShowResult) {
                                        dialog.dismiss()
                                        // The result can arrive after the ad closes, by which time
                                        // the fragment may be gone, so attachment is checked
                                        // again.
                                        if (!isAdded) {
                                            return
                                        }
                                        completedCallBack.invoke()
                                    }
                                })
                        } else {
                            // Without isAlways the caller continues immediately, and the ad is
                            // shown on top of whatever the callback does.
                            dialog.dismiss()
                            completedCallBack.invoke()
                            InterstitialManager.showWithCallback(
                                requireActivity(),
                                NoOpCallback())
                        }
                    }
                }
                CallbackCountdownTimer(750, 750, runnable1).start()
            } else {
                if (isAlways) {
                    showLoadedInterstitial(
                        requireActivity(),
                        ActionAdCallback(completedCallBack)
                    )
                } else {
                    completedCallBack.invoke()
                    showLoadedInterstitial(
                        requireActivity(),
                        NoOpCallback())
                }
            }
        } else {
            if (isAvailableInterval) {
                AppUtils.decrementActivityCount(
                    requireContext(),
                    AppUtils.getConfigDuration(
                        requireActivity().application
                    )
                )
            }
            // The callback still fires when no ad is shown, so the caller's flow continues either
            // way.
            completedCallBack.invoke()
        }
    }

    // Shows the already loaded interstitial; pro users get SUCCESS right away,
    // a missing ad reports FAILED and triggers a new load.
    private fun showLoadedInterstitial(
        activity: FragmentActivity,
        callback: InterstitialLoader.ShowResultListener
    ) {
        val loader = InterstitialManager.loader
        if (loader != null) {
            val shared = activity.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
            // Same preference key and default that isProUser reads, but taken from the activity
            // passed in rather than requireContext.
            if (shared.getBoolean("pref_is_pro", false)) {
                callback.onShowResult(InterstitialLoader.ShowResult.SUCCESS)
            } else if (loader.isEnabled) {
                val ad = loader.ad
                if (ad != null) {
                    // The full-screen callback is attached before show so that ad events reach the
                    // listener through ListenedAdCallback.
                    ad.setFullScreenContentCallback(ListenedAdCallback(callback, loader))
                    loader.ad!!.show(activity)
                    // Marks the loader as showing and stamps the show time both on the loader and
                    // in preferences under pref_last_time_show_full_ads.
                    loader.isShowing = true
                    loader.lastShownTime = System.currentTimeMillis()
                    val currentTimeMillis = System.currentTimeMillis()
                    activity.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                        .edit().putLong("pref_last_time_show_full_ads", currentTimeMillis).apply()
                } else {
                    callback.onShowResult(InterstitialLoader.ShowResult.FAILED)
                    // After reporting FAILED, a new load is requested so a later call can find an
                    // ad.
                    loader.loadAd("ca-app-pub-3940256099942544/1033173712")
                }
            }
        } else {
            callback.onShowResult(InterstitialLoader.ShowResult.FAILED)
        }
    }

    /**
     * Ignores the result value: action runs for SUCCESS and FAILED the same way.
     */
    private class ActionAdCallback(private val action: () -> Unit) : InterstitialLoader.ShowResultListener {
        override fun onShowResult(result: InterstitialLoader.ShowResult) {
            action.invoke()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes the fragment's own layoutInflater property, not the inflater argument, to
        // createBinding.
        binding = createBinding(layoutInflater, container)
        return binding.getRoot()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is assigned in onCreateView, which runs before this, so initViews can use it.
        initViews()
    }

    /**
     * Works on the child fragment manager and uses add, not replace, so earlier children stay in
     * the container beneath the new one. A null typeAnim falls to else and adds without animation.
     * TRANSITION sets 0 for the pop animations, so popping that entry is not animated.
     */
    fun replaceChildFragment(fragment: Fragment, id: Int, typeAnim: AnimationType?) {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        when (typeAnim) {
            AnimationType.SLIDE -> {
                fragmentTransaction.setCustomAnimations(
                    R.anim.animation_left_to_right,
                    R.anim.animation_right_to_left,
                    R.anim.animation_left_to_right,
                    R.anim.animation_right_to_left
                )
            }

            AnimationType.FADE -> {
                fragmentTransaction.setCustomAnimations(
                    R.anim.fade_in,
                    R.anim.fade_out,
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }

            AnimationType.TRANSITION -> {
                fragmentTransaction.setCustomAnimations(
                    R.anim.menu_up,
                    R.anim.menu_down,
                    0, 0
                )
            }

            else -> {
            }
        }
        fragmentTransaction.add(id, fragment, fragment.javaClass.getName())
        fragmentTransaction.addToBackStack(null)
        // After onPause the state may already be saved, and commit would then throw
        // IllegalStateException; commitAllowingStateLoss avoids that at the cost of possibly
        // losing this transaction on restore.
        if (isPaused) {
            fragmentTransaction.commitAllowingStateLoss()
        } else {
            fragmentTransaction.commit()
        }
    }

    /**
     * Adds to the activity's fragment manager; TRANSITION has no case here, so it adds without
     * animation.
     */
    fun replaceFragment(fragment: Fragment, id: Int, typeAnim: AnimationType) {
        val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
        when (typeAnim) {
            AnimationType.FADE -> fragmentTransaction.setCustomAnimations(
                R.anim.fade_in,
                R.anim.fade_out,
                R.anim.fade_in,
                R.anim.fade_out
            )

            AnimationType.SLIDE -> {
                fragmentTransaction.setCustomAnimations(
                    R.anim.animation_left_to_right,
                    R.anim.animation_right_to_left,
                    R.anim.animation_left_to_right,
                    R.anim.animation_right_to_left
                )
            }

            else -> {
            }
        }
        fragmentTransaction.add(id, fragment, fragment.javaClass.getName())
        fragmentTransaction.addToBackStack(null)
        try {
            if (isPaused) {
                fragmentTransaction.commitAllowingStateLoss()
            } else {
                fragmentTransaction.commit()
            }
        } catch (e: Exception) {
            // The retry builds a fresh transaction without animations and uses plain commit; if
            // that also throws, the exception propagates to the caller.
            val ft = requireActivity().supportFragmentManager.beginTransaction()
            ft.add(id, fragment, fragment.javaClass.getName())
            ft.addToBackStack(null)
            ft.commit()
            e.printStackTrace()
        }
    }

    /**
     * Defaults to false when pref_is_pro was never written.
     */
    fun isProUser(): Boolean {
        val shared = requireContext().getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
        return shared.getBoolean("pref_is_pro", false)
    }

    fun shouldShowAdOnSave(): Boolean {
        val shared = requireContext().getSharedPreferences(
            "video_maker_preference",
            Context.MODE_PRIVATE
        )
        val countSaveVideo = shared.getInt("pref_count_save_video", 0)
        // Only even counts below 3 pass. With no negative values that means 0 and 2: a count of 1
        // gives false, 2 gives true, 4 gives false. A negative even count such as -2 would also
        // pass.
        if (countSaveVideo % 2 == 0
            && countSaveVideo < 3
        ) {
            return true
        }
        return false
    }

    open fun popBackStack() {
        try {
            // Does nothing when detached, since activity is null; popBackStackImmediate throws
            // IllegalStateException once state is saved, and that is caught here.
            activity?.supportFragmentManager?.popBackStackImmediate()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        }
    }

    /**
     * Returns a duration in seconds: maxDurationSeconds when isNotVietnamese is false, otherwise
     * the configured fullAdIntervalSeconds or minDurationSeconds.
     */
    fun getAdType(): Int {
        if (AppUtils.isNotVietnamese(requireContext())) {
            if (requireActivity().application is VideoMakerApplication) {
                val application = requireActivity().application as VideoMakerApplication
                // The default value applies when the application is not VideoMakerApplication or
                // has no adConfig. The disabled value applies only when config is turned off.
                return application.adConfig?.fullAdIntervalSeconds ?: MediaConstants.minDurationSeconds
            }
            return MediaConstants.minDurationSeconds
        }
        return MediaConstants.maxDurationSeconds
    }
}
