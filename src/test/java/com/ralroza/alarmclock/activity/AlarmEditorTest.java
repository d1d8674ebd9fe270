/*
 * Drives AlarmEditor under Robolectric the way the alarm list does, with the alarm written into
 * the launch intent, then checks both the views and the alarm returned on save. Helpers click a
 * view, or pick a dialog list item by its text, and then run the main looper, so dialogs, started
 * activities and results are in place before the assertions. saved clicks Save, requires RESULT_OK
 * and reads the alarm back from the result intent. denyLastPermission answers the last permission
 * request with a refusal. Each test starts with the audio permission granted and a 24-hour clock
 * unless it changes them.
 */
package com.ralroza.alarmclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import app.alarm.AlarmUtils;

import com.ralroza.alarmclock.R;
import com.ralroza.alarmclock.model.Alarm;
import com.ralroza.alarmclock.model.AppInfo;
import com.ralroza.alarmclock.model.RingtoneDetail;
import com.ralroza.alarmclock.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The alarm editor, opened as the alarm list opens it: an Intent carrying the alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmEditorTest {
    /**
     * Set in setUp; every helper and shadow call goes through it.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted by default so opening the editor asks for nothing. The last test denies it to
        // see that request.
        shadowOf(app).grantPermissions(AlarmUtils.audioPermission);
        // Hours show as 0 to 23 unless a test switches to a 12-hour clock.
        ShadowSettings.set24HourTimeFormat(true);
    }

    private AlarmEditor open(Alarm alarm) {
        AlarmEditor editor = Robolectric.buildActivity(AlarmEditor.class,
                alarm.writeTo(new Intent(app, AlarmEditor.class))).setup().get();
        idle();
        return editor;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static AlertDialog dialog() {
        idle();
        // Cast to the AppCompat dialog so its list view and buttons can be reached. Only the
        // newest dialog is returned, so callers fetch it again after each step.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static List<String> items(AlertDialog dialog) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < dialog.getListView().getCount(); i++) {
            // Items are turned into strings so they can be matched against the shown labels.
            items.add(String.valueOf(dialog.getListView().getItemAtPosition(i)));
        }
        return items;
    }

    private static void pick(AlertDialog dialog, String item) {
        ListView list = dialog.getListView();
        // The row is found by its label text, so tests choose entries by what the user would read.
        int position = items(dialog).indexOf(item);
        // performItemClick takes a row view, so one is built from the adapter for that position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** A finger put down on the bar and lifted at the given fraction of its length. */
    private static void drag(SeekBar bar, float fraction) {
        // Maps the fraction onto the track between the two paddings. For the volume bar in the
        // tests, 0.8 lands where progress 80 is stored.
        float x = bar.getPaddingLeft()
                + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        // The finger lifts at the same x 50 ms later, so the touch acts as a tap at that point,
        // and the release ends the SeekBar's tracking.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5, 0));
        idle();
    }

    private static Alarm saved(AlarmEditor editor) {
        click(editor.binding.btnSave);
        ShadowActivity shadow = shadowOf(editor);
        // Any result other than RESULT_OK means Save did not return the alarm, so the test fails
        // here before parsing.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return Alarm.fromIntent(shadow.getResultIntent());
    }

    private static void denyLastPermission(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Answers with one denial for the one requested permission. The editor's own callback then
        // runs as if the user had refused.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
    }

    @Test
    public void time_showsTwelveHourWithAmPm_andSavesBackTo24Hour() {
        // Overrides setUp's 24-hour setting before opening, so the pickers show 12-hour values.
        ShadowSettings.set24HourTimeFormat(false);
        Alarm evening = new Alarm();
        evening.setHour(19);
        evening.setMinute(5);
        AlarmEditor editor = open(evening);
        // 19:05 shows as 7 with the PM marker, and saving turns 7 PM back into 19.
        assertEquals(7, editor.binding.hourPicker.getValue());
        assertEquals(5, editor.binding.minutePicker.getValue());
        assertEquals(View.VISIBLE, editor.binding.tvPm.getVisibility());
        assertFalse(editor.isAm);
        assertEquals(19, saved(editor).getHour());

        Alarm midnight = new Alarm();
        midnight.setHour(0);
        editor = open(midnight);
        // Hour 0 shows as 12 AM and saves back as 0, not 12.
        assertEquals(12, editor.binding.hourPicker.getValue());
        assertTrue(editor.isAm);
        assertEquals(0, saved(editor).getHour());
    }

    @Test
    public void weekdayButtons_setRepeatMaskAndText() {
        Alarm alarm = new Alarm();
        alarm.setRepeatDays(0x1F);
        AlarmEditor editor = open(alarm);
        // Mask 0x1F sets the five days behind btnDay2 to btnDay6; btnDay8 is not among them.
        assertEquals("Weekdays", editor.binding.tvRepeat.getText().toString());
        assertTrue(editor.binding.btnDay2.isSelected());
        assertFalse(editor.binding.btnDay8.isSelected());

        for (View day : new View[]{editor.binding.btnDay2, editor.binding.btnDay3,
                editor.binding.btnDay4, editor.binding.btnDay5, editor.binding.btnDay6}) {
            click(day);
        }
        // Clearing all five days leaves mask 0, which is shown as Once.
        assertEquals("Once", editor.binding.tvRepeat.getText().toString());
        click(editor.binding.btnDay7);
        click(editor.binding.btnDay8);
        // btnDay7 and btnDay8 alone are shown as Weekends.
        assertEquals("Weekends", editor.binding.tvRepeat.getText().toString());
        click(editor.binding.btnDay2);
        // Adding btnDay2 gives 0x01 + 0x20 + 0x40 = 0x61, since btnDay2 is bit 0, btnDay7 bit 5
        // and btnDay8 bit 6. The mask is listed as Mon, Sat, Sun.
        assertEquals(0x61, saved(editor).getRepeatDays());
        assertEquals("Mon, Sat, Sun", editor.binding.tvRepeat.getText().toString());
    }

    @Test
    public void label_isShownAndEdited() {
        Alarm alarm = new Alarm();
        alarm.setLabel("Work");
        AlarmEditor editor = open(alarm);
        assertEquals("Work", editor.binding.etAlarmLabel.getText().toString());
        editor.binding.etAlarmLabel.setText("Gym");
        assertEquals("Gym", saved(editor).getLabel());
    }

    @Test
    public void offMethod_listsWhatTheDeviceCan_andLevelBarKeepsEachMethodsLevel() {
        // With no camera and no accelerometer, the off-method list must leave out Shaking and Scan
        // QR code.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false);
        AlarmEditor editor = open(new Alarm());
        // The default method has no level, so the level row starts hidden.
        assertEquals(View.GONE, editor.binding.prefAlarmDifficultyLevel.getVisibility());
        click(editor.binding.prefAlarmOffMethod);
        List<String> plain = items(dialog());
        assertFalse(plain.contains("Shaking"));
        assertFalse(plain.contains("Scan QR code"));
        assertTrue(plain.contains("Puzzle"));
        // Dismissed so that the next click builds a new dialog reflecting the features added
        // below.
        dialog().dismiss();

        SensorManager sensors = app.getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Features are read when the list opens, so turning them on after the editor started still
        // adds both entries.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        click(editor.binding.prefAlarmOffMethod);
        assertTrue(items(dialog()).contains("Shaking"));
        assertTrue(items(dialog()).contains("Scan QR code"));
        pick(dialog(), "Math problem");
        assertEquals("Math problem", editor.binding.tvAlarmOffMethod.getText().toString());
        assertEquals(View.VISIBLE, editor.binding.prefAlarmDifficultyLevel.getVisibility());
        // Three quarters of the bar is stored as math difficulty 3, as the save below shows.
        drag(editor.binding.alarmLevel, 0.75f);

        click(editor.binding.prefAlarmOffMethod);
        pick(dialog(), "Pattern lock");
        // Switching to the pattern method shows that method's own level, still 0, instead of
        // carrying the math level over.
        assertEquals(0, editor.binding.alarmLevel.getProgress());
        click(editor.binding.prefAlarmOffMethod);
        pick(dialog(), "Text input");
        // Text input has no level, so the row hides again while the math and pattern levels stay
        // stored.
        assertEquals(View.GONE, editor.binding.prefAlarmDifficultyLevel.getVisibility());
        Alarm alarm = saved(editor);
        assertEquals(5, alarm.getOffMethod());
        assertEquals(3, alarm.getMathDifficulty());
        assertEquals(0, alarm.getPatternLevel());
    }

    @Test
    public void qrCode_asksForCamera_andAfterRefusalOffersTheSettingsScreen() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        AlarmEditor editor = open(new Alarm());
        click(editor.binding.prefAlarmOffMethod);
        pick(dialog(), "Scan QR code");
        // The choice is held back until the camera is granted, so the method is still 0.
        assertEquals(0, editor.alarm.getOffMethod());
        denyLastPermission(editor);

        // After a refusal the editor shows a dialog whose positive button opens this app's details
        // screen in system settings.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(editor).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The result code is RESULT_CANCELED, yet the method becomes 3. So on return the editor
        // checks the grant itself rather than the result code.
        shadowOf(editor).receiveResult(settings, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(3, editor.alarm.getOffMethod());
        assertEquals("Scan QR code", editor.binding.tvAlarmOffMethod.getText().toString());
    }

    @Test
    public void vibrationShowClockAndIncreaseVolumeRows_toggleTheirSwitches() {
        AlarmEditor editor = open(new Alarm());
        // Vibration starts on and the other two switches start off, so one click on each row flips
        // each switch.
        assertTrue(editor.binding.alarmVibrationSwitch.isChecked());
        click(editor.binding.prefAlarmVibration);
        click(editor.binding.prefShowClock);
        click(editor.binding.prefIncreaseVolume);
        assertFalse(editor.binding.alarmVibrationSwitch.isChecked());
        assertTrue(editor.binding.showClockSwitch.isChecked());
        assertTrue(editor.binding.increaseVolumeSwitch.isChecked());
        Alarm alarm = saved(editor);
        assertFalse(alarm.isVibrate());
        assertTrue(alarm.isShowClock());
        assertTrue(alarm.isIncreaseVolume());
    }

    @Test
    public void sound_opensTheRingtonePicker_andItsChoiceSetsUriAndTitle() {
        Alarm alarm = new Alarm();
        alarm.setVolume(60);
        AlarmEditor editor = open(alarm);
        click(editor.binding.prefAlarmSound);
        // Music opens RingtonePicker with picker type 2 and passes the alarm's volume of 60.
        pick(dialog(), "Music");
        Intent picker = shadowOf(editor).getNextStartedActivity();
        assertEquals(RingtonePicker.class.getName(), picker.getComponent().getClassName());
        assertEquals(2, picker.getIntExtra("extra_picker_type", -1));
        assertEquals(60, picker.getIntExtra("extra_volume", -1));

        String uri = "content://media/external/audio/media/7";
        // The picker returns a RingtoneDetail in its intent. Its title is shown and its URI is
        // saved.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK,
                new RingtoneDetail(7, "Morning song", uri).writeTo(new Intent()));
        idle();
        assertEquals("Morning song", editor.binding.tvAlarmSound.getText().toString());
        assertEquals(uri, saved(editor).getRingtoneUri());
    }

    @Test
    public void volumeBar_storesOnReleaseAndPlaysOnce_anotherControlStopsIt() {
        String uri = "content://media/external/audio/media/9";
        // Registers a 60 s track at this URI so the shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(uri)),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Alarm alarm = new Alarm();
        alarm.setRingtoneUri(uri);
        alarm.setVolume(30);
        AlarmEditor editor = open(alarm);
        assertEquals(30, editor.binding.alarmVolumeSeekBar.getProgress());
        drag(editor.binding.alarmVolumeSeekBar, 0.8f);
        // The volume is stored as soon as the finger lifts, without pressing Save.
        assertEquals(80, editor.alarm.getVolume());
        assertTrue(editor.previewPlayer.isPlaying());
        // The preview plays once rather than looping.
        assertFalse(editor.previewPlayer.mediaPlayer.isLooping());

        click(editor.binding.prefShowClock);
        // A click on another control stops the preview.
        assertFalse(editor.previewPlayer.isPlaying());
    }

    @Test
    public void autoStartApp_uninstalledShowsNone_selectorPickSetsPackageAndName() {
        Alarm alarm = new Alarm();
        alarm.setAutoStartPackage("com.example.uninstalled");
        AlarmEditor editor = open(alarm);
        // A package that isn't installed is shown as None and cleared to an empty string on open.
        assertEquals("None", editor.binding.tvAutoStartApp.getText().toString());
        assertEquals("", editor.alarm.getAutoStartPackage());

        click(editor.binding.prefAutoStartApp);
        // Select the application opens AppSelector, which returns an AppInfo carrying the package
        // and label.
        pick(dialog(), "Select the application");
        Intent selector = shadowOf(editor).getNextStartedActivity();
        assertEquals(AppSelector.class.getName(), selector.getComponent().getClassName());
        AppInfo clock = new AppInfo("com.example.clock");
        clock.setLabel("World Clock");
        shadowOf(editor).receiveResult(selector, Activity.RESULT_OK, clock.writeTo(new Intent()));
        idle();
        assertEquals("World Clock", editor.binding.tvAutoStartApp.getText().toString());
        assertEquals("com.example.clock", editor.alarm.getAutoStartPackage());

        click(editor.binding.prefAutoStartApp);
        // Picking None clears the package again before saving.
        pick(dialog(), "None");
        assertEquals("", saved(editor).getAutoStartPackage());
    }

    @Test
    public void snoozeDialog_wheelSetsMinutes_switchOffStoresZero() {
        AlarmEditor editor = open(new Alarm());
        // A new alarm has a 5-minute snooze.
        assertEquals("5 minutes", editor.binding.tvSnoozeDuration.getText().toString());
        click(editor.binding.prefSnoozeDuration);
        WheelView wheel = dialog().findViewById(R.id.snooze_picker);
        assertTrue(wheel.isEnabled());
        assertEquals("5", wheel.getSelectedItem());
        // The wheel holds minute values as strings.
        wheel.setSelectedItem("60");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(60, editor.alarm.getSnoozeMinutes());
        assertEquals("60 minutes", editor.binding.tvSnoozeDuration.getText().toString());

        click(editor.binding.prefSnoozeDuration);
        SwitchCompat onOff = dialog().findViewById(R.id.snooze_switch);
        onOff.setChecked(false);
        // Turning the switch off disables the wheel. Saving then stores 0 minutes and shows Off.
        assertFalse(((WheelView) dialog().findViewById(R.id.snooze_picker)).isEnabled());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Off", editor.binding.tvSnoozeDuration.getText().toString());
        assertEquals(0, saved(editor).getSnoozeMinutes());
    }

    @Test
    public void preview_opensTheAlarmScreenWithTheUnsavedSettings() {
        AlarmEditor editor = open(new Alarm());
        // The label is edited but not saved, so the preview must read the screen's current state.
        editor.binding.etAlarmLabel.setText("Not saved yet");
        click(editor.binding.prefPreview);
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), preview.getComponent().getClassName());
        // The preview intent carries the unsaved label, and the editor stays open.
        assertEquals("Not saved yet", Alarm.fromIntent(preview).getLabel());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void save_returnsTheAlarmEnabled_closeReturnsNothing() {
        Alarm alarm = new Alarm();
        alarm.setId(4);
        alarm.setHour(18);
        alarm.setMinute(45);
        // Saving returns the alarm active even though it was opened inactive.
        alarm.setActive(false);
        AlarmEditor editor = open(alarm);
        assertEquals(18, editor.binding.hourPicker.getValue());
        Alarm result = saved(editor);
        assertTrue(editor.isFinishing());
        assertEquals(4, result.getId());
        assertEquals(18, result.getHour());
        assertEquals(45, result.getMinute());
        assertTrue(result.isActive());

        editor = open(alarm);
        // Edits are dropped on close: the result is RESULT_CANCELED with no intent.
        editor.binding.etAlarmLabel.setText("Dropped");
        click(editor.binding.btnClose);
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        assertNull(shadowOf(editor).getResultIntent());
    }

    @Test
    public void start_asksForAudioPermission_showsSoundTitle_andFillsNativeAd() {
        // Overrides setUp's grant so that opening the editor requests the audio permission.
        shadowOf(app).denyPermissions(AlarmUtils.audioPermission);
        String uri = "android.resource://" + app.getPackageName() + "/raw/ringtone";
        // A sound that the player can open: the title is read from it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(uri)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        Alarm alarm = new Alarm();
        alarm.setRingtoneUri(uri);
        AlarmEditor editor = open(alarm);
        assertEquals(AlarmUtils.audioPermission,
                shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        // The sound title stays empty while the request is pending.
        assertEquals("", editor.binding.tvAlarmSound.getText().toString());
        denyLastPermission(editor);
        // The negative button of the refusal dialog lets the editor carry on without the
        // permission, and the title then appears.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("ringtone", editor.binding.tvAlarmSound.getText().toString());

        // Once the editor has started, the ad container is visible and holds a view with the
        // ad_title id.
        assertEquals(View.VISIBLE, editor.binding.adContainer.getVisibility());
        assertNotNull(editor.binding.adContainer.findViewById(R.id.ad_title));
    }
}
