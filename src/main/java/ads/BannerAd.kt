package ads

import android.app.Activity
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.widget.FrameLayout

class BannerAd(val activity: Activity, containerLayout: FrameLayout) {

    val adView: r8.h_2 = r8.h_2(activity)
    var listener: BannerListener? = null

    interface BannerListener {
        fun onAdLoaded2()
        fun onAdFailedToLoad2(errorCode: Int)
    }

    /**
     * The view starts hidden so an empty slot never shows; only a successful load makes it
     * visible.
     */
    init {
        containerLayout.addView(adView)
        adView.visibility = View.GONE
    }

    fun withAdUnitId(adUnitId: String): BannerAd {
        adView.setAdUnitId(adUnitId)
        return this
    }

    fun loadAd() {
        val adRequest = r8.f_2(r8.f_2.a_2())
        val adSize: r8.g_2 = computeAdSize()
        adView.setAdSize(adSize)

        // The listener is attached before the request is sent so callbacks from this load are not
        // missed.
        adView.setAdListener(object : r8.c_2() {
            override fun onAdFailedToLoad(adError: r8.l_2) {
                super.onAdFailedToLoad(adError)
                adView.visibility = View.GONE
                listener?.onAdFailedToLoad2(adError.a)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                adView.setVisibility(View.VISIBLE)
                listener?.onAdLoaded2()
            }
        })
        adView.a(adRequest)
    }

    /**
     * Adaptive width in dp is pixels divided by density, e.g. 1080 px at density 3.0 gives 360.
     */
    fun computeAdSize(): r8.g_2 {
        val display: Display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density
        val adWidth = (widthPixels / density).toInt()
        return r8.g_2.a(activity, adWidth)
    }
}
