/*
 * Robolectric tests of the alarm list screen. Each test clears the database singleton, stores
 * alarms, launches MainActivity, waits for its load task, and then drives the screen through its
 * binding, menus, dialogs and popup windows. The editor never runs: a test reads the Alarm from
 * the started intent, changes it and sends it back as an activity result, then checks the
 * database, the rows and the command of the last AlarmService start. Preference keys, extras and
 * topics come from key(), so the tests read and write the same entries as the activity.
 */
package com.ralroza.alarmclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.AlarmDatabase;
import app.binding.AlarmItemBinding;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ralroza.alarmclock.R;
import com.ralroza.alarmclock.model.Alarm;
import com.ralroza.alarmclock.widget.AlarmAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The alarm list, started as PermissionsActivity starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Both fields are set again in setUp for each test.
     */
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The helper is a process-wide singleton; each test has its own files.
        AlarmDatabase.instance = null;
    }

    /**
     * Returns what ClassHelper.decodeShortArray gives for length entries of MainActivity.ENCODED
     * from offset, with k passed last. A test reuses the same triple wherever it means the same
     * entry, for example (85, 18, 1584) in start, firstLaunchOpensPremiumScreenOnce and
     * addAlarmActionOpensEditorAtOnce.
     */
    private static String key(int offset, int length, int k) {
        return ClassHelper.decodeShortArray(MainActivity.ENCODED, offset, length, k);
    }

    /**
     * Inserts through the database singleton before the activity starts, so its load task finds
     * the alarm. The same object is returned, so later lookups by id or by indexOfAlarm use
     * whatever insert left in it.
     */
    private Alarm stored(int hour, int minute, String label) {
        Alarm alarm = new Alarm();
        alarm.setHour(hour);
        alarm.setMinute(minute);
        alarm.setLabel(label);
        AlarmDatabase.getInstance(app).insert(alarm);
        return alarm;
    }

    /** Not the first launch, so the premium screen shows only by chance; its intents are dropped. */
    private MainActivity start() throws Exception {
        // commit writes synchronously, so the value is stored before the activity reads it while
        // starting.
        prefs.edit().putBoolean(key(85, 18, 1584), false).commit();
        return launch(new Intent(app, MainActivity.class));
    }

    private MainActivity launch(Intent intent) throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();
        // Polls for the activity to clear loadTask: at most 200 rounds of a 5 ms sleep and a
        // looper idle, about one second. The sleep gives the background work time to finish, and
        // the idle delivers the result it posts.
        for (int i = 0; i < 200 && activity.loadTask != null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle drains work posted after the loop stops, whether it stopped because the
        // task finished or because it timed out.
        shadowOf(Looper.getMainLooper()).idle();
        // For a plain launch, every started intent is dropped, because the premium screen may open
        // by chance. With an action set, as in addAlarmActionOpensEditorAtOnce, the intents stay
        // queued for the test to read.
        while (intent.getAction() == null && shadowOf(activity).peekNextStartedActivity() != null) {
            shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    /** The row of this alarm; the list may also hold a native-ad row. */
    private static AlarmItemBinding row(MainActivity activity, Alarm alarm) {
        // A fixed 480x1600 layout makes the list bind its rows. The position comes from
        // indexOfAlarm, so a native-ad row above the alarm moves it as the adapter sees it.
        RecyclerView list = activity.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        int position = activity.adapter.indexOfAlarm(alarm);
        return ((AlarmAdapter.AlarmViewHolder) list.findViewHolderForAdapterPosition(position)).binding;
    }

    /**
     * Counts adapter items that are not ad items, so two alarms plus one ad row give 2.
     */
    private static int alarmRows(MainActivity activity) {
        int count = 0;
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            count += activity.adapter.getAlarm(i).isAdItem() ? 0 : 1;
        }
        return count;
    }

    private static Menu menu(MainActivity activity) {
        return activity.binding.toolbar.getMenu();
    }

    /** Sends the editor's result back to the launcher that opened it. */
    private static void editorReturns(MainActivity activity, Intent request, Alarm alarm) {
        // receiveResult sends the result to the activity for the request it started; writeTo puts
        // the alarm into a new intent. The idle runs the updates that the result posts.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, alarm.writeTo(new Intent()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextActivity(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The command of the last AlarmService request: 1 schedules, 3 cancels. */
    private int lastServiceCommand() {
        // Drains every queued service start and keeps the last, so a call also clears the queue;
        // it returns 0 when nothing was started since the last drain.
        Intent last = null;
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            last = next;
        }
        return last == null ? 0 : last.getIntExtra("extra_command", 0);
    }

    private static void clickDialog(int which) {
        // The newest dialog shown; the idle after the click runs work the button posts.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an item of the row's popup menu, the list in the newest window. */
    private static void clickPopupItem(int id) {
        // The popup opens as its own window, the last in the list. The loop follows each first
        // child down to the ListView, and the item whose id matches is clicked by position.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View view = windows.get(windows.size() - 1);
        while (!(view instanceof ListView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        ListView list = (ListView) view;
        for (int i = 0; i < list.getCount(); i++) {
            if (((MenuItem) list.getItemAtPosition(i)).getItemId() == id) {
                list.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyDatabaseShowsEmptyViewAndHidesSearch() throws Exception {
        MainActivity activity = start();
        // NotEquals lets the spinner be either GONE or INVISIBLE once loading ends.
        assertNotEquals(View.VISIBLE, activity.binding.progressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.emptyContentGroup.getVisibility());
        assertEquals(View.GONE, activity.binding.recyclerView.getVisibility());
        assertFalse(menu(activity).findItem(R.id.action_search).isVisible());
    }

    @Test
    public void addButtonInsertsShowsAndSchedules() throws Exception {
        MainActivity activity = start();
        activity.binding.fab.performClick();
        // The add button starts AlarmEditor with a new alarm in its extras; the test sets 06:30
        // and returns it.
        Intent request = nextActivity(activity);
        assertEquals(AlarmEditor.class.getName(), request.getComponent().getClassName());
        Alarm edited = Alarm.fromIntent(request);
        edited.setHour(6);
        edited.setMinute(30);
        editorReturns(activity, request, edited);

        // queryAlarms(null, null) is used throughout as the list of every stored alarm.
        List<?> saved = AlarmDatabase.getInstance(app).queryAlarms(null, null);
        assertEquals(1, saved.size());
        assertEquals("06:30", row(activity, (Alarm) saved.get(0)).alarmHourMinute.getText().toString());
        assertEquals(View.GONE, activity.binding.emptyContentGroup.getVisibility());
        assertTrue(menu(activity).findItem(R.id.action_search).isVisible());
        // 1 means the alarm was scheduled, as lastServiceCommand describes.
        assertEquals(1, lastServiceCommand());
    }

    @Test
    public void rowsShowStoredAlarmsAndTapEditsThem() throws Exception {
        Alarm gym = stored(18, 40, "Gym");
        MainActivity activity = start();
        AlarmItemBinding row = row(activity, gym);
        // Stored as 18:40 but shown as "06:40" with the AM/PM view visible, so this environment
        // uses the 12-hour display.
        assertEquals("06:40", row.alarmHourMinute.getText().toString());
        assertEquals(View.VISIBLE, row.alarmAmPm.getVisibility());
        assertTrue(row.alarmRelativeTime.getText().toString().endsWith(" - Gym"));
        // stored() sets no repeat days, so the repeat text is the "once" string.
        assertEquals(app.getString(R.string.once), row.alarmRepeat.getText().toString());

        row.cardItem.performClick();
        Intent request = nextActivity(activity);
        Alarm edited = Alarm.fromIntent(request);
        edited.setLabel("Run");
        editorReturns(activity, request, edited);
        // The label changes while both the row count and the stored alarm stay single, so the
        // returned alarm updated the existing row rather than adding a new one.
        assertEquals("Run", ((Alarm) AlarmDatabase.getInstance(app).queryAlarms(null, null).get(0)).getLabel());
        assertEquals(1, alarmRows(activity));
        assertEquals(1, lastServiceCommand());
    }

    @Test
    public void switchTurnsAlarmOffAndOn() throws Exception {
        Alarm alarm = stored(7, 0, "");
        // A snooze one minute ahead is saved so the test can check that switching off clears it.
        alarm.setSnoozeTime(System.currentTimeMillis() + 60000);
        AlarmDatabase.getInstance(app).update(alarm);
        MainActivity activity = start();
        // Drains the service starts from launch, so later checks see only the switch's effects.
        lastServiceCommand();

        // row() is called again for each toggle because the row may be rebound after a change. Off
        // cancels (3) and clears the snooze; on schedules (1).
        row(activity, alarm).alarmSwitch.performClick();
        Alarm off = AlarmDatabase.getInstance(app).getAlarmById(alarm.getId());
        assertFalse(off.isActive());
        assertEquals(0, off.getSnoozeTime());
        assertEquals(3, lastServiceCommand());

        row(activity, alarm).alarmSwitch.performClick();
        assertTrue(AlarmDatabase.getInstance(app).getAlarmById(alarm.getId()).isActive());
        assertEquals(1, lastServiceCommand());
    }

    @Test
    public void rowMenuRemovesAfterConfirmAndClones() throws Exception {
        Alarm a = stored(7, 0, "A");
        stored(8, 0, "B");
        MainActivity activity = start();

        // Clone starts the editor with a copy whose id is -1 and whose label is kept; returning it
        // adds a third alarm.
        row(activity, a).btnMore.performClick();
        clickPopupItem(R.id.action_clone);
        Intent request = nextActivity(activity);
        Alarm copy = Alarm.fromIntent(request);
        assertEquals(-1, copy.getId());
        assertEquals("A", copy.getLabel());
        editorReturns(activity, request, copy);
        assertEquals(3, AlarmDatabase.getInstance(app).queryAlarms(null, null).size());

        // Remove asks first; the positive button deletes the alarm, drops its row (indexOfAlarm
        // gives -1), and cancels it (3).
        row(activity, a).btnMore.performClick();
        clickPopupItem(R.id.action_remove);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, AlarmDatabase.getInstance(app).queryAlarms(null, null).size());
        assertEquals(2, alarmRows(activity));
        assertEquals(-1, activity.adapter.indexOfAlarm(a));
        assertEquals(3, lastServiceCommand());
    }

    @Test
    public void longPressSelectsThenRemovesSelected() throws Exception {
        Alarm a = stored(7, 0, "A");
        Alarm b = stored(8, 0, "B");
        stored(9, 0, "C");
        MainActivity activity = start();

        // A long press starts action mode, and its title counts the selected rows. While the mode
        // is active, a plain tap adds to the selection instead of opening the editor.
        row(activity, a).cardItem.performLongClick();
        assertNotNull(activity.actionMode);
        assertEquals("1", activity.actionMode.getTitle().toString());
        row(activity, b).cardItem.performClick();
        assertEquals("2", activity.actionMode.getTitle().toString());
        // onActionItemClicked is called directly with the mode's own menu item, so no toolbar view
        // is needed.
        activity.onActionItemClicked(activity.actionMode, activity.actionMode.getMenu().findItem(R.id.action_select_all));
        assertEquals("3", activity.actionMode.getTitle().toString());

        activity.onActionItemClicked(activity.actionMode, activity.actionMode.getMenu().findItem(R.id.action_remove));
        // After confirming, the database is empty, actionMode is set back to null and the empty
        // view shows.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AlarmDatabase.getInstance(app).queryAlarms(null, null).isEmpty());
        assertNull(activity.actionMode);
        assertEquals(View.VISIBLE, activity.binding.emptyContentGroup.getVisibility());
    }

    @Test
    public void searchFiltersByChosenModeAndKeepsIt() throws Exception {
        Alarm work = stored(7, 15, "Work");
        stored(9, 0, "Gym");
        MainActivity activity = start();
        menu(activity).findItem(R.id.action_search).expandActionView();
        assertEquals(View.VISIBLE, activity.binding.rgFilter.getVisibility());
        // Checking rb_time saves the mode; the second activity built by start() reads it back.
        activity.binding.rgFilter.check(R.id.rb_time);

        // After a restart the saved mode is both shown and used.
        MainActivity again = start();
        assertEquals(R.id.rb_time, again.binding.rgFilter.getCheckedRadioButtonId());
        menu(again).findItem(R.id.action_search).expandActionView();
        ((SearchView) menu(again).findItem(R.id.action_search).getActionView()).setQuery("07:1", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, again.adapter.getItemCount());
        CharSequence time = row(again, work).alarmHourMinute.getText();
        assertEquals("07:15", time.toString());
        // The matched part of the time text is marked with exactly one TextAppearanceSpan.
        assertEquals(1, ((Spanned) time).getSpans(0, time.length(), TextAppearanceSpan.class).length);
    }

    @Test
    public void templateIsKeptAndNewAlarmsStartFromIt() throws Exception {
        MainActivity activity = start();
        // The template item opens the editor. What comes back is kept as a template rather than
        // inserted, so the database stays empty, and the next add starts from its label and
        // vibrate setting.
        menu(activity).performIdentifierAction(R.id.action_alarm_template, 0);
        Intent request = nextActivity(activity);
        Alarm template = Alarm.fromIntent(request);
        template.setLabel("Template");
        template.setVibrate(false);
        editorReturns(activity, request, template);
        assertTrue(AlarmDatabase.getInstance(app).queryAlarms(null, null).isEmpty());

        activity.binding.fab.performClick();
        Alarm fresh = Alarm.fromIntent(nextActivity(activity));
        assertEquals("Template", fresh.getLabel());
        assertFalse(fresh.isVibrate());
        assertEquals(new Alarm().getHour(), fresh.getHour());
    }

    @Test
    public void menuItemsOpenTheirScreens() throws Exception {
        MainActivity activity = start();
        Menu menu = menu(activity);
        // Without premium, remove-ads is shown and VIP support is hidden; performIdentifierAction
        // returns true when an item is handled.
        assertTrue(menu.findItem(R.id.action_remove_ads).isVisible());
        assertFalse(menu.findItem(R.id.action_vip_customer_support).isVisible());
        assertTrue(menu.findItem(R.id.action_privacy_settings).isVisible());
        assertTrue(menu.performIdentifierAction(R.id.action_privacy_settings, 0));

        menu.performIdentifierAction(R.id.action_help, 0);
        assertEquals(Help.class.getName(), nextActivity(activity).getComponent().getClassName());
        menu.performIdentifierAction(R.id.action_share, 0);
        // Share is wrapped in a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, nextActivity(activity).getAction());
        menu.performIdentifierAction(R.id.action_remove_ads, 0);
        assertEquals(PremiumActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
        menu.performIdentifierAction(R.id.action_more_apps, 0);
        assertNotNull(nextActivity(activity).getData());
        menu.performIdentifierAction(R.id.action_privacy_policy, 0);
        assertNotNull(nextActivity(activity).getData());

        menu.performIdentifierAction(R.id.action_rate_app, 0);
        Intent store = nextActivity(activity);
        // The store link ends with the package name. Reading with a default of true, then seeing
        // false, shows the rating wrote that preference.
        assertTrue(store.getData().toString().endsWith(app.getPackageName()));
        assertFalse(prefs.getBoolean(key(158, 9, 707), true));
    }

    @Test
    public void pushTopicSwitchKeepsItsState() throws Exception {
        MainActivity activity = start();
        // The topic item starts checked; turning it off removes the topic from topics. The
        // unchecked state stays for a new activity, and turning it on again adds the topic back.
        assertTrue(menu(activity).findItem(R.id.action_fcm).isChecked());
        menu(activity).performIdentifierAction(R.id.action_fcm, 0);
        assertFalse(menu(activity).findItem(R.id.action_fcm).isChecked());
        assertFalse(FirebaseMessaging.getInstance().topics.contains(key(566, 21, 1745)));

        MainActivity again = start();
        assertFalse(menu(again).findItem(R.id.action_fcm).isChecked());
        menu(again).performIdentifierAction(R.id.action_fcm, 0);
        assertTrue(FirebaseMessaging.getInstance().topics.contains(key(566, 21, 1745)));
    }

    @Test
    public void firstLaunchOpensPremiumScreenOnce() throws Exception {
        // With no intent and the preference left unset, this is the first launch: the premium
        // screen opens and the preference is written false.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Intent premium = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), premium.getComponent().getClassName());
        assertFalse(prefs.getBoolean(key(85, 18, 1584), true));
        // The update check runs when the premium screen closes; with no store it finds nothing.
        shadowOf(controller.get()).receiveResult(premium, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog means the update check after the premium screen closes found nothing to offer.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backOffersRatingUntilRated() throws Exception {
        MainActivity activity = start();
        // The first back press shows the rating dialog instead of finishing. Rating opens the
        // store and writes the preference, so the next back press finishes.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(nextActivity(activity).getData().toString().endsWith(app.getPackageName()));
        assertFalse(prefs.getBoolean(key(158, 9, 707), true));

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void premiumPreferenceTurnsAdsOffAndRebuildsMenu() throws Exception {
        MainActivity activity = start();
        // The premium preference is written while the activity runs; after the idle the menu shows
        // VIP support in place of remove-ads.
        prefs.edit().putBoolean(key(587, 10, 1802), true).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu(activity).findItem(R.id.action_remove_ads).isVisible());
        assertTrue(menu(activity).findItem(R.id.action_vip_customer_support).isVisible());

        menu(activity).performIdentifierAction(R.id.action_vip_customer_support, 0);
        // VIP support starts an intent whose boolean extra under this key is true.
        assertTrue(nextActivity(activity).getBooleanExtra(key(212, 12, 3060), false));
    }

    @Test
    public void addAlarmActionOpensEditorAtOnce() throws Exception {
        // The preference is removed rather than set false, so this is a first launch. The action
        // keeps launch() from dropping intents: the editor is the only one started, and no premium
        // screen follows.
        prefs.edit().remove(key(85, 18, 1584)).commit();
        MainActivity activity = launch(new Intent(app, MainActivity.class).setAction(key(41, 44, 2786)));
        assertEquals(AlarmEditor.class.getName(), nextActivity(activity).getComponent().getClassName());
        assertNull(nextActivity(activity));
    }
}
