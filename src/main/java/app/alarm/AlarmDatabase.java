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

/**
 * Single-table store for alarms in "alarms.db". Every data method is synchronized on this helper,
 * so calls from different threads run one at a time.
 */
public class AlarmDatabase extends SQLiteOpenHelper {
    public static AlarmDatabase instance;

    public AlarmDatabase(Context context) {
        // Schema version 6. A new column must go into onCreate and also into a new version step in
        // onUpgrade, with this number raised.
        super(context, "alarms.db", null, 6);
    }

    /**
     * Creates one shared helper lazily. It is bound to the application context, so the static
     * field holds no Activity.
     */
    public static AlarmDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmDatabase(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the alarms matching the raw WHERE clause; a null selection returns all rows. On an
     * error the trace is printed and the rows read so far are returned, so the result is never
     * null.
     */
    public synchronized List queryAlarms(String selection, AsyncTask asyncTask) {
        List list = new ArrayList();
        try (Cursor cursor = getReadableDatabase().query("alarm", null, selection, null, null, null, null)) {
            // Column indexes are looked up once, before the loop. A missing column throws here,
            // which yields an empty list.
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
            int columnPatterLockLevel = cursor.getColumnIndexOrThrow("patternLockLevel");
            int columnPuzzleLevel = cursor.getColumnIndexOrThrow("puzzleLevel");
            int columnLabel = cursor.getColumnIndexOrThrow("label");
            int columnAutoStart = cursor.getColumnIndexOrThrow("autoStartApp");
            int columnEnabled = cursor.getColumnIndexOrThrow("enabled");
            while (cursor.moveToNext()) {
                // A cancelled task stops the read early, so the caller gets a partial list.
                if (asyncTask != null && asyncTask.isCancelled()) {
                    break;
                }
                Alarm alarm = new Alarm();
                alarm.L(cursor.getInt(columnId));
                alarm.K(cursor.getInt(columnHour));
                alarm.O(cursor.getInt(columnMinute));
                alarm.S(cursor.getInt(columnRepeat));
                alarm.X(cursor.getString(columnSound));
                alarm.a0(cursor.getInt(columnVolume));
                // Flag columns hold 0 or 1. Any value other than 1 reads as false.
                alarm.M(cursor.getInt(columnIncreaseVolume) == 1);
                alarm.Z(cursor.getInt(columnVibration) == 1);
                alarm.U(cursor.getInt(columnShowClock) == 1);
                alarm.V(cursor.getInt(columnSnoozeDuration));
                alarm.P(cursor.getLong(columnNextSnooze));
                alarm.Y(cursor.getInt(columnStopMethod));
                alarm.W(cursor.getInt(columnSolveMathLevel));
                alarm.T(cursor.getInt(columnShakeLevel));
                alarm.Q(cursor.getInt(columnPatterLockLevel));
                alarm.R(cursor.getInt(columnPuzzleLevel));
                alarm.J(cursor.getInt(columnEnabled) == 1);
                alarm.N(cursor.getString(columnLabel));
                alarm.I(cursor.getString(columnAutoStart));
                list.add(alarm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same column mapping as queryAlarms, for one row. Returns null when no row has this id or
     * when the read fails.
     */
    public synchronized Alarm getAlarmById(int id) {
        try (Cursor cursor = getReadableDatabase().query("alarm", null, BaseColumns._ID + " = " + id, null, null, null, null)) {
            if (cursor.moveToFirst()) {
                Alarm alarm = new Alarm();
                alarm.L(cursor.getInt(cursor.getColumnIndexOrThrow(BaseColumns._ID)));
                alarm.K(cursor.getInt(cursor.getColumnIndexOrThrow("hourOfDay")));
                alarm.O(cursor.getInt(cursor.getColumnIndexOrThrow("minute")));
                alarm.S(cursor.getInt(cursor.getColumnIndexOrThrow("repeat")));
                alarm.X(cursor.getString(cursor.getColumnIndexOrThrow("sound")));
                alarm.a0(cursor.getInt(cursor.getColumnIndexOrThrow("volume")));
                alarm.M(cursor.getInt(cursor.getColumnIndexOrThrow("increaseVolume")) == 1);
                alarm.Z(cursor.getInt(cursor.getColumnIndexOrThrow("vibration")) == 1);
                alarm.U(cursor.getInt(cursor.getColumnIndexOrThrow("showClock")) == 1);
                alarm.V(cursor.getInt(cursor.getColumnIndexOrThrow("snoozeDuration")));
                alarm.P(cursor.getLong(cursor.getColumnIndexOrThrow("nextSnooze")));
                alarm.Y(cursor.getInt(cursor.getColumnIndexOrThrow("stopMethod")));
                alarm.W(cursor.getInt(cursor.getColumnIndexOrThrow("solveMathLevel")));
                alarm.T(cursor.getInt(cursor.getColumnIndexOrThrow("shakeLevel")));
                alarm.Q(cursor.getInt(cursor.getColumnIndexOrThrow("patternLockLevel")));
                alarm.R(cursor.getInt(cursor.getColumnIndexOrThrow("puzzleLevel")));
                alarm.N(cursor.getString(cursor.getColumnIndexOrThrow("label")));
                alarm.I(cursor.getString(cursor.getColumnIndexOrThrow("autoStartApp")));
                alarm.J(cursor.getInt(cursor.getColumnIndexOrThrow("enabled")) == 1);
                return alarm;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * If the delete throws, setTransactionSuccessful is skipped, so endTransaction rolls back and
     * the exception is only printed.
     */
    public synchronized void delete(Alarm alarm) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("alarm", BaseColumns._ID + " = " + alarm.l(), null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            // The database is closed after every write. The next call reopens it through
            // getWritableDatabase.
            db.close();
        }
    }

    /**
     * All deletes share one transaction, so one failure commits none of them. An empty list
     * commits nothing.
     */
    public synchronized void deleteAlarms(List<Alarm> alarms) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (Alarm alarm : alarms) {
                db.delete("alarm", BaseColumns._ID + " = " + alarm.l(), null);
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
     * Writes every column except _id, which SQLite assigns. "sound" is NOT NULL, so a null sound
     * makes insert fail.
     */
    public synchronized void insert(Alarm alarm) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            final ContentValues values = new ContentValues();
            values.put("hourOfDay", alarm.k());
            values.put("minute", alarm.n());
            values.put("repeat", alarm.u());
            values.put("sound", alarm.y());
            values.put("volume", alarm.B());
            values.put("increaseVolume", alarm.E());
            values.put("vibration", alarm.G());
            values.put("showClock", alarm.F());
            values.put("snoozeDuration", alarm.w());
            values.put("nextSnooze", alarm.p());
            values.put("stopMethod", alarm.A());
            values.put("solveMathLevel", alarm.x());
            values.put("shakeLevel", alarm.v());
            values.put("patternLockLevel", alarm.s());
            values.put("puzzleLevel", alarm.t());
            values.put("label", alarm.m());
            values.put("autoStartApp", alarm.j());
            values.put("enabled", alarm.D());
            // SQLiteDatabase.insert returns -1 on failure, and that value is stored as the id. The
            // cast to int wraps row ids above Integer.MAX_VALUE.
            alarm.L((int) db.insert("alarm", null, values));
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Rewrites every column of the row with this alarm's id. If no row matches, nothing changes
     * and no error is raised.
     */
    public synchronized void update(Alarm alarm) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            final ContentValues values = new ContentValues();
            values.put("hourOfDay", alarm.k());
            values.put("minute", alarm.n());
            values.put("repeat", alarm.u());
            values.put("sound", alarm.y());
            values.put("volume", alarm.B());
            values.put("increaseVolume", alarm.E());
            values.put("vibration", alarm.G());
            values.put("showClock", alarm.F());
            values.put("snoozeDuration", alarm.w());
            values.put("nextSnooze", alarm.p());
            values.put("stopMethod", alarm.A());
            values.put("solveMathLevel", alarm.x());
            values.put("shakeLevel", alarm.v());
            values.put("patternLockLevel", alarm.s());
            values.put("puzzleLevel", alarm.t());
            values.put("label", alarm.m());
            values.put("autoStartApp", alarm.j());
            values.put("enabled", alarm.D());
            db.update("alarm", values, BaseColumns._ID + " = " + alarm.l(), null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Counts only rows with enabled = 1. On an error this returns false, the same answer as when
     * enabled alarms exist.
     */
    public synchronized boolean hasNoEnabledAlarms() {
        try (Cursor cursor = getReadableDatabase().query("alarm", null, "enabled = 1", null, null, null, null)) {
            return cursor.getCount() == 0;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column names here must match the keys used in queryAlarms, getAlarmById, insert and
        // update.
        db.execSQL("CREATE TABLE IF NOT EXISTS alarm(_id INTEGER PRIMARY KEY AUTOINCREMENT, hourOfDay INTEGER, minute INTEGER, repeat INTEGER, sound TEXT NOT NULL, volume INTEGER, increaseVolume BIT DEFAULT (0), vibration BIT DEFAULT (1), showClock BIT DEFAULT (0), snoozeDuration INTEGER, nextSnooze BIGINTEGER, stopMethod BIT DEFAULT (1), solveMathLevel INTEGER, shakeLevel INTEGER, patternLockLevel INTEGER, puzzleLevel INTEGER, label TEXT, autoStartApp TEXT, enabled BIT DEFAULT (1))");
    }

    /**
     * Steps are cumulative, in version order. For example, a version-3 database gains puzzleLevel,
     * autoStartApp, increaseVolume and showClock. Existing rows get NULL in added columns unless
     * the column has a DEFAULT.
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
            db.execSQL("ALTER TABLE alarm ADD COLUMN increaseVolume BIT DEFAULT (0)");
        }
        if (oldVersion < 6) {
            db.execSQL("ALTER TABLE alarm ADD COLUMN showClock BIT DEFAULT (0)");
        }
    }
}
