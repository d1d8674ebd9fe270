/*
 * Lists audio entries from MediaStore on a background thread, filtered by a type flag, and hands
 * them to a RingtonesListener on the main thread. loadRingtones runs queryRingtones against
 * internal storage and then external storage with the same filter and joins the results. Each
 * entry holds an id, a title and a content path.
 */
package app.alarm;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.ralroza.alarmclock.model.RingtoneDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RingtoneLoader extends AsyncTask<Void, Void, List<RingtoneDetail>> {
    public final ContentResolver resolver;
    /**
     * 1 selects ringtones, 2 selects music, and any other value selects alarm sounds.
     */
    public final int type;
    public final RingtonesListener listener;

    public RingtoneLoader(Context context, int type, RingtonesListener listener) {
        this.resolver = context.getApplicationContext().getContentResolver();
        this.type = type;
        this.listener = listener;
    }

    public List<RingtoneDetail> loadRingtones(Void... voids) {
        List<RingtoneDetail> ringtones = new ArrayList<>();
        String where;
        switch (type) {
            case 1:
                where = MediaStore.Audio.AudioColumns.IS_RINGTONE + " = 1";
                break;
            case 2:
                where = MediaStore.Audio.AudioColumns.IS_MUSIC + " = 1";
                break;
            default:
                where = MediaStore.Audio.AudioColumns.IS_ALARM + " = 1";
                break;
        }
        // Internal-storage entries come first in the list, followed by external ones.
        ringtones.addAll(queryRingtones(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, where));
        ringtones.addAll(queryRingtones(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, where));
        return ringtones;
    }

    public final List<RingtoneDetail> queryRingtones(Uri uri, String where) {
        List<RingtoneDetail> ringtones = new ArrayList<>();
        try {
            // try-with-resources closes the cursor, including on the early return after
            // cancellation.
            try (Cursor cursor = resolver.query(uri,
                    new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE},
                    where, null, null)) {
                // A null cursor or one with no rows yields an empty list.
                if (cursor != null && cursor.getCount() > 0) {
                    int idIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                    int titleIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
                    while (cursor.moveToNext()) {
                        // Cancellation returns the rows read so far; AsyncTask then skips
                        // onPostExecute.
                        if (isCancelled()) {
                            return ringtones;
                        }
                        long id = cursor.getLong(idIndex);
                        String title = cursor.getString(titleIndex);
                        String path = uri + "/" + id;
                        ringtones.add(new RingtoneDetail(id, title, path));
                    }
                }
            }
        } catch (Exception e) {
            // Any query failure is logged and the rows already read for this URI are kept; the
            // other URI is still queried.
            e.printStackTrace();
        }
        return ringtones;
    }

    public void deliverResult(List<RingtoneDetail> ringtones) {
        if (listener != null) {
            listener.onRingtonesLoaded(ringtones == null ? Collections.emptyList() : ringtones);
        }
    }

    @Override
    public List<RingtoneDetail> doInBackground(Void... voids) {
        return loadRingtones(voids);
    }

    @Override
    public void onPostExecute(List<RingtoneDetail> ringtones) {
        deliverResult(ringtones);
    }

    public interface RingtonesListener {
        void onRingtonesLoaded(List<RingtoneDetail> ringtones);
    }
}
