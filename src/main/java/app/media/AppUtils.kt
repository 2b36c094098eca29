/*
 * Keeps a counter under "pref_count_activity" in the "video_maker_preference" file, which the
 * increment, update and decrement methods change and isIntervalReached tests against an interval;
 * isPremium reads a flag from the same file. Each counter method reads the stored value afresh and
 * writes with apply(), so the next read in the process sees the new value. The region checks all
 * build on getCountryCode. The rest covers hiding system bars, an SDK check and an ad timeout
 * lookup.
 */
package app.media

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.telephony.TelephonyManager
import android.view.Window
import com.beldarex.videomaker.application.VideoMakerApplication
import androidx.core.view.WindowInsetsControllerCompat
import java.util.Locale

object AppUtils {

    @JvmStatic
    fun isNotVietnamese(context: Context): Boolean {
        return !getCountryCode(context).contains("vn")
                && !getCountryCode(context).contains("vnm")
                && !getCountryCode(context).contains("viet")
    }

    /**
     * True when the count is a multiple of interval, including the initial 0. interval is
     * truncated with toInt(), and an interval of 0 makes the modulo throw ArithmeticException.
     */
    fun isIntervalReached(context: Context, interval: Long): Boolean {
        val prefs: SharedPreferences =
            context.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
        val position = prefs.getInt("pref_count_activity", 0)
        return position % interval.toInt() == 0
    }

    /**
     * Passes raw behaviour and type-mask values to WindowInsetsControllerCompat and hides the bars
     * in that mask.
     */
    fun setStatusBarStyle(window: Window) {
        val decorView = window.decorView
        val insetsController = WindowInsetsControllerCompat(window, decorView)
        insetsController.setSystemBarsBehavior(2)
        insetsController.hide(7)
    }

    /**
     * Steps the count back by one only at a multiple of interval. For interval 3, a count of 3
     * becomes 2 and a count of 4 stays. A count of 0 becomes -1.
     */
    fun decrementActivityCount(context: Context, interval: Long) {
        val prefs: SharedPreferences =
            context.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
        val position = prefs.getInt("pref_count_activity", 0)
        if (position % interval.toInt() == 0) {
            val length = position - 1
            val prefs2: SharedPreferences =
                context.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
            prefs2.edit().putInt("pref_count_activity", length).apply()
        }
    }

    @JvmStatic
    fun isCountryInList(context: Context, countryList: String): Boolean {
        if (countryList.isEmpty()) {
            return false
        }
        val countries = countryList.split("/")
        val currentCountryCode = getCountryCode(context).lowercase()

        // Check if the country code is in the list
        return countries.any { it == currentCountryCode }
    }


    fun incrementActivityCount(context: Context) {
        val prefs: SharedPreferences =
            context.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
        val position = prefs.getInt("pref_count_activity", 0)
        val length = position + 1
        val prefs2: SharedPreferences =
            context.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
        prefs2.edit().putInt("pref_count_activity", length).apply()
    }

    /**
     * Increments unless the remainder is interval - 1. For interval 3, counts go 0 to 1 to 2 and
     * then stop at 2. Only incrementActivityCount moves the count past that point.
     */
    fun updateActivityCount(context: Context, interval: Long) {
        val prefs: SharedPreferences =
            context.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
        val position = prefs.getInt("pref_count_activity", 0)
        val remainder = position.rem(interval.toInt())
        if (remainder == 0 || remainder < interval - 1) {
            val length = position + 1
            val prefs2: SharedPreferences =
                context.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
            prefs2.edit().putInt("pref_count_activity", length).apply()
        }
    }

    /**
     * True when the user has bought the pro version (the same flag as isProUser).
     */
    @JvmStatic
    fun isPremium(context: Context): Boolean {
        return context.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
            .getBoolean("pref_is_pro", false)
    }

    fun isAndroid13OrAbove(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    /**
     * Uses the application's adConfig timeoutSeconds when there is one, otherwise 4.
     */
    fun getConfigDuration(application: Application): Long {
        if (application is VideoMakerApplication) {
            val adConfig = application.adConfig
            if (adConfig != null) {
                return adConfig.timeoutSeconds
            }
        }
        return 4L
    }

    /**
     * Below API N this always returns uppercase "VN". The lowercase substring checks in this
     * object do not match that value.
     */
    fun getCountryCode(context: Context): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso
        } else {
            "VN"
        }
    }

    @JvmStatic
    fun isLocalRegion(context: Context): Boolean {
        if (getCountryCode(context).contains("vn") || getCountryCode(context).contains("vnm") || getCountryCode(context).contains("viet")
            || getCountryCode(context).lowercase(Locale.ROOT) == "ao"
            || getCountryCode(context).lowercase(Locale.ROOT) == "bd"
            || getCountryCode(context).lowercase(Locale.ROOT) == "bgd"
        ) {
            return true
        }
        return false
    }
}
