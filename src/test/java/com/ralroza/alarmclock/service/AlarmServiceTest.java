/*
 * Drives AlarmService as the running app would. Tests store alarms in AlarmDatabase, start the
 * service through its static helpers or the AlarmReceiver, and then drain replays each queued
 * service start into a single ServiceController, so later starts reach the same service instance.
 * Results are read from the shadow AlarmManager's schedule, notification 13, the alarm stream
 * volume, the vibrator, and the alarm screens the service opens. The database singleton is dropped
 * after each test, so no alarms carry into the next one.
 */
package com.ralroza.alarmclock.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;

import com.ralroza.alarmclock.R;
import com.ralroza.alarmclock.activity.AlarmActivity;
import com.ralroza.alarmclock.model.Alarm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Calendar;

import app.alarm.AlarmDatabase;
import app.alarm.AlarmFormatter;

/**
 * Drives AlarmService as the app starts it: every started service intent is handed to one
 * service controller, and every alarm screen it opens to an activity controller.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built lazily by the first drained start and kept for the whole test, so each later start
     * reaches the same service.
     */
    private ServiceController<AlarmService> controller;
    /**
     * Incremented for each start, as the system gives each startService call a new id.
     */
    private int startId;
    /**
     * URI of the bundled ringtone resource, the sound that plays when no other is available.
     */
    private Uri raw;

    @Before
    public void setUp() {
        // Lets the service schedule exact alarms, which the scheduling tests read back.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        raw = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.ringtone);
        // The shadow player needs media info for a source before it can prepare it; 60 s covers
        // the ringing in these tests.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, raw), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        // Without this, the next test would get the same database instance with this test's alarms
        // in it.
        AlarmDatabase.instance = null;
    }

    private Alarm insert(int hoursAhead, int repeatDays) {
        Alarm alarm = new Alarm();
        // The hour wraps past midnight: at 23:00, two hours ahead gives hour 1.
        alarm.setHour((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + hoursAhead) % 24);
        alarm.setRepeatDays(repeatDays);
        AlarmDatabase.getInstance(app).insert(alarm);
        return alarm;
    }

    /**
     * Runs every service start queued so far (including those the service queues itself).
     */
    private AlarmService drain() {
        // Idles first so main-thread work that starts the service runs before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The loop runs until the queue is empty, so starts the service queues during
        // onStartCommand are handled in the same call.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (controller == null) {
                // create() runs onCreate once, with the first intent.
                controller = Robolectric.buildService(AlarmService.class, next).create();
            }
            // Hands the intent to onStartCommand with flags 0 and a new start id.
            controller.withIntent(next).startCommand(0, ++startId);
        }
        return controller == null ? null : controller.get();
    }

    private ShadowAlarmManager alarmManager() {
        return shadowOf(app.getSystemService(AlarmManager.class));
    }

    private String notificationText() {
        // 13 is the id of the notification the service posts.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(13);
        // String.valueOf turns the CharSequence extra into a String for comparison.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /**
     * Opens the alarm screen that the service started last (null when it started none).
     */
    private ActivityController<AlarmActivity> nextScreen() {
        // Each call takes the next activity from the queue, so a second call sees the next screen
        // or null.
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        assertEquals(AlarmActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("from_alarm_service", false));
        // setup() takes the screen through resume, so its buttons can be clicked.
        return Robolectric.buildActivity(AlarmActivity.class, intent).setup();
    }

    /**
     * Fires the alarm as AlarmManager would: the scheduled PendingIntent reaches AlarmReceiver.
     */
    private void fire(int alarmId) {
        // Sends the broadcast directly instead of waiting for AlarmManager, with the alarm id in
        // the extra the receiver reads.
        Intent broadcast = new Intent(app, AlarmService.AlarmReceiver.class).putExtra("extra_alarm_id", alarmId);
        new AlarmService.AlarmReceiver().onReceive(app, broadcast);
        drain();
    }

    @Test
    public void switchingOnSchedulesExactAlarmAndShowsNextAlarm() {
        Alarm alarm = insert(2, 0);
        AlarmService.startAlarm(app, alarm.getId(), false);
        drain();
        ShadowAlarmManager.ScheduledAlarm scheduled = alarmManager().peekNextScheduledAlarm();
        // The trigger time is the alarm's computed next time, on the wall clock with wake-up.
        assertEquals(alarm.getAlarmTime(), scheduled.triggerAtTime);
        assertEquals(AlarmManager.RTC_WAKEUP, scheduled.type);
        assertEquals(app.getString(R.string.next_alarm, AlarmFormatter.formatTimestamp(app, alarm.getAlarmTime())),
                notificationText());
    }

    @Test
    public void firingPlaysSoundOpensScreenAndSaysTapToView() throws Exception {
        Alarm alarm = insert(1, 0);
        // The stored increase-volume flag is what later makes the player fade in.
        alarm.setIncreaseVolume(true);
        AlarmDatabase.getInstance(app).update(alarm);
        AlarmService.startAlarm(app, alarm.getId(), false);
        drain();
        // The scheduled broadcast reaches AlarmReceiver, which asks the service to show the alarm.
        Intent scheduled = shadowOf(alarmManager().peekNextScheduledAlarm().operation).getSavedIntent();
        new AlarmService.AlarmReceiver().onReceive(app, scheduled);
        AlarmService service = drain();
        // A second idle runs main-thread work posted while the alarm started.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(alarm.getId(), service.activeAlarmId);
        // No sound is set and the system defaults are missing, so the bundled ringtone plays.
        assertEquals(DataSource.toDataSource(app, raw), shadowOf(service.alarmPlayer.mediaPlayer).getDataSource());
        assertTrue(service.alarmPlayer.isPlaying());
        assertTrue(service.alarmPlayer.fadeIn);
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        assertNotNull(nextScreen());
        // While the alarm rings, the notification text changes from the next-alarm time to the tap
        // prompt.
        assertEquals(app.getString(R.string.tap_to_view), notificationText());
    }

    @Test
    public void secondAlarmWaitsUntilFirstIsDismissed() {
        Alarm first = insert(1, 0);
        Alarm second = insert(2, 0);
        fire(first.getId());
        ActivityController<AlarmActivity> screen = nextScreen();
        // The second alarm fires while the first is still ringing.
        fire(second.getId());
        assertNull(nextScreen());
        // The first alarm stays active, and the second opens no screen.
        assertEquals(first.getId(), controller.get().activeAlarmId);

        // Dismissing queues a service start, and drain runs it; the waiting alarm then becomes
        // active and its screen opens with its own alarm in the extras.
        screen.get().findViewById(R.id.btnDismiss).performClick();
        AlarmService service = drain();
        assertEquals(second.getId(), service.activeAlarmId);
        assertEquals(second.getId(), Alarm.fromIntent(nextScreen().getIntent()).getId());
    }

    @Test
    public void snoozeStopsSoundAndSchedulesAfterItsMinutes() {
        Alarm alarm = insert(1, 0);
        fire(alarm.getId());
        ActivityController<AlarmActivity> screen = nextScreen();
        // Taken before the click, so the snooze time can be bounded on both sides.
        long before = System.currentTimeMillis();
        screen.get().findViewById(R.id.btnSnooze).performClick();
        assertTrue(screen.get().isFinishing());
        AlarmService service = drain();

        long snoozeTime = AlarmDatabase.getInstance(app).getAlarmById(alarm.getId()).getSnoozeTime();
        // Five minutes after the click, within the window from before the click to after it.
        assertTrue(snoozeTime >= before + 5 * 60000L && snoozeTime <= System.currentTimeMillis() + 5 * 60000L);
        assertEquals(snoozeTime, alarmManager().peekNextScheduledAlarm().triggerAtTime);
        // -1 means no alarm is active.
        assertEquals(-1, service.activeAlarmId);
        assertFalse(service.alarmPlayer.isPlaying());
    }

    @Test
    public void dismissingLastOneOffAlarmSwitchesItOffRestoresVolumeOnceAndStopsService() {
        AudioManager audio = app.getSystemService(AudioManager.class);
        // The stream starts at 5 and is raised to its maximum while the alarm rings.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
        Alarm alarm = insert(1, 0);
        fire(alarm.getId());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), audio.getStreamVolume(AudioManager.STREAM_ALARM));
        nextScreen().get().findViewById(R.id.btnDismiss).performClick();
        AlarmService service = drain();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        // The user changes the volume after the restore; destroying the service must not apply the
        // saved value a second time.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 3, 0);
        controller.destroy();
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_ALARM));

        Alarm stored = AlarmDatabase.getInstance(app).getAlarmById(alarm.getId());
        // A one-off alarm is switched off after dismissal, its snooze is cleared, nothing stays
        // scheduled, and the service stops itself.
        assertFalse(stored.isActive());
        assertEquals(0, stored.getSnoozeTime());
        assertNull(alarmManager().peekNextScheduledAlarm());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void dismissWithoutRingingKeepsTheVolumeSetAfterServiceStarted() {
        Alarm alarm = insert(1, 0);
        AlarmService.startAlarm(app, alarm.getId(), false);
        drain();
        AudioManager audio = app.getSystemService(AudioManager.class);
        // The volume changes after the service started but before any ringing, and neither
        // dismissal nor destroy changes it back.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
        AlarmService.dismissAlarm(app, alarm.getId());
        drain();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        controller.destroy();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }

    @Test
    public void bootReschedulesEveryEnabledAlarm() throws Exception {
        insert(1, 0);
        // 0x7F sets all seven day bits.
        insert(2, 0x7F);
        Alarm off = insert(3, 0);
        off.setActive(false);
        AlarmDatabase.getInstance(app).update(off);
        // The package is set so the broadcast reaches this app's receiver.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        // Polls for up to 20 × 50 ms, about one second, draining service starts each time, since
        // the rescheduling after boot may finish off the main thread.
        for (int i = 0; i < 20 && alarmManager().getScheduledAlarms().size() < 2; i++) {
            Thread.sleep(50);
            drain();
        }
        // Only the two enabled alarms are scheduled.
        assertEquals(2, alarmManager().getScheduledAlarms().size());
    }

    @Test
    public void timeZoneChangeRebuildsNotificationText() {
        Alarm alarm = insert(2, 0);
        AlarmService.startAlarm(app, alarm.getId(), false);
        drain();
        // The hour changes in the database only; the service is not restarted.
        alarm.setHour((alarm.getHour() + 1) % 24);
        AlarmDatabase.getInstance(app).update(alarm);
        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        // Idling delivers the broadcast, and the notification text must then match the new stored
        // time.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.next_alarm, AlarmFormatter.formatTimestamp(app, alarm.getAlarmTime())),
                notificationText());
    }
}
