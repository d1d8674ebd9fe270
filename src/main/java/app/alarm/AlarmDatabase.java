/*
 * Stores alarms in a single SQLite table and maps each row to and from an Alarm object.
 * getInstance returns one lazily created shared instance, and each query and write method is
 * synchronized on it, so reads and writes run one at a time. Reads build Alarm objects column by
 * column from a cursor. Writes fill a ContentValues with the same eighteen data columns inside a
 * transaction and close the database when done. onCreate builds the current schema for a new
 * install, while onUpgrade adds the columns introduced since an older version.
 */
package app.alarm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.provider.BaseColumns;

import com.ralroza.alarmclock.model.Alarm;

import java.util.ArrayList;
import java.util.List;

public class AlarmDatabase extends SQLiteOpenHelper {
    /**
     * Shared instance that stays null until the first getInstance call and is reused after that.
     */
    public static AlarmDatabase instance;

    public AlarmDatabase(Context context) {
        // Schema version 6: a fresh install gets the full table from onCreate, while an existing
        // database with a lower version is brought forward by onUpgrade.
        super(context, "alarms.db", null, 6);
    }

    /**
     * Synchronized on the class, so two threads calling at the same moment still create only one
     * instance. It is built from the application context, so the long-lived helper keeps no
     * reference to the Activity or Service that asked for it.
     */
    public static synchronized AlarmDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmDatabase(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the alarms matching a raw WHERE clause such as "enabled = 1", or every row when
     * selection is null. The optional task lets a background loader stop early, and the list then
     * holds only the rows read before cancellation. Any failure, including a missing column, is
     * printed and the rows read so far are returned, so callers get a list rather than an
     * exception.
     */
    public synchronized List queryAlarms(String selection, AsyncTask asyncTask) {
        List list = new ArrayList();
        try (Cursor cursor = getReadableDatabase().query("alarm", null, selection, null, null, null, null)) {
            // Column positions are looked up once before the loop. getColumnIndexOrThrow throws if
            // the table lacks a column, which lands in the catch below before any row is read,
            // giving an empty list.
            int columnId = cursor.getColumnIndexOrThrow(BaseColumns._ID);
            int columnHour = cursor.getColumnIndexOrThrow("hourOfDay");
            int columnMinute = cursor.getColumnIndexOrThrow("minute");
            int columnRepeat = cursor.getColumnIndexOrThrow("repeat");
            int columnSound = cursor.getColumnIndexOrThrow("sound");
            int columnVolume = cursor.getColumnIndexOrThrow("volume");
            int columnIncreaseVolume = cursor.getColumnIndexOrThrow("increaseVolume");
            int columnVibration = cursor.getColumnIndexOrThrow("vibration");
            int columnShowClock = cursor.getColumnIndexOrThrow("showClock");
            int columnSnoozeDuration = cursor.getColumnIndexOrThrow("snoozeDuration");
            int columnNextSnooze = cursor.getColumnIndexOrThrow("nextSnooze");
            int columnStopMethod = cursor.getColumnIndexOrThrow("stopMethod");
            int columnSolveMathLevel = cursor.getColumnIndexOrThrow("solveMathLevel");
            int columnShakeLevel = cursor.getColumnIndexOrThrow("shakeLevel");
            int columnPatternLockLevel = cursor.getColumnIndexOrThrow("patternLockLevel");
            int columnPuzzleLevel = cursor.getColumnIndexOrThrow("puzzleLevel");
            int columnLabel = cursor.getColumnIndexOrThrow("label");
            int columnAutoStart = cursor.getColumnIndexOrThrow("autoStartApp");
            int columnEnabled = cursor.getColumnIndexOrThrow("enabled");
            while (cursor.moveToNext()) {
                // Checked before each row, so cancellation takes effect at the next row boundary.
                if (asyncTask != null && asyncTask.isCancelled()) {
                    break;
                }
                Alarm alarm = new Alarm();
                alarm.setId(cursor.getInt(columnId));
                alarm.setHour(cursor.getInt(columnHour));
                alarm.setMinute(cursor.getInt(columnMinute));
                alarm.setRepeatDays(cursor.getInt(columnRepeat));
                alarm.setRingtoneUri(cursor.getString(columnSound));
                alarm.setVolume(cursor.getInt(columnVolume));
                // Flag columns hold 0 or 1, and only the value 1 reads as true.
                alarm.setIncreaseVolume(cursor.getInt(columnIncreaseVolume) == 1);
                alarm.setVibrate(cursor.getInt(columnVibration) == 1);
                alarm.setShowClock(cursor.getInt(columnShowClock) == 1);
                alarm.setSnoozeMinutes(cursor.getInt(columnSnoozeDuration));
                // Read as a long to match the BIGINTEGER nextSnooze column.
                alarm.setSnoozeTime(cursor.getLong(columnNextSnooze));
                alarm.setOffMethod(cursor.getInt(columnStopMethod));
                alarm.setMathDifficulty(cursor.getInt(columnSolveMathLevel));
                alarm.setShakeLevel(cursor.getInt(columnShakeLevel));
                alarm.setPatternLevel(cursor.getInt(columnPatternLockLevel));
                alarm.setPuzzleLevel(cursor.getInt(columnPuzzleLevel));
                alarm.setActive(cursor.getInt(columnEnabled) == 1);
                alarm.setLabel(cursor.getString(columnLabel));
                alarm.setAutoStartPackage(cursor.getString(columnAutoStart));
                list.add(alarm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Loads one alarm by primary key, using only the first row of the result. Returns null both
     * when no row has that id and when the query fails, so callers cannot tell the two cases
     * apart.
     */
    public synchronized Alarm getAlarmById(int id) {
        try (Cursor cursor = getReadableDatabase().query("alarm", null, BaseColumns._ID + " = " + id, null, null, null, null)) {
            if (cursor.moveToFirst()) {
                Alarm alarm = new Alarm();
                alarm.setId(cursor.getInt(cursor.getColumnIndexOrThrow(BaseColumns._ID)));
                alarm.setHour(cursor.getInt(cursor.getColumnIndexOrThrow("hourOfDay")));
                alarm.setMinute(cursor.getInt(cursor.getColumnIndexOrThrow("minute")));
                alarm.setRepeatDays(cursor.getInt(cursor.getColumnIndexOrThrow("repeat")));
                alarm.setRingtoneUri(cursor.getString(cursor.getColumnIndexOrThrow("sound")));
                alarm.setVolume(cursor.getInt(cursor.getColumnIndexOrThrow("volume")));
                alarm.setIncreaseVolume(cursor.getInt(cursor.getColumnIndexOrThrow("increaseVolume")) == 1);
                alarm.setVibrate(cursor.getInt(cursor.getColumnIndexOrThrow("vibration")) == 1);
                alarm.setShowClock(cursor.getInt(cursor.getColumnIndexOrThrow("showClock")) == 1);
                alarm.setSnoozeMinutes(cursor.getInt(cursor.getColumnIndexOrThrow("snoozeDuration")));
                alarm.setSnoozeTime(cursor.getLong(cursor.getColumnIndexOrThrow("nextSnooze")));
                alarm.setOffMethod(cursor.getInt(cursor.getColumnIndexOrThrow("stopMethod")));
                alarm.setMathDifficulty(cursor.getInt(cursor.getColumnIndexOrThrow("solveMathLevel")));
                alarm.setShakeLevel(cursor.getInt(cursor.getColumnIndexOrThrow("shakeLevel")));
                alarm.setPatternLevel(cursor.getInt(cursor.getColumnIndexOrThrow("patternLockLevel")));
                alarm.setPuzzleLevel(cursor.getInt(cursor.getColumnIndexOrThrow("puzzleLevel")));
                alarm.setLabel(cursor.getString(cursor.getColumnIndexOrThrow("label")));
                alarm.setAutoStartPackage(cursor.getString(cursor.getColumnIndexOrThrow("autoStartApp")));
                alarm.setActive(cursor.getInt(cursor.getColumnIndexOrThrow("enabled")) == 1);
                return alarm;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Removes the row whose _id equals the alarm's id inside its own transaction; an id with no
     * row deletes nothing. The finally block closes the database even after a failure.
     */
    public synchronized void delete(Alarm alarm) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("alarm", BaseColumns._ID + " = " + alarm.getId(), null);
            // Marks the transaction to commit; if delete throws first, endTransaction rolls the
            // change back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * All deletions share one transaction, so they commit together or, if any of them throws, none
     * is kept. An empty list commits an empty transaction.
     */
    public synchronized void deleteAlarms(List<Alarm> alarms) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (Alarm alarm : alarms) {
                db.delete("alarm", BaseColumns._ID + " = " + alarm.getId(), null);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Writes a new row with every column except _id, which AUTOINCREMENT assigns, then stores that
     * new id on the alarm so later update and delete calls can find the row.
     */
    public synchronized void insert(Alarm alarm) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            final ContentValues values = new ContentValues();
            values.put("hourOfDay", alarm.getHour());
            values.put("minute", alarm.getMinute());
            values.put("repeat", alarm.getRepeatDays());
            values.put("sound", alarm.getRingtoneUri());
            values.put("volume", alarm.getVolume());
            // Boolean values are stored as 1 or 0, matching the == 1 checks in the readers.
            values.put("increaseVolume", alarm.isIncreaseVolume());
            values.put("vibration", alarm.isVibrate());
            values.put("showClock", alarm.isShowClock());
            values.put("snoozeDuration", alarm.getSnoozeMinutes());
            values.put("nextSnooze", alarm.getSnoozeTime());
            values.put("stopMethod", alarm.getOffMethod());
            values.put("solveMathLevel", alarm.getMathDifficulty());
            values.put("shakeLevel", alarm.getShakeLevel());
            values.put("patternLockLevel", alarm.getPatternLevel());
            values.put("puzzleLevel", alarm.getPuzzleLevel());
            values.put("label", alarm.getLabel());
            values.put("autoStartApp", alarm.getAutoStartPackage());
            values.put("enabled", alarm.isActive());
            // SQLiteDatabase.insert returns -1 when the row cannot be written, for example a null
            // ringtone URI against the NOT NULL sound column, so in that case the alarm's id
            // becomes -1.
            alarm.setId((int) db.insert("alarm", null, values));
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Overwrites all eighteen data columns of the row whose _id matches the alarm. If no row has
     * that id, nothing is written and no row is created, so the alarm must have been inserted
     * first.
     */
    public synchronized void update(Alarm alarm) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            final ContentValues values = new ContentValues();
            values.put("hourOfDay", alarm.getHour());
            values.put("minute", alarm.getMinute());
            values.put("repeat", alarm.getRepeatDays());
            values.put("sound", alarm.getRingtoneUri());
            values.put("volume", alarm.getVolume());
            values.put("increaseVolume", alarm.isIncreaseVolume());
            values.put("vibration", alarm.isVibrate());
            values.put("showClock", alarm.isShowClock());
            values.put("snoozeDuration", alarm.getSnoozeMinutes());
            values.put("nextSnooze", alarm.getSnoozeTime());
            values.put("stopMethod", alarm.getOffMethod());
            values.put("solveMathLevel", alarm.getMathDifficulty());
            values.put("shakeLevel", alarm.getShakeLevel());
            values.put("patternLockLevel", alarm.getPatternLevel());
            values.put("puzzleLevel", alarm.getPuzzleLevel());
            values.put("label", alarm.getLabel());
            values.put("autoStartApp", alarm.getAutoStartPackage());
            values.put("enabled", alarm.isActive());
            db.update("alarm", values, BaseColumns._ID + " = " + alarm.getId(), null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * True only when the query succeeds and no row has enabled = 1. On any failure it returns
     * false, so callers treat an unreadable table as having enabled alarms.
     */
    public synchronized boolean hasNoEnabledAlarms() {
        try (Cursor cursor = getReadableDatabase().query("alarm", null, "enabled = 1", null, null, null, null)) {
            return cursor.getCount() == 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Creates the full version 6 schema in one statement. Flag columns default to 0 or 1 when an
     * insert omits them, and _id uses AUTOINCREMENT so the ids of deleted alarms are not handed
     * out again.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS alarm(_id INTEGER PRIMARY KEY AUTOINCREMENT, hourOfDay INTEGER, minute INTEGER, repeat INTEGER, sound TEXT NOT NULL, volume INTEGER, increaseVolume BIT DEFAULT (0), vibration BIT DEFAULT (1), showClock BIT DEFAULT (0), snoozeDuration INTEGER, nextSnooze BIGINTEGER, stopMethod BIT DEFAULT (1), solveMathLevel INTEGER, shakeLevel INTEGER, patternLockLevel INTEGER, puzzleLevel INTEGER, label TEXT, autoStartApp TEXT, enabled BIT DEFAULT (1))");
    }

    /**
     * Runs every step whose version is newer than oldVersion, in order, so one call can cross
     * several versions. For example, from version 3 the blocks for versions 4, 5 and 6 add
     * puzzleLevel, autoStartApp, increaseVolume and showClock. A column added to onCreate needs a
     * matching step here and a higher version in the constructor. Without both, upgraded tables
     * lack the column and the readers' getColumnIndexOrThrow fails.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE alarm ADD COLUMN shakeLevel INTEGER");
        }
        if (oldVersion < 3) {
            db.execSQL("ALTER TABLE alarm ADD COLUMN patternLockLevel INTEGER");
        }
        if (oldVersion < 4) {
            db.execSQL("ALTER TABLE alarm ADD COLUMN puzzleLevel INTEGER");
            db.execSQL("ALTER TABLE alarm ADD COLUMN autoStartApp TEXT");
        }
        if (oldVersion < 5) {
            // Existing rows get 0 for the new flag, so upgraded alarms keep a fixed volume.
            db.execSQL("ALTER TABLE alarm ADD COLUMN increaseVolume BIT DEFAULT (0)");
        }
        if (oldVersion < 6) {
            db.execSQL("ALTER TABLE alarm ADD COLUMN showClock BIT DEFAULT (0)");
        }
    }
}
