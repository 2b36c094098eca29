/*
 * Sets up a native ad loader for one container and starts loads on request. The constructor
 * inflates the ad layout, wires a NativeAdBinder for loaded ads and a LoadFailureListener for
 * failures, and keeps the built AdLoader. loadAd then sends a fresh request each time it is
 * called.
 */
package ads

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.beldarex.video.photoslideshow.videomaker.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdHolder(
    val context: Context,
    layout: FrameLayout,
    val adTag: String,
    layoutRes: Int,
    listener: NativeAdListener?
    ) {
    var adLoader: AdLoader? = null
    @JvmField
    var listener: NativeAdListener? = listener
    interface NativeAdListener{
        fun onAdLoaded()
        fun onAdFailedToLoad(errorCode: Int)
    }

    init {
        // A non-positive id falls back to the default layout, so 0 picks layout_admob_native.
        val finalLayoutRes = if (layoutRes > 0) layoutRes else R.layout.layout_admob_native
        val inflater = LayoutInflater.from(context)
        val adView = inflater.inflate(finalLayoutRes, null) as NativeAdView

        try {
            val binder = NativeAdBinder(layout, this, adView)
            val failureListener = LoadFailureListener(this)
            adLoader = AdLoader.Builder(context, adTag)
                .forNativeAd(binder)
                .withAdListener(failureListener)
                .withNativeAdOptions(NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build())
                .build()
        } catch (e1: OutOfMemoryError) {
            // If building the loader runs out of memory, adLoader stays null and loadAd does
            // nothing.
            e1.printStackTrace()
        }
    }
    fun loadAd() {
        val request = AdRequest.Builder().build()
        adLoader?.loadAd(request)
    }
}
