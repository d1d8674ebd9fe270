/*
 * Edits a single alarm and returns it to the caller. onCreate registers the result launchers, then
 * wires each control to change the shared alarm object at once. It then loads the alarm from the
 * launching intent, or creates a new one, and fills the controls from it. The sound picker, app
 * picker and permission flows report back through result launchers that write into the same alarm.
 * Save turns the hour picker and AM/PM choice back into 24-hour time, marks the alarm active and
 * returns it with RESULT_OK. A non-looping preview player plays the sound after a volume change,
 * and most other controls stop it.
 */
package com.ralroza.alarmclock.activity;

import app.alarm.AlarmFormatter;
import app.alarm.AlarmPlayer;
import app.alarm.AlarmUtils;
import app.alarm.ShakeDetector;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.ralroza.alarmclock.R;
import com.ralroza.alarmclock.ads.BannerAds;
import com.ralroza.alarmclock.model.Alarm;
import com.ralroza.alarmclock.model.AppInfo;
import com.ralroza.alarmclock.model.RingtoneDetail;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import adsmanager.NativeAdManager;

import app.binding.AlarmEditorBinding;
import app.binding.SnoozePickerDialogBinding;

/**
 * Extends BaseActivity, which supplies interstitial display and banner lifecycle handling; the
 * override at the end gives it this layout's banner.
 */
public class AlarmEditor extends BaseActivity {
    public AlarmEditorBinding binding;
    /**
     * The alarm being edited; handlers mutate this one object, and only the save button hands it
     * back, since close finishes without setting a result.
     */
    public Alarm alarm;
    /**
     * Created in onCreate after the listeners are attached; that is fine because listeners only
     * fire on later user input.
     */
    public AlarmPlayer previewPlayer;
    public NativeAdManager nativeAdManager;
    /**
     * The four launchers below are assigned in onCreate, and each settings launcher and its
     * permission launcher call each other, so a user can loop between the request and the settings
     * page.
     */
    public ActivityResultLauncher cameraSettingsLauncher;
    public ActivityResultLauncher cameraPermissionLauncher;
    public ActivityResultLauncher storageSettingsLauncher;
    public ActivityResultLauncher storagePermissionLauncher;
    /**
     * Only meaningful on 12-hour clocks; save reads it to turn the 1–12 picker value into 0–23.
     */
    public boolean isAm = true;
    /**
     * Filled in onCreate from Monday to Sunday; a view's list position is also its bit position in
     * the repeat mask.
     */
    public final List<TextView> weekdayViews = new ArrayList<>();

