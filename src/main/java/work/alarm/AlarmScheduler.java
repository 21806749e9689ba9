/*
 * Schedules exact wake-up alarms for work items, each keyed by a per-item system id stored in the
 * work database. scheduleAlarm reuses an existing id by cancelling and resetting its alarm.
 * Otherwise it allocates a new id from a counter kept in the preference table, records it, and
 * sets the alarm. The PendingIntent request code is the system id, so cancelAlarm and setAlarm
 * only match when given the same id and work-spec id.
 */
package work.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.CommandHandler;

import core.WorkManagerCore;

import ids.IdAllocator;

import logging.WorkLogger;

import model.PreferenceEntry;
import model.SystemIdInfoStore;
import model.SystemIdRecord;

public final class AlarmScheduler {

  public static final String TAG = WorkLogger.tag("Alarms");

  public static void scheduleAlarm(
      Context context, WorkManagerCore workManager, String startId,
      long triggerAt) {

    WorkDatabase workDatabase = workManager.database;
    SystemIdInfoStore systemIdInfoDao = workDatabase.systemIdInfoDao();
    SystemIdRecord systemIdInfo = systemIdInfoDao.get(startId);

    if (systemIdInfo != null) {
      // The existing id is kept, so the alarm is replaced under the same request code rather than
      // getting a second id.
      cancelAlarm(context, startId, systemIdInfo.systemId);
      setAlarm(context, startId, systemIdInfo.systemId, triggerAt);
    } else {
      int alarmId;
      // Reserve the next alarm id inside a transaction, under a class-wide lock.
      synchronized (IdAllocator.class) {
        workDatabase.beginTransaction();
        try {
          Long lastId = workDatabase.preferenceDao().getLong("next_alarm_manager_id");
          alarmId = lastId != null ? lastId.intValue() : 0;
          // The counter wraps: a stored 41 gives this alarm 41 and stores 42, an absent value
          // gives 0 and stores 1, and Integer.MAX_VALUE stores 0 next.
          int nextId = alarmId != Integer.MAX_VALUE ? alarmId + 1 : 0;
          workDatabase.preferenceDao()
              .insert(new PreferenceEntry("next_alarm_manager_id", nextId));
          workDatabase.setTransactionSuccessful();
        } finally {
          // Ending the transaction in finally means a failed read or insert rolls back, so no
          // counter value is stored without setTransactionSuccessful.
          workDatabase.endTransaction();
        }
      }
      // This record is written outside the lock; the id was already reserved inside it, so
      // concurrent callers do not receive the same id.
      systemIdInfoDao.insert(new SystemIdRecord(startId, alarmId));
      setAlarm(context, startId, alarmId, triggerAt);
    }
  }

  public static void cancelAlarm(
      Context context, String workSpecId, int alarmId) {

    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // With FLAG_NO_CREATE, getService returns null when no matching PendingIntent exists, so an
    // unknown id cancels nothing; FLAG_IMMUTABLE is added from API 23.
    int mutabilityFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        ? PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_NO_CREATE;
    PendingIntent pendingIntent = PendingIntent.getService(context, alarmId,
        CommandHandler.createDelayMetIntent(context, workSpecId),
        mutabilityFlag);

    if (pendingIntent != null && alarmManager != null) {
      WorkLogger.get().log(TAG, String.format("Cancelling existing alarm with "
              + "(workSpecId, systemId) (%s, %s)", workSpecId, alarmId));
      alarmManager.cancel(pendingIntent);
    }
  }

  public static void setAlarm(Context context, String workSpecId, int alarmId,
      long triggerAt) {

    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // FLAG_UPDATE_CURRENT reuses any matching PendingIntent and replaces its extras, keeping one
    // intent per id.
    int mutabilityFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE :
        PendingIntent.FLAG_UPDATE_CURRENT;
    PendingIntent pendingIntent = PendingIntent.getService(context, alarmId,
        CommandHandler.createDelayMetIntent(context, workSpecId),
        mutabilityFlag);

    if (alarmManager != null) {
      // RTC_WAKEUP reads triggerAt as wall-clock milliseconds since the epoch and wakes the device
      // when it fires.
      alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
    }
  }
}
