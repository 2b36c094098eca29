/*
 * Schedules one exact wake-up alarm that broadcasts to AlarmReceiver at the next 20:00 local time,
 * and does nothing for pro users. The PendingIntent always uses request code 24 with
 * FLAG_UPDATE_CURRENT, so each call replaces the alarm set by the previous call instead of adding
 * another. Any exception is printed and swallowed.
 */
package reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.beldarex.videomaker.receiver.AlarmReceiver
import androidx.core.app.AlarmManagerCompat as AlarmHelperApi23
import androidx.core.app.AlarmManagerCompat as AlarmHelperBase
import java.util.Calendar

object AlarmScheduler {

    @JvmStatic
    fun scheduleDailyReminder(ctx: Context) {
        try {
            val pref = ctx.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
            val isPro = pref.getBoolean("pref_is_pro", false)
            if (isPro) {
                return
            }

            // next 20:00, moved to the following day once that hour has begun
            val now = Calendar.getInstance()
            val currentHour = now.get(Calendar.HOUR_OF_DAY)
            val calendar = now.apply {
                set(Calendar.HOUR_OF_DAY, 20); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
            }
            var triggerAtMillis = calendar.timeInMillis
            // At 21:15, the calendar holds today's 20:00, and adding 86,400,000 ms moves it to
            // 20:00 tomorrow. At 19:59 it stays today.
            if (currentHour >= 20) {
                triggerAtMillis += 24 * 60 * 60 * 1000
            }

            val intent = Intent(ctx, AlarmReceiver::class.java)
            intent.action = "alarm show notification"
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else PendingIntent.FLAG_UPDATE_CURRENT
            val pendingIntent = PendingIntent.getBroadcast(ctx, 24, intent, flags)
            val alarmManager = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // From API 23, setExactAndAllowWhileIdle lets the alarm fire even while the device is
            // in Doze.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AlarmHelperApi23.setExactAndAllowWhileIdle(
                    alarmManager,
                    AlarmManager.RTC_WAKEUP,
                    triggerAtMillis,
                    pendingIntent
                )
            } else {
                AlarmHelperBase.setExact(alarmManager, AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