    /**
     * Registering in a field initializer runs during construction, before the activity starts, as
     * the Activity Result API requires; cancel or missing data leaves the alarm unchanged.
     */
    public final ActivityResultLauncher autoStartAppLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        AppInfo appInfo = AppInfo.fromIntent(data);
                        if (appInfo != null) {
                            alarm.setAutoStartPackage(appInfo.getPackageName());
                            binding.tvAutoStartApp.setText(appInfo.getName());
                        }
                    }
                }
            });

    /**
     * On success, stores the picked path as the alarm's ringtone URI and shows its name; a
     * cancelled or unparsable result changes nothing.
     */
    public final ActivityResultLauncher ringtonePickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    RingtoneDetail ringtoneDetail = RingtoneDetail.fromIntent(result.getData());
                    if (ringtoneDetail != null) {
                        alarm.setRingtoneUri(ringtoneDetail.getPath());
                        binding.tvAlarmSound.setText(ringtoneDetail.getName());
                    }
                }
            });

    /**
     * A tap outside the focused text field clears its focus and hides the keyboard, so the label
     * field does not keep the keyboard open.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = getSystemService(InputMethodManager.class);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        }
        // The event is always passed on, so the tapped view still gets its click after the
        // keyboard closes.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Shows the system title for the alarm's ringtone URI; if RingtoneManager cannot resolve it,
     * the previous label text stays.
     */
    public final void loadRingtoneTitle() {
        android.media.Ringtone ringtone =
                RingtoneManager.getRingtone(this, Uri.parse(alarm.getRingtoneUri(this)));
        if (ringtone != null) {
            binding.tvAlarmSound.setText(ringtone.getTitle(this));
        }
    }

    /**
     * Enlarges and brightens the AM label (36sp, full alpha) and shrinks and dims PM (24sp, 0.3
     * alpha), so the chosen half of the day is the prominent one.
     */
    public final void selectAm() {
        previewPlayer.stop();
        binding.tvAm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        binding.tvAm.setAlpha(1f);
        binding.tvAm.startAnimation(AnimationUtils.loadAnimation(this, R.anim.am_zoom_in));
        binding.tvPm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        binding.tvPm.setAlpha(0.3f);
        isAm = true;
    }

    /**
     * Mirror of selectAm with the roles of the two labels swapped.
     */
    public final void selectPm() {
        previewPlayer.stop();
        binding.tvPm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        binding.tvPm.setAlpha(1f);
        binding.tvPm.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pm_zoom_in));
        binding.tvAm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        binding.tvAm.setAlpha(0.3f);
        isAm = false;
    }

    /**
     * Single entry point for changing the off method, so the label and difficulty row always match
     * the alarm.
     */
    public final void setOffMethod(int method) {
        alarm.setOffMethod(method);
        updateOffMethodViews();
    }

    /**
     * The integer codes map to methods: 0 normal, 1 math, 2 shaking, 3 QR code, 4 pattern, 5 text
     * input, 6 puzzle, 7 button holding, 8 random. Only 1, 2, 4 and 6 show the shared difficulty
     * bar, which is loaded with that method's own level. A code outside 0–8 leaves the views as
     * they were.
     */
    public final void updateOffMethodViews() {
        switch (alarm.getOffMethod()) {
            case 0:
                binding.tvAlarmOffMethod.setText(R.string.normal);
                binding.prefAlarmDifficultyLevel.setVisibility(View.GONE);
                break;
            case 1:
                binding.tvAlarmOffMethod.setText(R.string.math_problem);
                binding.alarmLevel.setProgress(alarm.getMathDifficulty());
                binding.prefAlarmDifficultyLevel.setVisibility(View.VISIBLE);
                break;
            case 7:
                binding.tvAlarmOffMethod.setText(R.string.button_holding);
                binding.prefAlarmDifficultyLevel.setVisibility(View.GONE);
                break;
            case 3:
                binding.tvAlarmOffMethod.setText(R.string.scan_qr_code);
                binding.prefAlarmDifficultyLevel.setVisibility(View.GONE);
                break;
            case 5:
                binding.tvAlarmOffMethod.setText(R.string.text_input);
                binding.prefAlarmDifficultyLevel.setVisibility(View.GONE);
                break;
            case 2:
                binding.tvAlarmOffMethod.setText(R.string.shaking);
                binding.alarmLevel.setProgress(alarm.getShakeLevel());
                binding.prefAlarmDifficultyLevel.setVisibility(View.VISIBLE);
                break;
            case 4:
                binding.tvAlarmOffMethod.setText(R.string.pattern_lock);
                binding.alarmLevel.setProgress(alarm.getPatternLevel());
                binding.prefAlarmDifficultyLevel.setVisibility(View.VISIBLE);
                break;
            case 6:
                binding.tvAlarmOffMethod.setText(R.string.puzzle);
                binding.alarmLevel.setProgress(alarm.getPuzzleLevel());
                binding.prefAlarmDifficultyLevel.setVisibility(View.VISIBLE);
                break;
            case 8:
                binding.tvAlarmOffMethod.setText(R.string.random);
                binding.prefAlarmDifficultyLevel.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first because it creates the interstitial controller used by
        // showInterstitial below.
        super.onCreate(savedInstanceState);
        binding = AlarmEditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The ad container is made visible only once an ad has loaded, so a failed load leaves no
        // empty space.
        nativeAdManager = new NativeAdManager(this, new NativeAdManager.NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAdManager adsManager) {
                binding.adContainer.setVisibility(View.VISIBLE);
                adsManager.populateAdView(binding.adContainer, R.layout.item_ads_alarm);
            }
        });

        // Runs when the user returns from the app settings page; it rechecks the camera
        // permission, selects QR code (3) if granted, and otherwise asks again.
        cameraSettingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {
                        setOffMethod(3);
                    } else {
                        cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
                    }
                });
        cameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    if (isGranted) {
                        setOffMethod(3);
                    } else {
                        // A non-cancelable explanation dialog; Allow opens this app's details
                        // settings through cameraSettingsLauncher, and Cancel leaves the off
                        // method unchanged.
                        new MaterialAlertDialogBuilder(this)
                                .setCancelable(false)
                                .setMessage(R.string.camera_permission_denied)
                                .setPositiveButton(R.string.allow, (dialog, which) ->
                                        cameraSettingsLauncher.launch(
                                                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()))))
                                .setNegativeButton(R.string.cancel, null)
                                .show()
                                .getWindow()
                                .setBackgroundDrawableResource(R.drawable.popup_menu_bg);
                    }
                });
        // Same recheck as the camera flow, but for the audio permission needed to read the
        // ringtone title.
        storageSettingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (ContextCompat.checkSelfPermission(this, AlarmUtils.audioPermission)
                            == PackageManager.PERMISSION_GRANTED) {
                        loadRingtoneTitle();
                    } else {
                        storagePermissionLauncher.launch(AlarmUtils.audioPermission);
                    }
                });
        storagePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    if (isGranted) {
                        loadRingtoneTitle();
                    } else {
                        new MaterialAlertDialogBuilder(this)
                                .setCancelable(false)
                                .setMessage(R.string.external_storage_permission_denied)
                                .setPositiveButton(R.string.allow, (dialog, which) ->
                                        storageSettingsLauncher.launch(
                                                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()))))
                                .setNegativeButton(R.string.cancel, (dialog, which) -> loadRingtoneTitle())
                                .show()
                                .getWindow()
                                .setBackgroundDrawableResource(R.drawable.popup_menu_bg);
                    }
                });

        // This order must match the Monday-to-Sunday labels set further down, since list position
        // defines each day's bit.
        weekdayViews.add(binding.btnDay2);
        weekdayViews.add(binding.btnDay3);
        weekdayViews.add(binding.btnDay4);
        weekdayViews.add(binding.btnDay5);
        weekdayViews.add(binding.btnDay6);
        weekdayViews.add(binding.btnDay7);
        weekdayViews.add(binding.btnDay8);

        binding.etAlarmLabel.setOnClickListener(v -> previewPlayer.stop());
        binding.prefAlarmOffMethod.setOnClickListener(v -> {
            previewPlayer.stop();
            // items and indexes are parallel lists: a dialog position maps to the method code
            // stored at the same position in indexes.
            List<String> items = new ArrayList<>();
            List<Integer> indexes = new ArrayList<>();
            items.add(getString(R.string.normal));
            indexes.add(0);
            items.add(getString(R.string.button_holding));
            indexes.add(7);
            items.add(getString(R.string.math_problem));
            indexes.add(1);
            // Shaking is offered only when a shake sensor is available, and QR code only with a
            // camera, so positions shift by device. For example, with shaking but no camera,
            // indexes is 0,7,1,2,4,5,6,8 and pattern (4) sits at position 4; with a camera it
            // moves to 5.
            if (new ShakeDetector(this, null).isAvailable()) {
                items.add(getString(R.string.shaking));
                indexes.add(2);
            }
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                items.add(getString(R.string.scan_qr_code));
                indexes.add(3);
            }
            items.add(getString(R.string.pattern_lock));
            indexes.add(4);
            items.add(getString(R.string.text_input));
            indexes.add(5);
            items.add(getString(R.string.puzzle));
            indexes.add(6);
            items.add(getString(R.string.random));
            indexes.add(8);

            new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.alarm_off_method)
                    .setSingleChoiceItems(items.toArray(new String[0]),
                            indexes.indexOf(alarm.getOffMethod()), (dialog, which) -> {
                                int method = indexes.get(which);
                                // QR code needs the camera permission; if it is missing, only the
                                // permission callback applies the choice, after the dialog has
                                // closed.
                                if (method == 3) {
                                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                                            == PackageManager.PERMISSION_GRANTED) {
                                        setOffMethod(method);
                                    } else {
                                        cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
                                    }
                                } else {
                                    setOffMethod(method);
                                }
                                // The dialog closes and an interstitial is offered whichever
                                // method was picked.
                                dialog.dismiss();
                                showInterstitial(null);
                            })
                    .setNegativeButton(R.string.cancel, null)
                    .show()
                    .getWindow()
                    .setBackgroundDrawableResource(R.drawable.popup_menu_bg);
        });
        // Each toggle row flips its alarm flag and mirrors the new value into its switch, so the
        // switch and the alarm cannot drift apart.
        binding.prefAlarmVibration.setOnClickListener(v -> {
            previewPlayer.stop();
            alarm.setVibrate(!alarm.isVibrate());
            binding.alarmVibrationSwitch.setChecked(alarm.isVibrate());
        });
        binding.prefShowClock.setOnClickListener(v -> {
            previewPlayer.stop();
            alarm.setShowClock(!alarm.isShowClock());
            binding.showClockSwitch.setChecked(alarm.isShowClock());
        });
        binding.prefIncreaseVolume.setOnClickListener(v -> {
            previewPlayer.stop();
            alarm.setIncreaseVolume(!alarm.isIncreaseVolume());
            binding.increaseVolumeSwitch.setChecked(alarm.isIncreaseVolume());
        });
        binding.prefAlarmSound.setOnClickListener(v -> {
            previewPlayer.stop();
            new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.alarm_sound)
                    .setItems(new String[]{
                            getString(R.string.alarm_tone),
                            getString(R.string.ringtone),
                            getString(R.string.music)
                    }, (dialog, position) -> showInterstitial(showed -> {
                        Intent intent = new Intent(this, RingtonePicker.class);
                        intent.putExtra(RingtonePicker.EXTRA_PICKER_TYPE, position);
                        intent.putExtra(RingtonePicker.EXTRA_SELECTED_URI, alarm.getRingtoneUri(this));
                        intent.putExtra(RingtonePicker.EXTRA_VOLUME, alarm.getVolume());
                        ringtonePickerLauncher.launch(intent);
                    }))
                    .setNegativeButton(R.string.cancel, null)
                    .show()
                    .getWindow()
                    .setBackgroundDrawableResource(R.drawable.popup_menu_bg);
        });
        binding.prefAutoStartApp.setOnClickListener(v -> {
            previewPlayer.stop();
            new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.auto_start_app)
                    .setItems(new String[]{
                            getString(R.string.none),
                            getString(R.string.select_the_application)
                    }, (dialog, which) -> {
                        // Choosing None clears the package with an empty string; the other choice
                        // opens the app selector, whose result is handled by autoStartAppLauncher.
                        if (which == 0) {
                            alarm.setAutoStartPackage("");
                            binding.tvAutoStartApp.setText(R.string.none);
                        } else {
                            showInterstitial(showed ->
                                    autoStartAppLauncher.launch(new Intent(this, AppSelector.class)));
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show()
                    .getWindow()
                    .setBackgroundDrawableResource(R.drawable.popup_menu_bg);
        });
        binding.prefSnoozeDuration.setOnClickListener(v -> {
            previewPlayer.stop();
            SnoozePickerDialogBinding pickerBinding =
                    SnoozePickerDialogBinding.inflate(getLayoutInflater(), null, false);

            // Zero snooze minutes means snooze is off, so a zero value starts with the switch off
            // and the picker disabled.
            pickerBinding.snoozePicker.setEnabled(alarm.getSnoozeMinutes() > 0);
            pickerBinding.snoozeSwitch.setChecked(alarm.getSnoozeMinutes() > 0);
            pickerBinding.snoozeSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                    pickerBinding.snoozePicker.setEnabled(isChecked));
            ArrayList<String> list = new ArrayList<>();
            // Offers 5 to 60 minutes in steps of 5, so the list holds 12 items.
            for (int i = 1; i <= 12; i++) {
                list.add(String.valueOf(i * 5));
            }
            pickerBinding.snoozePicker.setItems(list);
            pickerBinding.snoozePicker.setSelectedItem(String.valueOf(alarm.getSnoozeMinutes()));
            new MaterialAlertDialogBuilder(this)
                    .setView(pickerBinding.getRoot())
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        // Applied only on OK; Cancel discards both the picker and the switch
                        // changes. With the switch off, 0 is stored and the label shows Off.
                        if (pickerBinding.snoozeSwitch.isChecked()) {
                            alarm.setSnoozeMinutes(Integer.parseInt(pickerBinding.snoozePicker.getSelectedItem()));
                            binding.tvSnoozeDuration.setText(getString(R.string.minutes, alarm.getSnoozeMinutes()));
                        } else {
                            alarm.setSnoozeMinutes(0);
                            binding.tvSnoozeDuration.setText(R.string.off);
                        }
                    })
                    .show()
                    .getWindow()
                    .setBackgroundDrawableResource(R.drawable.popup_menu_bg);
        });
        binding.tvAm.setOnClickListener(v -> selectAm());
        binding.tvPm.setOnClickListener(v -> selectPm());
        binding.prefPreview.setOnClickListener(v -> {
            previewPlayer.stop();
            // Opens the preview screen for the alarm's off method, passing the current unsaved
            // settings through the intent.
            startActivity(alarm.writeTo(new Intent(this, alarm.getPreviewClass())));
        });
        binding.btnSave.setOnClickListener(v -> {
            int hour = binding.hourPicker.getValue();
            // On 12-hour clocks the picker shows 1–12. Examples: 12 AM becomes 0, 5 AM stays 5, 12
            // PM stays 12, and 3 PM becomes 15.
            if (!DateFormat.is24HourFormat(this)) {
                if (hour == 12 && isAm) {
                    hour = 0;
                }
                if (!isAm && hour != 12) {
                    hour += 12;
                }
            }

            alarm.setHour(hour);
            alarm.setMinute(binding.minutePicker.getValue());
            // Saving always activates the alarm, even if it was inactive when opened.
            alarm.setActive(true);
            setResult(RESULT_OK, alarm.writeTo(new Intent()));
            finish();
        });
        binding.btnClose.setOnClickListener(v -> finish());

        // Toggle a weekday and store the selected days as a bit mask
        View.OnClickListener onWeekdayClick = v -> {
            previewPlayer.stop();
            v.setSelected(!v.isSelected());
            // The mask is rebuilt from all seven views on every click, not patched. Example:
            // Monday (bit 0) and Friday (bit 4) selected gives 1 + 16 = 17.
            int days = 0;
            for (int i = 0; i < weekdayViews.size(); i++) {
                if (weekdayViews.get(i).isSelected()) {
                    days |= (1 << i);
                }
            }
            alarm.setRepeatDays(days);
            binding.tvRepeat.setText(AlarmFormatter.formatRepeatDays(this, days));
        };
        for (View v : weekdayViews) {
            v.setOnClickListener(onWeekdayClick);
        }

        // Without alarm data in the intent, a default new Alarm is edited.
        alarm = Alarm.fromIntent(getIntent());
        if (alarm == null) {
            alarm = new Alarm();
        }
        previewPlayer = new AlarmPlayer(this);
        // Non-looping, so a volume preview plays the sound once.
        previewPlayer.setLooping(false);

        boolean is24Hour = DateFormat.is24HourFormat(this);
        // On 12-hour clocks the AM/PM labels appear, showing the locale's own markers.
        if (!is24Hour) {
            binding.tvAm.setVisibility(View.VISIBLE);
            binding.tvPm.setVisibility(View.VISIBLE);
            String[] amPmStrings = DateFormatSymbols.getInstance().getAmPmStrings();
            binding.tvAm.setText(amPmStrings[0]);
            binding.tvPm.setText(amPmStrings[1]);
        }

        binding.hourPicker.setFormatter("%02d");
        // The hour range follows the system clock setting: 0–23 or 1–12. The %02d pattern pads to
        // two digits, for example 7 as 07.
        if (is24Hour) {
            binding.hourPicker.setMinValue(0);
            binding.hourPicker.setMaxValue(23);
        } else {
            binding.hourPicker.setMinValue(1);
            binding.hourPicker.setMaxValue(12);
        }
        // Converts the stored 0–23 hour for the 1–12 picker. Examples: 15 becomes 3 PM, 0 becomes
        // 12 AM, 12 stays 12 PM, and 1–11 stay AM.
        int hour = alarm.getHour();
        if (!is24Hour) {
            if (hour > 12) {
                isAm = false;
                hour -= 12;
            } else if (hour == 0) {
                isAm = true;
                hour += 12;
            } else isAm = hour != 12;
            // selectAm and selectPm call previewPlayer.stop(), so they must run only after
            // the player is created above.
            if (isAm) selectAm();
            else selectPm();
        }
        binding.hourPicker.setValue(hour);

        binding.minutePicker.setFormatter("%02d");
        binding.minutePicker.setMinValue(0);
        binding.minutePicker.setMaxValue(59);
        binding.minutePicker.setValue(alarm.getMinute());
        // Only a finger-driven scroll stops the preview; a fling that continues after release does
        // not trigger it again.
        binding.minutePicker.setOnScrollListener((picker, scrollState) -> {
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                previewPlayer.stop();
            }
        });

        // Weekday buttons run from Monday to Sunday
        String[] weekdays = DateFormatSymbols.getInstance().getShortWeekdays();

        // getShortWeekdays is indexed directly by the Calendar day constants. Each button's
        // selected state comes from the alarm's stored repeat mask.
        weekdayViews.get(0).setText(weekdays[Calendar.MONDAY]);
        weekdayViews.get(0).setSelected(AlarmFormatter.isDayInRepeat(Calendar.MONDAY, alarm.getRepeatDays()));
        weekdayViews.get(1).setText(weekdays[Calendar.TUESDAY]);
        weekdayViews.get(1).setSelected(AlarmFormatter.isDayInRepeat(Calendar.TUESDAY, alarm.getRepeatDays()));
        weekdayViews.get(2).setText(weekdays[Calendar.WEDNESDAY]);
        weekdayViews.get(2).setSelected(AlarmFormatter.isDayInRepeat(Calendar.WEDNESDAY, alarm.getRepeatDays()));
        weekdayViews.get(3).setText(weekdays[Calendar.THURSDAY]);
        weekdayViews.get(3).setSelected(AlarmFormatter.isDayInRepeat(Calendar.THURSDAY, alarm.getRepeatDays()));
        weekdayViews.get(4).setText(weekdays[Calendar.FRIDAY]);
        weekdayViews.get(4).setSelected(AlarmFormatter.isDayInRepeat(Calendar.FRIDAY, alarm.getRepeatDays()));
        weekdayViews.get(5).setText(weekdays[Calendar.SATURDAY]);
        weekdayViews.get(5).setSelected(AlarmFormatter.isDayInRepeat(Calendar.SATURDAY, alarm.getRepeatDays()));
        weekdayViews.get(6).setText(weekdays[Calendar.SUNDAY]);
        weekdayViews.get(6).setSelected(AlarmFormatter.isDayInRepeat(Calendar.SUNDAY, alarm.getRepeatDays()));
        binding.tvRepeat.setText(AlarmFormatter.formatRepeatDays(this, alarm.getRepeatDays()));

        binding.etAlarmLabel.setText(alarm.getLabel());
        // Attached after the initial setText, so it copies only later edits into the alarm's
        // label.
        binding.etAlarmLabel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                alarm.setLabel(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Reading the ringtone title needs the audio permission; without it the request is made,
        // and the callbacks load the title.
        if (ContextCompat.checkSelfPermission(this, AlarmUtils.audioPermission)
                == PackageManager.PERMISSION_GRANTED) {
            loadRingtoneTitle();
        } else {
            storagePermissionLauncher.launch(AlarmUtils.audioPermission);
        }
        binding.alarmVolumeSeekBar.setProgress(alarm.getVolume());
        binding.alarmVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                previewPlayer.stop();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The volume is stored only when the thumb is released, then the ringtone previews
                // once at that volume.
                alarm.setVolume(seekBar.getProgress());
                previewPlayer.setTargetVolume(alarm.getVolume());
                previewPlayer.play(alarm.getRingtoneUri(getApplicationContext()));
            }
        });
        binding.increaseVolumeSwitch.setChecked(alarm.isIncreaseVolume());
        binding.alarmVibrationSwitch.setChecked(alarm.isVibrate());
        binding.showClockSwitch.setChecked(alarm.isShowClock());

        // Difficulty levels run from 0 to 4.
        binding.alarmLevel.setMax(4);
        binding.alarmLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                previewPlayer.stop();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The level is written to the field of the current off method only; other methods
                // have no level and ignore the bar.
                switch (alarm.getOffMethod()) {
                    case 1:
                        alarm.setMathDifficulty(seekBar.getProgress());
                        break;
                    case 2:
                        alarm.setShakeLevel(seekBar.getProgress());
                        break;
                    case 4:
                        alarm.setPatternLevel(seekBar.getProgress());
                        break;
                    case 6:
                        alarm.setPuzzleLevel(seekBar.getProgress());
                        break;
                }
            }
        });

        // Runs after alarm is loaded, so the off-method label and difficulty row reflect the
        // stored method.
        updateOffMethodViews();

        int snoozeMinutes = alarm.getSnoozeMinutes();
        binding.tvSnoozeDuration.setText(snoozeMinutes == 0 ?
                getString(R.string.off) : getString(R.string.minutes, snoozeMinutes));

        // Resolves the stored package to its app label. MATCH_UNINSTALLED_PACKAGES also finds apps
        // uninstalled with their data kept. Any lookup failure clears the package and shows None.
        try {
            binding.tvAutoStartApp.setText(
                    getPackageManager().getApplicationLabel(
                            getPackageManager().getApplicationInfo(alarm.getAutoStartPackage(),
                                    PackageManager.MATCH_UNINSTALLED_PACKAGES)));
        } catch (Exception e) {
            alarm.setAutoStartPackage("");
            binding.tvAutoStartApp.setText(R.string.none);
        }
    }

    @Override
    public void onDestroy() {
        // The ad manager and player are released before super.onDestroy, which then destroys the
        // banner through getBannerAds.
        nativeAdManager.destroy();
        previewPlayer.release();
        super.onDestroy();
    }

    @Override
    public BannerAds getBannerAds() {
        return binding.bannerAds;
    }
}
