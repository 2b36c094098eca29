/*
 * Keeps a list of native ads behind one shared, nullable instance.
 */
package ads

import com.google.android.gms.ads.nativead.NativeAd as AdItem

class AdRegistry {

    companion object {
        @JvmField
        var instance: AdRegistry? = null
    }

    var nativeAds: ArrayList<AdItem?> = ArrayList<AdItem?>()

}
