package com.beldarex.videomaker.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notification.ShowRequestNotificationJob
import reminder.AlarmScheduler

/**
 * The daily reminder's alarm (AlarmScheduler, action "alarm show notification"): posts the
 * "create a new video" notification and sets the alarm for the next day.
 */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ACTION_SHOW_NOTIFICATION) return
        val appContext = context.applicationContext
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                ShowRequestNotificationJob(appContext).run()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                AlarmScheduler.scheduleDailyReminder(appContext)
                pending.finish()
            }
        }
    }

    companion object {
        const val ACTION_SHOW_NOTIFICATION = "alarm show notification"
    }
}
