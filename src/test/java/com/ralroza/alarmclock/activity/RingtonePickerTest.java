/*
 * Tests the ringtone picker against a fake media provider, so the picker's queries read rows from
 * an in-memory SQLite table instead of the device's media store. AsyncTask work is held in a list
 * and runs only when load is called, which lets a test see the picker's state before its list
 * fills. Each MediaPlayer shadow is recorded as it is created, so previews can be inspected.
 * Helpers read the laid-out RecyclerView rows back as text, with a star marking the checked one.
 */
package com.ralroza.alarmclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.ralroza.alarmclock.model.RingtoneDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RingtonePickerTest {
    /**
     * String forms of the two volume URIs, used to build item URIs such as EXTERNAL + "/7" for the
     * row with id 7 on the external volume.
     */
    private static final String INTERNAL = MediaStore.Audio.Media.INTERNAL_CONTENT_URI.toString();
    private static final String EXTERNAL = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString();

    /**
     * The media store: one table for both volumes, queried with the loader's own where clause.
     */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * A null path gives an in-memory database, so the table lasts only as long as this
         * provider, and setUp builds a new provider for each test.
         */
        final SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override
        public boolean onCreate() {
            // Callers never fill the volume column; insert sets it from the URI.
            db.execSQL("CREATE TABLE audio (_id INTEGER, title TEXT, is_alarm INTEGER, is_ringtone INTEGER,"
                    + " is_music INTEGER, volume TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String where, String[] args, String order) {
            // The first path segment of a media URI names its volume, so one table serves both
            // volumes. The caller's where clause is wrapped in parentheses so that an OR inside it
            // cannot escape the volume filter. The caller's own args are not bound here, so this
            // only holds for a where clause without placeholders of its own.
            return db.query("audio", projection, "volume = ? AND (" + where + ")",
                    new String[]{uri.getPathSegments().get(0)}, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Tags each row with the volume from its URI, which is what the query's volume filter
            // later matches.
            values.put("volume", uri.getPathSegments().get(0));
            db.insert("audio", null, values);
            // Returns the volume URI rather than a per-row URI.
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    /**
     * AsyncTask runnables, parked here until load runs them.
     */
    private final List<Runnable> background = new ArrayList<>();
    /**
     * Shadows in the order the players were created, so get(0) is the first player any preview
     * made.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        // Must be set before any activity starts, or the picker's background load would run on the
        // real executor.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Registered under the "media" authority that MediaStore URIs use, so the resolver sends
        // both the inserts below and the picker's queries here.
        Robolectric.buildContentProvider(FakeMediaStore.class).create("media");
        // Each volume gets an alarm row and one other kind: "Old phone" is only a ringtone and
        // "Song" is only music.
        row(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, 1, "Beep", "is_alarm");
        row(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, 2, "Old phone", "is_ringtone");
        row(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 7, "Chime", "is_alarm");
        row(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 8, "Song", "is_music");
    }

    /**
     * Only the column named by kind is set to 1; the other flag columns are left NULL.
     */
    private void row(Uri volume, long id, String title, String kind) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("title", title);
        values.put(kind, 1);
        context.getContentResolver().insert(volume, values);
    }

    /** Starts the picker with the extras that the alarm editor gives it. */
    private ActivityController<RingtonePicker> open(int type, String selectedUri, int volume) {
        // As the tests use them, type 0 lists alarm tones, 1 ringtones and 2 music, and a volume
        // of 80 comes out as a 0.8 player volume.
        Intent intent = new Intent(context, RingtonePicker.class)
                .putExtra("extra_picker_type", type)
                .putExtra("extra_selected_uri", selectedUri)
                .putExtra("extra_volume", volume);
        // setup() takes the activity through create, start and resume, but its load stays queued
        // in background.
        return Robolectric.buildActivity(RingtonePicker.class, intent).setup();
    }

    private void load(RingtonePicker picker) {
        // Iterates over a copy, so a task that adds to background while running does not break the
        // loop.
        for (Runnable task : new ArrayList<>(background)) task.run();
        background.clear();
        // Idling the main looper delivers the posted results to the picker and its adapter.
        shadowOf(Looper.getMainLooper()).idle();
        // Without a fixed measure and layout the RecyclerView creates no child views, and rows()
        // would find none.
        picker.binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        picker.binding.recyclerView.layout(0, 0, 480, 800);
    }

    private static List<RadioButton> rows(RingtonePicker picker) {
        RecyclerView list = picker.binding.recyclerView;
        List<RadioButton> rows = new ArrayList<>();
        // Each row is a ViewGroup whose first child is the RadioButton, and only rows that are
        // laid out are counted.
        for (int i = 0; i < list.getChildCount(); i++) rows.add((RadioButton) ((android.view.ViewGroup) list.getChildAt(i)).getChildAt(0));
        return rows;
    }

    private static String names(RingtonePicker picker) {
        StringBuilder names = new StringBuilder();
        // For example, two rows with Chime checked read "Beep;Chime*;".
        for (RadioButton row : rows(picker)) names.append(row.getText()).append(row.isChecked() ? "*" : "").append(';');
        return names.toString();
    }

    @Test
    public void alarmTone_currentPreselected_tapPreviewsAtVolume_searchFilters_okReturnsIt() {
        // Opens the alarm list with Chime (external id 7) selected and the preview volume at 80.
        ActivityController<RingtonePicker> controller = open(0, EXTERNAL + "/7", 80);
        RingtonePicker picker = controller.get();
        // The background load has not run yet, so the spinner shows and the list is hidden.
        assertEquals(View.VISIBLE, picker.binding.progressBar.getVisibility());
        assertEquals(View.GONE, picker.binding.recyclerView.getVisibility());

        load(picker);
        assertEquals(View.GONE, picker.binding.progressBar.getVisibility());
        assertEquals(View.VISIBLE, picker.binding.recyclerView.getVisibility());
        // Both volumes' alarm tones, by name; the current one is checked.
        assertEquals("Beep;Chime*;", names(picker));

        AudioManager audio = context.getSystemService(AudioManager.class);
        // Sets the alarm stream to 3 before any preview, so the last assertion can check that the
        // picker put it back.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 3, 0);
        Uri beep = Uri.parse(INTERNAL + "/1");
        // The shadow player needs media info for a source before it can prepare it; 5000 ms is
        // enough for a preview.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, beep), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(EXTERNAL + "/7")),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Beep, Chime, then Beep again: each tap plays with no stop between them.
        ((View) rows(picker).get(0).getParent()).performClick();
        // After each tap, load runs any work the tap queued and lays the list out again, so the
        // next rows() call reads fresh rows.
        load(picker);
        ((View) rows(picker).get(1).getParent()).performClick();
        load(picker);
        ((View) rows(picker).get(0).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        load(picker);
        assertEquals("Beep*;Chime;", names(picker));
        // The first player created must end up holding Beep and playing it.
        ShadowMediaPlayer player = players.get(0);
        assertEquals(DataSource.toDataSource(context, beep), player.getDataSource());
        assertTrue(player.isReallyPlaying());
        // The volume extra of 80 gives a left-channel volume of 0.8.
        assertEquals(0.8f, player.getLeftVolume(), 0.001f);

        // The match ignores case: "CHI" keeps Chime, and Beep is dropped.
        picker.binding.etSearch.setText("CHI");
        load(picker);
        assertEquals("Chime;", names(picker));
        picker.binding.etSearch.setText("zzz");
        // The empty view shows straight after the text changes, with no load in between.
        assertEquals(View.VISIBLE, picker.binding.emptyContent.getVisibility());
        // Clearing the query brings back the full list, and the checked item, Beep, is the one
        // that OK returns.
        picker.binding.etSearch.setText("");

        picker.binding.btnOk.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result carries Beep's id, title and full internal URI.
        assertEquals(new RingtoneDetail(1, "Beep", INTERNAL + "/1"),
                RingtoneDetail.fromIntent(shadowOf(picker).getResultIntent()));
        // Closing the activity must stop the preview player.
        controller.pause().stop().destroy();
        assertFalse(player.isReallyPlaying());
        // The volume from before the first preview is back.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }

    @Test
    public void ringtonesAndMusic_listOnlyTheirRows_closeCancels() {
        // An empty selected URI leaves every row unchecked.
        RingtonePicker ringtones = open(1, "", 100).get();
        load(ringtones);
        assertEquals("Old phone;", names(ringtones));

        // A second picker opens in the same test; Chime sits on the same volume as Song but is not
        // a music row, so only Song is listed.
        RingtonePicker music = open(2, EXTERNAL + "/8", 100).get();
        load(music);
        assertEquals("Song*;", names(music));
        music.binding.btnClose.performClick();
        assertTrue(music.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(music).getResultCode());
    }
}
