package ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** Tells the holder's listener that its native ad did not load. */
class LoadFailureListener(private val holder: NativeAdHolder) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        holder.listener?.onAdFailedToLoad(error.code)
    }
}
