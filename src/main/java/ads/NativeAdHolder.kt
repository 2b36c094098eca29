package ads

import android.content.Context
import android.os.RemoteException
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.beldarex.video.photoslideshow.videomaker.R
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.zzbjg
import com.google.android.gms.internal.ads.zzbku
import com.google.android.gms.internal.ads.zzblw
import com.google.android.gms.internal.ads.zzbvn
import com.google.android.gms.internal.ads.zzbyx
import com.google.android.gms.internal.ads.zzcgk
import com.google.android.gms.internal.ads.zzcgv

import java.util.Objects

import z8.c3_2
import z8.c4_2
import z8.d3_2
import z8.h0_2
import z8.l2_2
import z8.m2_2
import z8.v3_2

/**
 * Builds one ad loader for adTag at construction; loadAd sends every request through it.
 */
class NativeAdHolder(
    val context: Context,
    layout: FrameLayout,
    val adTag: String,
    layoutRes: Int
    ) {
    var adLoader: r8.e_2? = null
    var listener: NativeAdListener? = null
    interface NativeAdListener{
        fun onAdLoaded()
        fun onAdFailedToLoad(errorCode: Int)
    }

    init {
        // A layoutRes of zero or less falls back to the default native layout.
        val finalLayoutRes = if (layoutRes > 0) layoutRes else R.layout.layout_admob_native
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent; the binder adds it to layout when an ad arrives. The layout
        // root must be a NativeAdView or the cast throws.
        val adView = inflater.inflate(finalLayoutRes, null) as NativeAdView

        try {
            s9.o_2.j(context, "context cannot be null")
            val adClient: z8.o_2 = z8.q_2.f.b
            val adapterCreator = zzbvn()
            Objects.requireNonNull(adClient)
            val loaderBuilder = z8.k_2(adClient, context, adTag, adapterCreator).d(context, false) as h0_2
            val binder = NativeAdBinder(layout, this, adView)
            // Each builder step catches its own RemoteException so one failed step does not stop
            // the others.
            try {
                loaderBuilder.zzk(zzbyx(binder))
            } catch (e: RemoteException) {
                zzcgv.zzk("Failed to add google native ad listener", e)
            }
            val failureListener = LoadFailureListener(this)
            try {
                loaderBuilder.zzl(v3_2(failureListener))
            } catch (e: RemoteException) {
                zzcgv.zzk("Failed to set AdListener.", e)
            }
            try {
                loaderBuilder.zzo(zzblw(
                    4, false, -1, false, 1, null, false, 0,
                    0,
                    false
                ))
            } catch (e: RemoteException) {
                zzcgv.zzk("Failed to specify native ad options", e)
            }

            // If building fails, a fallback loader is still assigned, so adLoader is set whenever
            // this line is reached.
            adLoader = try {
                r8.e_2(context, loaderBuilder.zze(), c4_2.a)
            } catch (e: RemoteException) {
                zzcgv.zzh("Failed to build AdLoader.", e)
                r8.e_2(context, c3_2(d3_2()), c4_2.a)
            }
        } catch (e1: OutOfMemoryError) {
            e1.printStackTrace()
        }
    }
    fun loadAd() {
        val builder = l2_2()
        builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
        val request = m2_2(builder)
        // Without a loader the request is dropped and no listener callback fires.
        adLoader?.let { loader ->
            zzbjg.zzc(loader.b)
            // When both flags hold, the load runs on a background executor and the direct call
            // below is skipped.
            if ((zzbku.zzc.zze() as Boolean) && (z8.s_2.d.c.zzb(zzbjg.zzjd) as Boolean)) {
                zzcgk.zzb.execute(r8.v_2(loader, request))
                return
            }
            try {
                loader.c.zzg(loader.a.a(loader.b, request))
            } catch (e: RemoteException) {
                zzcgv.zzh("Failed to load ad.", e)
            }

        }
    }
}
