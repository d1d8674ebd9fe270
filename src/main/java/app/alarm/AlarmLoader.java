/*
 * Queries alarms from AlarmDatabase on a background thread, using the first execute argument as an
 * optional condition, and hands the list to an AlarmsListener on the main thread. A null result
 * arrives as an empty list; without a listener the result is dropped.
 */
package app.alarm;

import android.content.Context;
import android.os.AsyncTask;

import com.ralroza.alarmclock.model.Alarm;

import java.util.Collections;
import java.util.List;

public class AlarmLoader extends AsyncTask<String, Void, List<Alarm>> {
    public final AlarmDatabase database;
    public final AlarmsListener listener;

    public AlarmLoader(Context context, AlarmsListener listener) {
        this.database = AlarmDatabase.getInstance(context);
        this.listener = listener;
    }

    public List<Alarm> loadAlarms(String... args) {
        // Only args[0] is read; a null or empty argument array gives a null condition.
        String condition = args != null && args.length >= 1 ? args[0] : null;
        return database.queryAlarms(condition, this);
    }

    public void deliverResult(List<Alarm> alarms) {
        if (listener != null) {
            listener.onAlarmsLoaded(alarms == null ? Collections.emptyList() : alarms);
        }
    }

    @Override
    public List<Alarm> doInBackground(String... strings) {
        return loadAlarms(strings);
    }

    @Override
    public void onPostExecute(List<Alarm> alarms) {
        deliverResult(alarms);
    }

    public interface AlarmsListener {
        void onAlarmsLoaded(List<Alarm> alarms);
    }
}
