package app.callbacks

import android.content.Context
import com.google.android.gms.internal.consent_sdk.zzc

class ConsentHelper(context: Context) {

    val consentInformation: lb.c_2 = zzc.zza(context).zzb()

    companion object {
        // @Volatile makes an instance written on one thread visible to other threads.
        @Volatile
        var instance: ConsentHelper? = null
    }

    interface ConsentCallback
}
