/*
 * Shows a ringing or previewed alarm and makes the user complete one off method, picked by number,
 * before it goes away. onCreate reads the alarm from the intent, settles offMethod, and reveals
 * only that method's views through show(). Every method ends in onSolved, which updates the
 * database and AlarmService for a ringing alarm and then finishes; snooze is the other exit. The
 * fields random, path/pathStep, mathAnswer and text, and handler hold each method's state.
 * onResume and onPause start and stop the shake detector and scanner and cancel a pending hold.
 */
package com.ralroza.alarmclock.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.ralroza.alarmclock.R;
import com.ralroza.alarmclock.model.Alarm;
import com.ralroza.alarmclock.service.AlarmService;
import com.ralroza.alarmclock.widget.NumberGameAdapter;
import com.ralroza.alarmclock.widget.SquareButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import app.alarm.AlarmDatabase;
import app.alarm.AlarmUtils;
import app.alarm.ShakeDetector;

/**
 * The alarm screen: shows a ringing alarm (or a preview) and turns it off by its off method.
 * AlarmService opens it with the extra from_alarm_service; the editor's preview opens it without,
 * and then solving the off method only closes the screen.
 */
public class AlarmActivity extends BaseActivity implements ShakeDetector.OnShakeListener, BarcodeCallback {
    /**
     * How long the dismiss button must stay pressed in off method 7: 3000 ms.
     */
    public static final long HOLD_MILLIS = 3000L;
    public final Random random = new Random();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one Runnable instance so that removeCallbacks cancels exactly the post made on
     * press.
     */
    public final Runnable holdDone = this::onSolved;
    /**
     * Cell indexes 0 to 8 of the pattern in the order they must be tapped; pathStep counts the
     * ones already tapped correctly.
     */
    public final List<Integer> path = new ArrayList<>();
    public Alarm alarm;
    /**
     * Whether onSolved and snooze change the stored alarm; it is false for a preview.
     */
    public boolean ringing;
    /**
     * The method in use: the alarm's own, or for 8 (random) the one chosen on opening.
     */
    public int offMethod;
    public TextView prompt;
    public EditText answer;
    public GridLayout patternGrid;
    public DecoratedBarcodeView barcodeView;
    public ShakeDetector shakeDetector;
    public int requiredShakes;
    public int mathAnswer;
    public String text;
    public int pathStep;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        alarm = Alarm.fromIntent(getIntent());
        ringing = getIntent().getBooleanExtra("from_alarm_service", false);
        // Today's date with the alarm's hour and minute, built only so it can be formatted in the
        // device's 12- or 24-hour style.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, alarm.getHour());
        time.set(Calendar.MINUTE, alarm.getMinute());
        ((TextView) findViewById(R.id.alarmTime)).setText(DateFormat.getTimeFormat(this).format(time.getTime()));
        ((TextView) findViewById(R.id.alarmLabel)).setText(alarm.getLabel());
        if (alarm.isShowClock()) {
            show(R.id.alarmClock);
        }
        // A preview has nothing to postpone, and a snooze length of 0 means snoozing is off.
        if (ringing && alarm.getSnoozeMinutes() > 0) {
            show(R.id.btnSnooze).setOnClickListener(v -> snooze());
        }
        prompt = findViewById(R.id.offPrompt);
        answer = findViewById(R.id.offAnswer);
        offMethod = alarm.getOffMethod();
        // Random takes one of the others; the QR code only when the camera may be used, shaking
        // only where there is an accelerometer.
        while (offMethod == 8 || alarm.getOffMethod() == 8 && (offMethod == 3 && ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || offMethod == 2 && !new ShakeDetector(this, null).isAvailable())) {
            // nextInt(8) gives 0 to 7, so 8 cannot come back; 0, or any number without a case,
            // falls to the plain dismiss button.
            offMethod = random.nextInt(8);
        }
        switch (offMethod) {
            case 1: // math problem
            case 5: // text input
                show(R.id.offPrompt);
                show(R.id.offAnswer);
                show(R.id.btnSubmit).setOnClickListener(v -> checkAnswer());
                if (offMethod == 1) {
                    answer.setInputType(InputType.TYPE_CLASS_NUMBER);
                    newSum();
                } else {
                    StringBuilder builder = new StringBuilder();
                    // Eight random lowercase letters; checkAnswer compares them case-sensitively.
                    for (int i = 0; i < 8; i++) {
                        builder.append((char) ('a' + random.nextInt(26)));
                    }
                    text = builder.toString();
                    prompt.setText(getString(R.string.ring_type_text, text));
                }
                break;
            case 2: // shaking
                // Level 0 needs 5 shakes, level 1 needs 10 and level 2 needs 15.
                requiredShakes = (alarm.getShakeLevel() + 1) * 5;
                shakeDetector = new ShakeDetector(this, this);
                this.<TextView>show(R.id.offPrompt).setText(getString(R.string.ring_shake, 0, requiredShakes));
                break;
            case 3: // QR code
                barcodeView = show(R.id.barcodeView);
                barcodeView.setDecoderFactory(new DefaultDecoderFactory(Collections.singletonList(BarcodeFormat.QR_CODE)));
                barcodeView.setStatusText(getString(R.string.ring_scan));
                // The callback fires on the first QR code decoded; only QR_CODE is decoded, due to
                // the factory set above.
                barcodeView.decodeSingle(this);
                break;
            case 4: // pattern lock
                showPattern();
                break;
            case 6: { // puzzle
                // Level 0 gives a 2x2 grid; order 0 asks for ascending and 1 for descending, and
                // the adapter calls onSolved when done.
                int size = alarm.getPuzzleLevel() + 2;
                int order = random.nextInt(2);
                this.<TextView>show(R.id.offPrompt).setText(order == 0 ? R.string.ring_puzzle_ascending : R.string.ring_puzzle_descending);
                RecyclerView grid = show(R.id.puzzleGrid);
                grid.setLayoutManager(new GridLayoutManager(this, size));
                grid.setAdapter(new NumberGameAdapter(size, order, this::onSolved));
                break;
            }
            case 7: { // button holding
                Button button = show(R.id.btnDismiss);
                button.setText(R.string.ring_hold_to_dismiss);
                button.setOnTouchListener((v, event) -> {
                    // Pressing posts holdDone 3 s ahead, and release or cancel removes it, so only
                    // an unbroken press reaches onSolved.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        handler.postDelayed(holdDone, HOLD_MILLIS);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        handler.removeCallbacks(holdDone);
                    }
                    // Not consuming the event leaves the button's own touch handling, such as its
                    // pressed look, in place.
                    return false;
                });
                break;
            }
            default: // normal
                show(R.id.btnDismiss).setOnClickListener(v -> onSolved());
        }
    }

    /**
     * Looks up and reveals a view, cast to the caller's type; a mismatched type fails at the
     * caller's assignment.
     */
    public final <T extends View> T show(int id) {
        T view = findViewById(id);
        view.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * A sum of level + 2 two-digit numbers.
     */
    public final void newSum() {
        // With level 0 there are two numbers, e.g. "34 + 58 = ?" with mathAnswer 92.
        StringBuilder sum = new StringBuilder();
        mathAnswer = 0;
        for (int i = 0; i < alarm.getMathDifficulty() + 2; i++) {
            // Each number is between 10 and 99.
            int number = random.nextInt(90) + 10;
            mathAnswer += number;
            sum.append(i == 0 ? "" : " + ").append(number);
        }
        prompt.setText(sum.append(" = ?"));
        answer.setText("");
    }

    public final void checkAnswer() {
        String input = answer.getText().toString();
        // In text mode a wrong entry leaves the letters and the field as they were; in math mode
        // it draws a fresh sum and clears the field.
        if (offMethod == 5) {
            if (input.equals(text)) {
                onSolved();
            }
        } else if (input.equals(String.valueOf(mathAnswer))) {
            onSolved();
        } else {
            newSum();
        }
    }

    /**
     * A walk of 3 + level distinct neighbouring cells on the 3x3 grid, numbered in order.
     */
    public final void showPattern() {
        // Level 0 asks for 3 cells; each level adds one.
        int length = 3 + alarm.getPatternLevel();
        while (path.size() < length) {
            // -1 means no previous cell, so the first step may be any of the 9.
            int last = path.isEmpty() ? -1 : path.get(path.size() - 1);
            List<Integer> next = new ArrayList<>();
            for (int cell = 0; cell < 9; cell++) {
                // Row is cell / 3 and column is cell % 3; both differing by at most 1 allows
                // diagonals, e.g. after 0 the choices are 1, 3 and 4, and after the centre 4 all
                // unused cells.
                if (!path.contains(cell) && (last == -1
                        || (Math.abs(cell / 3 - last / 3) <= 1 && Math.abs(cell % 3 - last % 3) <= 1))) {
                    next.add(cell);
                }
            }
            // A walk that runs into a dead end starts over.
            if (next.isEmpty()) {
                path.clear();
            } else {
                path.add(next.get(random.nextInt(next.size())));
            }
        }
        this.<TextView>show(R.id.offPrompt).setText(R.string.ring_pattern);
        patternGrid = show(R.id.patternGrid);
        int size = AlarmUtils.dpToPx(this, 72);
        // Buttons are added in cell order, so child index equals cell index, which
        // getChildAt(cell) in onPatternCell and resetPattern relies on.
        for (int cell = 0; cell < 9; cell++) {
            SquareButton button = new SquareButton(this);
            int step = path.indexOf(cell);
            // Cells on the path show their step number from 1 and the rest stay blank.
            button.setText(step < 0 ? "" : String.valueOf(step + 1));
            button.setGravity(Gravity.CENTER);
            button.setTextColor(Color.WHITE);
            final int touched = cell;
            button.setOnClickListener(v -> onPatternCell(touched));
            patternGrid.addView(button, size, size);
        }
        // Must run after the buttons are added, because it paints every child.
        resetPattern();
    }

    public final void onPatternCell(int cell) {
        // A correct tap marks the cell and advances. Any other tap starts over, e.g. for path [4,
        // 0, 1] tapping 4, 0, 4 resets, because step 2 expects 1.
        if (pathStep < path.size() && path.get(pathStep) == cell) {
            patternGrid.getChildAt(cell).setBackgroundResource(R.drawable.btn_check);
            if (++pathStep == path.size()) {
                onSolved();
            }
        } else {
            resetPattern();
        }
    }

    public final void resetPattern() {
        pathStep = 0;
        for (int cell = 0; cell < 9; cell++) {
            patternGrid.getChildAt(cell).setBackgroundResource(R.drawable.btn_math);
        }
    }

    @Override
    public void onShake(int count) {
        // The count comes from the detector and is shown against the target.
        prompt.setText(getString(R.string.ring_shake, count, requiredShakes));
        if (count >= requiredShakes) {
            onSolved();
        }
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        // The decoded content is not compared, so any QR code solves it.
        onSolved();
    }

    /**
     * Dismisses a ringing alarm: a one-off alarm is switched off and stopped, a repeating one is
     * scheduled for its next day; then the auto-start app opens. A preview only closes.
     */
    public final void onSolved() {
        // Several sources can reach onSolved, such as the hold timer, puzzle, scanner and shakes;
        // once finishing, further calls do nothing, so the alarm is not updated twice.
        if (isFinishing()) {
            return;
        }
        if (ringing) {
            // Clears a pending snooze so a dismissed alarm does not come back from it.
            alarm.setSnoozeTime(0);
            if (alarm.getRepeatDays() == 0) {
                alarm.setActive(false);
                AlarmDatabase.getInstance(this).update(alarm);
                AlarmService.dismissAlarm(this, alarm.getId());
            } else {
                AlarmDatabase.getInstance(this).update(alarm);
                AlarmService.startAlarm(this, alarm.getId(), true);
            }
            // An empty package means no app; getLaunchIntentForPackage gives null for a package
            // with no launch activity, and then nothing opens.
            if (!alarm.getAutoStartPackage().isEmpty()) {
                Intent launch = getPackageManager().getLaunchIntentForPackage(alarm.getAutoStartPackage());
                if (launch != null) {
                    startActivity(launch);
                }
            }
        }
        // A preview reaches only this step.
        finish();
    }

    public final void snooze() {
        // Now plus the snooze length, e.g. 5 minutes adds 300000 ms; MINUTE_IN_MILLIS is a long,
        // so the product does not overflow int.
        alarm.setSnoozeTime(System.currentTimeMillis() + alarm.getSnoozeMinutes() * DateUtils.MINUTE_IN_MILLIS);
        AlarmDatabase.getInstance(this).update(alarm);
        AlarmService.startAlarm(this, alarm.getId(), false);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // These are set only for the shake or QR method and are null otherwise.
        if (shakeDetector != null) {
            shakeDetector.start();
        }
        if (barcodeView != null) {
            barcodeView.resume();
        }
    }

    @Override
    public void onPause() {
        if (shakeDetector != null) {
            shakeDetector.stop();
        }
        if (barcodeView != null) {
            barcodeView.pause();
        }
        // Leaving the screen mid-press must not solve the alarm later.
        handler.removeCallbacks(holdDone);
        super.onPause();
    }
}
