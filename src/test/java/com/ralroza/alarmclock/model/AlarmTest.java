/*
 * Checks how Alarm.getAlarmTime picks the next ring time for one-off, weekly-repeating and snoozed
 * alarms, and that an alarm's fields survive both Intent extras and Gson. Expected times are built
 * from now with seconds and milliseconds zeroed, so each comparison is exact to the millisecond.
 */
package com.ralroza.alarmclock.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    private static Alarm alarmAt(Calendar time) {
        Alarm alarm = new Alarm();
        alarm.setHour(time.get(Calendar.HOUR_OF_DAY));
        alarm.setMinute(time.get(Calendar.MINUTE));
        return alarm;
    }

    /**
     * The date moves with the offset, so the expectations still hold when now is within five
     * minutes of midnight.
     */
    private static Calendar inMinutes(int minutes) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, minutes);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        return time;
    }

    @Test
    public void oneOffRingsTodayWhenAheadElseTomorrow() {
        Calendar ahead = inMinutes(5);
        Calendar past = inMinutes(-5);
        // Both results are taken before past is moved a day on.
        long ahead1 = alarmAt(ahead).getAlarmTime();
        long past1 = alarmAt(past).getAlarmTime();
        assertEquals(ahead.getTimeInMillis(), ahead1);
        past.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals(past.getTimeInMillis(), past1);
    }

    @Test
    public void repeatRingsOnTheNextDayInItsMaskAcrossTheWeekEnd() {
        Calendar past = inMinutes(-5);
        Alarm alarm = alarmAt(past);
        // Only the weekday before today's: the next one is six days on, across Sunday on most days.
        int today = past.get(Calendar.DAY_OF_WEEK);
        // In the mask, Monday is bit 0 and Sunday bit 6 (0x60 is the weekend), while Calendar
        // counts Sunday as 1. On a Wednesday (4) this gives (4 + 4) % 7 = 1, Tuesday, and on a
        // Sunday (1) it gives 5, Saturday.
        int bit = (today + 4) % 7;
        alarm.setRepeatDays(1 << bit);
        // Today's time has already passed, so the next Tuesday-style match is six days on at the
        // same minute.
        past.add(Calendar.DAY_OF_YEAR, 6);
        assertEquals(past.getTimeInMillis(), alarm.getAlarmTime());
    }

    @Test
    public void pendingSnoozeComesFirstAndPastSnoozeIsIgnored() {
        Calendar ahead = inMinutes(30);
        Alarm alarm = alarmAt(ahead);
        // A snooze one minute ahead is earlier than the 30-minute alarm, so it wins.
        long snooze = System.currentTimeMillis() + 60_000;
        alarm.setSnoozeTime(snooze);
        assertEquals(snooze, alarm.getAlarmTime());
        // A snooze one minute in the past is ignored and the regular time is returned.
        alarm.setSnoozeTime(System.currentTimeMillis() - 60_000);
        assertEquals(ahead.getTimeInMillis(), alarm.getAlarmTime());
    }

    @Test
    public void survivesIntentAndGsonRoundTrips() {
        Alarm alarm = new Alarm();
        alarm.setId(9);
        alarm.setLabel("gym");
        // 0x60 sets the Saturday and Sunday bits.
        alarm.setRepeatDays(0x60);
        alarm.setOffMethod(6);
        alarm.setPuzzleLevel(2);
        Alarm fromIntent = Alarm.fromIntent(alarm.writeTo(new Intent()));
        Alarm fromJson = new Gson().fromJson(new Gson().toJson(alarm), Alarm.class);
        for (Alarm copy : new Alarm[] {fromIntent, fromJson}) {
            assertEquals(9, copy.getId());
            assertEquals("gym", copy.getLabel());
            assertEquals(0x60, copy.getRepeatDays());
            assertEquals(2, copy.getPuzzleLevel());
        }
        // An Intent without alarm extras gives null, not an empty alarm.
        assertNull(Alarm.fromIntent(new Intent()));
    }
}
