/*
 * Wraps the UMP consent information for a context and provides a volatile shared instance slot and
 * an empty callback marker interface.
 */
package app.callbacks

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class ConsentHelper(context: Context) {

    @JvmField
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    companion object {
        @Volatile
        var instance: ConsentHelper? = null
    }

    interface ConsentCallback
}
