package ads

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Follows a banner loaded with a request of its caller's own (the collapsible banner): shows the
 * banner once it is in and tells its listeners, hides it when none comes.
 */
class BannerAdListener(private val banner: BannerAd) : AdListener() {
    override fun onAdLoaded() {
        banner.adView.visibility = View.VISIBLE
        banner.listener?.onAdLoaded2()
        banner.onAdLoaded?.invoke()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        banner.adView.visibility = View.GONE
        banner.listener?.onAdFailedToLoad2(error.code)
    }
}
