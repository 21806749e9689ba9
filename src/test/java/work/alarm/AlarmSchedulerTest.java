/*
 * Tests AlarmScheduler against the in-memory WorkDatabase and Robolectric's shadow AlarmManager.
 * The scheduler stores an alarm id per work id and keeps the next free id under the preference
 * "next_alarm_manager_id". Each test builds a fresh database, so the counter starts absent.
 */
package work.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import androidx.work.impl.WorkDatabase;
import core.WorkManagerCore;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {
    @Test
    public void workIdsGetStableAlarmIdsAndRescheduleOrCancelTheirAlarm() {
        Context context = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        WorkDatabase database = new WorkDatabase();
        WorkManagerCore workManager = new WorkManagerCore(database);

        AlarmScheduler.scheduleAlarm(context, workManager, "first", 1_000L);
        AlarmScheduler.scheduleAlarm(context, workManager, "second", 2_000L);
        // With no counter stored, "first" gets id 0 and "second" gets id 1, which leaves the
        // counter at 2, the next id to hand out.
        assertEquals(0, database.systemIdInfoDao().get("first").systemId);
        assertEquals(1, database.systemIdInfoDao().get("second").systemId);
        assertEquals(2L, (long) database.preferenceDao().getLong("next_alarm_manager_id"));
        List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(2, scheduled.size());

        // Rescheduling "first" reuses its stored id 0 and leaves the counter at 2. The alarm count
        // stays at 2 and no alarm at 1000 remains, so the new alarm replaces the old one.
        AlarmScheduler.scheduleAlarm(context, workManager, "first", 3_000L);
        assertEquals(0, database.systemIdInfoDao().get("first").systemId);
        assertEquals(2L, (long) database.preferenceDao().getLong("next_alarm_manager_id"));
        scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(2, scheduled.size());
        assertTrue(scheduled.stream().anyMatch(alarm -> alarm.getTriggerAtMs() == 3_000L));
        assertTrue(scheduled.stream().noneMatch(alarm -> alarm.getTriggerAtMs() == 1_000L));

        // cancelAlarm takes the work id and its alarm id; cancelling "first" with id 0 leaves only
        // the 2000 alarm of "second".
        AlarmScheduler.cancelAlarm(context, "first", 0);
        scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals(2_000L, scheduled.get(0).getTriggerAtMs());
        // A work id with no alarm: nothing to cancel.
        AlarmScheduler.cancelAlarm(context, "third", 7);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void theAlarmIdCounterWrapsAfterTheLargestInt() {
        WorkDatabase database = new WorkDatabase();
        // With the counter preset to Integer.MAX_VALUE, "last" receives that id and the stored
        // counter wraps to 0 instead of turning negative.
        database.preferenceDao().values.put("next_alarm_manager_id", (long) Integer.MAX_VALUE);
        AlarmScheduler.scheduleAlarm(RuntimeEnvironment.getApplication(), new WorkManagerCore(database),
                "last", 1_000L);
        assertEquals(Integer.MAX_VALUE, database.systemIdInfoDao().get("last").systemId);
        assertEquals(0L, (long) database.preferenceDao().getLong("next_alarm_manager_id"));
    }
}
