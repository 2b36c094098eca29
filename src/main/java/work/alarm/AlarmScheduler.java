/*
 * Schedules and cancels exact AlarmManager alarms whose PendingIntent wraps the intent from
 * CommandHandler.c for a work spec id. Each work spec id maps to an integer system id stored in
 * the work database, and that id is also the PendingIntent request code, which is how cancelAlarm
 * matches the alarm set earlier. scheduleAlarm either reuses an existing mapping or allocates a
 * new id from a persisted counter and records it.
 */
package work.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.CommandHandler;

import impl.WorkManagerImpl;

import logging.Logger;

import model.Preference;
import model.PreferenceDaoImpl;
import model.SystemIdInfo;
import model.SystemIdInfoDaoImpl;

import utils.IdGenerator;

public class AlarmScheduler {
    public static final String TAG = Logger.createTag("Alarms");

    public static void cancelAlarm(Context context, String str, int i) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        PendingIntent service = PendingIntent.getService(context, i, CommandHandler.c(context, str), Build.VERSION.SDK_INT >= 23 ? 603979776 : 536870912);
        // Cancels only when both a PendingIntent and the AlarmManager were obtained; otherwise the
        // call does nothing.
        if (service != null && alarmManager != null) {
            Logger logger = Logger.get();
            String str2 = TAG;
            logger.log(str2, String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", new Object[]{str, Integer.valueOf(i)}));
            alarmManager.cancel(service);
        }
    }

    public static void scheduleAlarm(Context context, WorkManagerImpl workManager, String str, long j) {
        int i;
        WorkDatabase workDatabase = workManager.workDatabase;
        SystemIdInfoDaoImpl systemIdInfoDao = (SystemIdInfoDaoImpl) workDatabase.systemIdInfoDao();
        SystemIdInfo systemIdInfo = systemIdInfoDao.getSystemIdInfo(str);
        if (systemIdInfo != null) {
            i = systemIdInfo.systemId;
            // Any earlier alarm under this id is cancelled before the new one is set, so each work
            // spec keeps one alarm.
            cancelAlarm(context, str, i);
            setExactAlarm(context, str, i, j);
        } else {
            // Locking IdGenerator.class around the transaction makes the counter's
            // read-and-increment atomic against other callers that lock the same class.
            synchronized (IdGenerator.class) {
                workDatabase.beginTransaction();
                try {
                    Long storedId = ((PreferenceDaoImpl) workDatabase.preferenceDao()).getLongValue("next_alarm_manager_id");
                    int i2 = 0;
                    // A missing counter starts at 0; the value read is the id used now and the
                    // stored value is the next one, so stored 7 gives id 7 and stores 8.
                    i = storedId != null ? storedId.intValue() : 0;
                    // The stored id wraps around to 0 once it reaches Integer.MAX_VALUE
                    if (i != Integer.MAX_VALUE) {
                        i2 = i + 1;
                    }
                    ((PreferenceDaoImpl) workDatabase.preferenceDao()).insertPreference(new Preference("next_alarm_manager_id", i2));
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
            }
            // The mapping is saved after the counter transaction commits, outside the lock.
            systemIdInfoDao.insertSystemIdInfo(new SystemIdInfo(str, i));
            setExactAlarm(context, str, i, j);
        }
    }

    public static void setExactAlarm(Context context, String str, int i, long j) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        PendingIntent service = PendingIntent.getService(context, i, CommandHandler.c(context, str), Build.VERSION.SDK_INT >= 23 ? 201326592 : 134217728);
        if (alarmManager != null) {
            // j is passed unchanged as the trigger time; a missing AlarmManager silently skips
            // scheduling.
            alarmManager.setExact(0, j, service);
        }
    }
}
