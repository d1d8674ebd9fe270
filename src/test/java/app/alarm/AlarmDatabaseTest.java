/*
 * Checks AlarmDatabase against Robolectric's SQLite in three cases: a full insert, read, update
 * and delete cycle for one alarm, deleting a chosen subset of several alarms, and opening a file
 * left at schema version 1. Each test gets the singleton afresh because tearDown clears it.
 */
package app.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.ralroza.alarmclock.model.Alarm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmDatabaseTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @After
    public void tearDown() {
        // Clearing the singleton makes the next test's getInstance open the database again instead
        // of reusing this test's helper.
        AlarmDatabase.instance = null;
    }

    @Test
    public void storesReadsUpdatesAndDeletesAlarms() {
        AlarmDatabase db = AlarmDatabase.getInstance(context);
        Alarm alarm = new Alarm();
        alarm.setHour(6);
        alarm.setMinute(30);
        // 0x1F sets bits 0 to 4, which are Monday to Friday in the repeatDays layout.
        alarm.setRepeatDays(0x1F);
        alarm.setLabel("work");
        alarm.setOffMethod(4);
        alarm.setPatternLevel(3);
        alarm.setAutoStartPackage("com.example.app");
        db.insert(alarm);
        // insert writes the row id that SQLite assigned back into the alarm, and the reads below
        // use that id.
        assertTrue(alarm.getId() > 0);

        Alarm read = db.getAlarmById(alarm.getId());
        assertEquals(6, read.getHour());
        assertEquals(0x1F, read.getRepeatDays());
        assertEquals("work", read.getLabel());
        assertEquals(3, read.getPatternLevel());
        assertEquals("com.example.app", read.getAutoStartPackage());
        // Active and vibrate were never set, so this checks that their true defaults survive the
        // round trip.
        assertTrue(read.isActive() && read.isVibrate());

        read.setActive(false);
        read.setSnoozeTime(1234L);
        db.update(read);
        // The one stored alarm is now inactive, so no enabled alarm remains.
        assertTrue(db.hasNoEnabledAlarms());
        assertEquals(1234L, ((Alarm) db.queryAlarms(null, null).get(0)).getSnoozeTime());

        db.delete(read);
        assertNull(db.getAlarmById(alarm.getId()));
    }

    @Test
    public void deleteAlarmsRemovesOnlyTheGivenOnes() {
        AlarmDatabase db = AlarmDatabase.getInstance(context);
        Alarm first = new Alarm();
        Alarm second = new Alarm();
        Alarm third = new Alarm();
        for (Alarm alarm : Arrays.asList(first, second, third)) {
            db.insert(alarm);
        }
        db.deleteAlarms(Arrays.asList(first, third));
        List<?> left = db.queryAlarms(null, null);
        assertEquals(1, left.size());
        assertEquals(second.getId(), ((Alarm) left.get(0)).getId());
        // The raw selection uses the table's enabled column; the remaining alarm is still on by
        // default, so it matches.
        assertEquals(1, db.queryAlarms("enabled = 1", null).size());
    }

    @Test
    public void upgradeFromVersionOneKeepsRowsAndAddsColumns() {
        // The old table is written straight into alarms.db, so getInstance below finds an existing
        // file and upgrades it; its columns use the old names such as hourOfDay and stopMethod.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("alarms.db"), null);
        old.execSQL("CREATE TABLE alarm(_id INTEGER PRIMARY KEY AUTOINCREMENT, hourOfDay INTEGER, minute INTEGER, "
                + "repeat INTEGER, sound TEXT NOT NULL, volume INTEGER, vibration BIT DEFAULT (1), "
                + "snoozeDuration INTEGER, nextSnooze BIGINTEGER, stopMethod BIT DEFAULT (1), "
                + "solveMathLevel INTEGER, label TEXT, enabled BIT DEFAULT (1))");
        ContentValues values = new ContentValues();
        values.put("hourOfDay", 7);
        values.put("minute", 15);
        values.put("repeat", 0);
        values.put("sound", "");
        values.put("volume", 80);
        values.put("label", "old");
        old.insert("alarm", null, values);
        // Stamping the file as version 1 is what makes the helper run its upgrade path instead of
        // creating the table.
        old.setVersion(1);
        old.close();

        List<?> alarms = AlarmDatabase.getInstance(context).queryAlarms(null, null);
        assertEquals(1, alarms.size());
        Alarm alarm = (Alarm) alarms.get(0);
        assertEquals(7, alarm.getHour());
        assertEquals("old", alarm.getLabel());
        // Columns added by the upgrade read back as their defaults: an empty auto-start package,
        // and false for show clock and increase volume.
        assertEquals("", alarm.getAutoStartPackage());
        assertFalse(alarm.isShowClock() || alarm.isIncreaseVolume());
    }
}
