/*
 * Drives AlarmActivity under Robolectric through each off method and checks when the screen
 * finishes, what it writes back to the alarm store, and which service command or activity it
 * starts. Each test stores an alarm with the off method number under test. It then opens the
 * screen either ringing, with the from_alarm_service extra, or as a preview. After setup the main
 * looper is idled so posted work runs before the assertions. Tests read activity fields such as
 * mathAnswer, path, text and offMethod directly to know the right answer, and the store's static
 * instance is cleared after each test.
 */
package com.ralroza.alarmclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.ralroza.alarmclock.R;
import com.ralroza.alarmclock.model.Alarm;
import com.ralroza.alarmclock.widget.NumberGameAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.alarm.AlarmDatabase;

/**
 * The alarm screen's off methods and its dismiss rules, opened as AlarmService (ringing) or the
 * editor (preview) opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {
    /**
     * The Robolectric application is the context for the store and intents, and for the shadows
     * that record started services and activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Nulls the shared static store instance, so the next test's getInstance call does not
        // begin from this test's object.
        AlarmDatabase.instance = null;
    }

    /**
     * The alarm is inserted before it is returned, so it has the id that later lookups and the
     * service intent's extra_alarm_id are compared against.
     */
    private Alarm stored(int offMethod, int repeatDays) {
        Alarm alarm = new Alarm();
        alarm.setOffMethod(offMethod);
        alarm.setRepeatDays(repeatDays);
        AlarmDatabase.getInstance(app).insert(alarm);
        return alarm;
    }

    private AlarmActivity open(Alarm alarm, boolean ringing) {
        // A ringing alarm starts on its alarm activity class with from_alarm_service set, and a
        // preview starts on its preview class without it. Either way the activity built below is
        // AlarmActivity with this intent.
        Intent intent = alarm.writeTo(new Intent(app, ringing ? alarm.getAlarmActivityClass() : alarm.getPreviewClass()));
        if (ringing) {
            intent.putExtra("from_alarm_service", true);
        }
        AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class, intent).setup().get();
        // Runs the work the activity posted during setup, such as starting the chosen off method,
        // before the test looks at views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void normalDismissSwitchesOneOffAlarmOffAndStopsIt() {
        Alarm alarm = stored(0, 0);
        // A past snooze time on the instance handed to the screen lets the test see it reset to 0
        // in the stored copy after dismissal.
        alarm.setSnoozeTime(System.currentTimeMillis() - 1000);
        AlarmActivity activity = open(alarm, true);
        activity.findViewById(R.id.btnDismiss).performClick();

        assertTrue(activity.isFinishing());
        Alarm read = AlarmDatabase.getInstance(app).getAlarmById(alarm.getId());
        assertFalse(read.isActive());
        assertEquals(0, read.getSnoozeTime());
        Intent command = shadowOf(app).getNextStartedService();
        // The test expects command 3 with the alarm's id for dismissing a one-off alarm. The
        // holding test below expects 1 for a repeating one.
        assertEquals(3, command.getIntExtra("extra_command", 0));
        assertEquals(alarm.getId(), command.getIntExtra("extra_alarm_id", -1));
    }

    @Test
    public void holdingDismissesRepeatingAlarmAfterSecondsAndOpensAutoStartApp() {
        // Method 7 is the hold-to-dismiss button. Mask 0x1F makes the alarm repeating, and the
        // editor test shows this mask as Weekdays.
        Alarm alarm = stored(7, 0x1F);
        alarm.setAutoStartPackage(app.getPackageName());
        AlarmActivity activity = open(alarm, true);
        View button = activity.findViewById(R.id.btnDismiss);
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idleFor(1000);
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        // Lifting after 1000 ms cancels the hold, because waiting a full HOLD_MILLIS afterwards
        // still leaves the screen open. This relies on HOLD_MILLIS being longer than 1000 ms.
        idleFor(AlarmActivity.HOLD_MILLIS);
        assertFalse(activity.isFinishing());

        button.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        // A second press held for HOLD_MILLIS without release completes the hold.
        idleFor(AlarmActivity.HOLD_MILLIS);
        assertTrue(activity.isFinishing());
        // A repeating alarm stays active after dismissal, unlike the one-off case above.
        assertTrue(AlarmDatabase.getInstance(app).getAlarmById(alarm.getId()).isActive());
        Intent command = shadowOf(app).getNextStartedService();
        assertEquals(1, command.getIntExtra("extra_command", 0));
        assertTrue(command.getBooleanExtra("extra_repeat", false));
        // After dismissal the alarm's auto-start package, here the app itself, is launched.
        assertEquals(app.getPackageName(), shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void mathWrongAnswerGivesNewSumAndRightOneClosesPreviewTouchingNothing() {
        Alarm alarm = stored(1, 0);
        alarm.setMathDifficulty(2);
        AlarmActivity activity = open(alarm, false);
        TextView prompt = activity.findViewById(R.id.offPrompt);
        // Difficulty 2 gives a prompt of four numbers joined by three plus signs.
        assertEquals(4, prompt.getText().toString().split("\\+").length);
        // A preview has no snooze button.
        assertEquals(View.GONE, activity.findViewById(R.id.btnSnooze).getVisibility());
        EditText answer = activity.findViewById(R.id.offAnswer);
        String sum = prompt.getText().toString();
        // One more than the expected answer is always wrong, so the screen stays open and the sum
        // is replaced.
        answer.setText(String.valueOf(activity.mathAnswer + 1));
        activity.findViewById(R.id.btnSubmit).performClick();
        assertFalse(activity.isFinishing());
        assertNotEquals(sum, prompt.getText().toString());

        answer.setText(String.valueOf(activity.mathAnswer));
        activity.findViewById(R.id.btnSubmit).performClick();
        assertTrue(activity.isFinishing());
        // In preview a correct answer only closes the screen. The stored alarm stays active and no
        // service command is sent.
        assertTrue(AlarmDatabase.getInstance(app).getAlarmById(alarm.getId()).isActive());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void shakingDismissesAfterCountSetByLevel() throws InterruptedException {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        Alarm alarm = stored(2, 0);
        AlarmActivity activity = open(alarm, true);
        // ShakeDetector reads the wall clock and ignores spikes within 500 ms of the last shake.
        for (int shake = 1; shake <= 5; shake++) {
            assertFalse(activity.isFinishing());
            Thread.sleep(550);
            // A reading of 40 on one axis counts as a shake. After five of them the prompt shows 5
            // of 5 and the screen finishes.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{40f, 0f, 0f}).build());
        }
        assertEquals(activity.getString(R.string.ring_shake, 5, 5), activity.prompt.getText().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scannedQrCodeDismisses() {
        // Granting the camera lets method 3 show its scanner view. The random test leaves it
        // ungranted, so 3 is never picked there.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        AlarmActivity activity = open(stored(3, 0), true);
        assertEquals(View.VISIBLE, activity.barcodeView.getVisibility());
        // Any QR text is accepted; the raw bytes and result points are left null.
        activity.barcodeResult(new BarcodeResult(new Result("any", null, null, BarcodeFormat.QR_CODE), null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void patternInOrderDismissesAndWrongCellStartsAgain() {
        Alarm alarm = stored(4, 0);
        // Level 4 gives a path of 7 grid cells.
        alarm.setPatternLevel(4);
        AlarmActivity activity = open(alarm, true);
        GridLayout grid = activity.findViewById(R.id.patternGrid);
        assertEquals(7, activity.path.size());
        grid.getChildAt(activity.path.get(0)).performClick();
        // Clicking the first cell again is not the next step, so progress falls back to step 0
        // rather than advancing to 2.
        grid.getChildAt(activity.path.get(0)).performClick();
        assertEquals(0, activity.pathStep);
        for (int cell : activity.path) {
            assertFalse(activity.isFinishing());
            grid.getChildAt(cell).performClick();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typingShownTextExactlyDismisses() {
        AlarmActivity activity = open(stored(5, 0), true);
        EditText answer = activity.findViewById(R.id.offAnswer);
        // An upper-cased copy is rejected, so the typed text must match exactly, case included.
        answer.setText(activity.text.toUpperCase());
        activity.findViewById(R.id.btnSubmit).performClick();
        assertFalse(activity.isFinishing());
        answer.setText(activity.text);
        activity.findViewById(R.id.btnSubmit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void puzzleSolvedInShownOrderDismisses() {
        Alarm alarm = stored(6, 0);
        alarm.setPuzzleLevel(1);
        AlarmActivity activity = open(alarm, true);
        RecyclerView grid = activity.findViewById(R.id.puzzleGrid);
        NumberGameAdapter adapter = (NumberGameAdapter) grid.getAdapter();
        // Level 1 gives a grid of 9 numbers.
        assertEquals(9, adapter.getItemCount());
        List<Integer> order = new ArrayList<>(adapter.numbers);
        Collections.sort(order);
        // sortOrder 0 asks for ascending order and any other value asks for descending, so the
        // sorted list is reversed in that case.
        if (adapter.sortOrder != 0) {
            Collections.reverse(order);
        }
        for (int number : order) {
            // Each value's position is looked up in the adapter's current numbers, because the
            // click order differs from the order shown.
            grid.findViewHolderForAdapterPosition(adapter.numbers.indexOf(number)).itemView.performClick();
        }
        // The screen finishes only some time after the last correct click, so the looper is run
        // forward 500 ms.
        idleFor(500);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void randomPicksAnotherMethodAndNoQrCodeWithoutCameraNorShakingWithoutAccelerometer() {
        // Each open would take shaking one time in seven without its check: 80 opens miss it
        // about once in 200,000 runs.
        for (int i = 0; i < 80; i++) {
            // Method 8 picks another method when the screen opens. With no camera grant and no
            // accelerometer here, 3 and 2 are ruled out.
            AlarmActivity activity = open(stored(8, 0), true);
            assertTrue(activity.offMethod >= 0 && activity.offMethod < 8 && activity.offMethod != 3
                    && activity.offMethod != 2);
        }
    }
}
