/*
 * Places an adaptive banner in a given container and reports its load result. The constructor adds
 * the AdView hidden; withAdUnitId sets the unit id before loadAd, which sizes the banner to the
 * screen width, installs a listener and sends the request. On success the view is shown, and both
 * the BannerListener and the onAdLoaded lambda are called. On failure the view is hidden and only
 * the listener gets the error code.
 */
package ads

import android.app.Activity
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAd(val activity: Activity, containerLayout: FrameLayout, listener: BannerListener?) {

    val adView: AdView = AdView(activity)
    @JvmField
    var listener: BannerListener? = listener
    /** Also told when the banner is in (the collapsible banner's caller uses this form). */
    var onAdLoaded: (() -> Unit)? = null

    interface BannerListener {
        fun onAdLoaded2()
        fun onAdFailedToLoad2(errorCode: Int)
    }

    init {
        containerLayout.addView(adView)
        // Stays hidden until a load succeeds, so an empty slot takes no space.
        adView.visibility = View.GONE
    }

    fun withAdUnitId(adUnitId: String): BannerAd {
        adView.setAdUnitId(adUnitId)
        return this
    }

    fun loadAd() {
        val adRequest = AdRequest.Builder().build()
        val adSize: AdSize = computeAdSize()
        adView.setAdSize(adSize)

        adView.setAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                adView.visibility = View.GONE
                listener?.onAdFailedToLoad2(adError.code)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                adView.setVisibility(View.VISIBLE)
                listener?.onAdLoaded2()
                onAdLoaded?.invoke()
            }
        })
        adView.loadAd(adRequest)
    }

    fun computeAdSize(): AdSize {
        val display: Display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density
        // The adaptive size call takes the width in dp, so pixels are divided by density; for
        // example, 1080 px at density 3.0 gives 360.
        val adWidth = (widthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }
}
