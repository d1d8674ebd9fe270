/*
 * Binds the alarm editor's layout to an AlarmEditor. The constructor finds each view by id under
 * the given root, stores it in the editor's fields, and attaches listeners that pass taps and
 * switch changes to editor methods. The base binding runs first and sets the optional banner
 * field, so every editor field is set once the constructor returns. Every lookup here is required.
 * A layout that lacks one of these ids, or has it on another widget type, makes the whole binding
 * throw instead of leaving a field null.
 */
package com.ralroza.alarmclock.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralroza.alarmclock.R;
import com.ralroza.numberpicker.NumberPicker;

public class AlarmEditor_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Typed reference to the editor. The listeners below capture the constructor parameter of the
   * same name, not this field.
   */
  private AlarmEditor target;

  /**
   * Each view* field holds the one view that a listener was attached to. There is one field per
   * listened view.
   */
  private View viewTvAm;

  private View viewTvPm;

  private View viewEtAlarmLabel;

  private View viewAlarmVibrationSwitch;

  private View viewPrefBuyPremium;

  private View viewPrefAlarmOffMethod;

  private View viewPrefAlarmVibration;

  private View viewPrefAlarmSound;

  private View viewPrefAutoStartApp;

  private View viewPrefSnoozeDuration;

  private View viewBtnDay2;

  private View viewBtnDay3;

  private View viewBtnDay4;

  private View viewBtnDay5;

  private View viewBtnDay6;

  private View viewBtnDay7;

  private View viewBtnDay8;

  private View viewBtnSave;

  private View viewBtnClose;

  private View viewPrefPreview;

  /**
   * Must run on the main thread, because it touches views. source is the root that all ids are
   * searched under.
   */
  @UiThread
  public AlarmEditor_ViewBinding(AlarmEditor target, View source) {
    // Java requires the super call first. It binds the optional banner and keeps its own reference
    // for unbinding.
    super(target, source);

    this.target = target;

    // Reused for every view that needs both a field and a listener, so the field and the handler
    // always point at the same found instance.
    View view;
    // Throws IllegalStateException if the id is absent or the widget is not a NumberPicker. The
    // quoted text only goes into that exception's message.
    target.hourPicker = Utils.findRequiredViewAsType(source, R.id.hour_picker, "field 'hourPicker'", NumberPicker.class);
    target.minutePicker = Utils.findRequiredViewAsType(source, R.id.minute_picker, "field 'minutePicker'", NumberPicker.class);
    // Found and cast in two steps because the same view also gets a listener. castView throws if
    // tv_am is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_am, "field 'tvAm' and method 'onTvAmClicked'");
    target.tvAm = Utils.castView(view, R.id.tv_am, "field 'tvAm'", TextView.class);
    viewTvAm = view;
    // Butterknife's debouncing listeners share one enabled flag and re-enable it with a post to
    // the main thread. A second tap on any debounced view before that message runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvAmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pm, "field 'tvPm' and method 'onTvPmClicked'");
    target.tvPm = Utils.castView(view, R.id.tv_pm, "field 'tvPm'", TextView.class);
    viewTvPm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvPmClicked();
      }
    });
    // The listener reacts to taps on the label field, not to text changes. Text is read by the
    // editor itself.
    view = Utils.findRequiredView(source, R.id.et_alarm_label, "field 'etAlarmLabel' and method 'onAlarmLabelEditTextClicked'");
    target.etAlarmLabel = Utils.castView(view, R.id.et_alarm_label, "field 'etAlarmLabel'", EditText.class);
    viewEtAlarmLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAlarmLabelEditTextClicked();
      }
    });
    target.tvAlarmSound = Utils.findRequiredViewAsType(source, R.id.tv_alarm_sound, "field 'tvAlarmSound'", TextView.class);
    target.tvAutoStartApp = Utils.findRequiredViewAsType(source, R.id.tv_auto_start_app, "field 'tvAutoStartApp'", TextView.class);
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
    // No listener is attached to the volume bar here, so changes to it reach the editor only if it
    // reads or listens to the bar itself.
    target.volumeSeekBar = Utils.findRequiredViewAsType(source, R.id.alarm_volume_seek_bar, "field 'volumeSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.alarm_vibration_switch, "field 'alarmVibrationSwitch' and method 'onAlarmVibrationSwitchCheckedChanged'");
    target.alarmVibrationSwitch = Utils.castView(view, R.id.alarm_vibration_switch, "field 'alarmVibrationSwitch'", SwitchCompat.class);
    viewAlarmVibrationSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onAlarmVibrationSwitchCheckedChanged(isChecked);
      }
    });
    target.tvSnoozeDuration = Utils.findRequiredViewAsType(source, R.id.tv_snooze_duration, "field 'tvSnoozeDuration'", TextView.class);
    // Kept as a plain View with no cast, so any widget type under this id binds.
    target.prefAlarmDifficultyLevel = Utils.findRequiredView(source, R.id.pref_alarm_difficulty_level, "field 'prefAlarmDifficultyLevel'");
    target.alarmLevelSeekBar = Utils.findRequiredViewAsType(source, R.id.alarm_level, "field 'alarmLevelSeekBar'", SeekBar.class);
    target.tvAlarmOffMethod = Utils.findRequiredViewAsType(source, R.id.tv_alarm_off_method, "field 'tvAlarmOffMethod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pref_buy_premium, "field 'prefBuyPremium' and method 'buyPremium'");
    target.prefBuyPremium = Utils.castView(view, R.id.pref_buy_premium, "field 'prefBuyPremium'", TextView.class);
    viewPrefBuyPremium = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buyPremium();
      }
    });
    // Only a listener is bound here and no field is set. The same holds for the other pref_* rows
    // below.
    view = Utils.findRequiredView(source, R.id.pref_alarm_off_method, "method 'onPrefAlarmSolveClicked'");
    viewPrefAlarmOffMethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrefAlarmSolveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pref_alarm_vibration, "method 'onPrefAlarmVibrationClicked'");
    viewPrefAlarmVibration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrefAlarmVibrationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pref_alarm_sound, "method 'onPrefAlarmSoundClicked'");
    viewPrefAlarmSound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrefAlarmSoundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pref_auto_start_app, "method 'onAutoStartAppClicked'");
    viewPrefAutoStartApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAutoStartAppClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pref_snooze_duration, "method 'onSnoozeDurationClicked'");
    viewPrefSnoozeDuration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSnoozeDurationClicked();
      }
    });
    // All seven day buttons share one handler. Passing v lets it tell which id was tapped, for
    // example btn_day_4 against btn_day_8.
    view = Utils.findRequiredView(source, R.id.btn_day_2, "method 'onBtnDayClicked'");
    viewBtnDay2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnDayClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_day_3, "method 'onBtnDayClicked'");
    viewBtnDay3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnDayClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_day_4, "method 'onBtnDayClicked'");
    viewBtnDay4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnDayClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_day_5, "method 'onBtnDayClicked'");
    viewBtnDay5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnDayClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_day_6, "method 'onBtnDayClicked'");
    viewBtnDay6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnDayClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_day_7, "method 'onBtnDayClicked'");
    viewBtnDay7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnDayClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_day_8, "method 'onBtnDayClicked'");
    viewBtnDay8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnDayClicked(v);
      }
    });
    // Save and close share onToolbarButtonClicked and are told apart by the id of v.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onToolbarButtonClicked'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onToolbarButtonClicked'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pref_preview, "method 'onPreviewPreferenceClicked'");
    viewPrefPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreviewPreferenceClicked();
      }
    });
    // Finds the same seven day buttons again, this time as TextViews, in order btn_day_2 to
    // btn_day_8, so index 0 is btn_day_2 and index 6 is btn_day_8. Required lookups throw rather
    // than return null, so the null filter keeps all seven and the list always has size 7.
    target.tvDays = Utils.listFilteringNull(new TextView[]{Utils.findRequiredViewAsType(source, R.id.btn_day_2, "field 'tvDays'", TextView.class), Utils.findRequiredViewAsType(source, R.id.btn_day_3, "field 'tvDays'", TextView.class), Utils.findRequiredViewAsType(source, R.id.btn_day_4, "field 'tvDays'", TextView.class), Utils.findRequiredViewAsType(source, R.id.btn_day_5, "field 'tvDays'", TextView.class), Utils.findRequiredViewAsType(source, R.id.btn_day_6, "field 'tvDays'", TextView.class), Utils.findRequiredViewAsType(source, R.id.btn_day_7, "field 'tvDays'", TextView.class), Utils.findRequiredViewAsType(source, R.id.btn_day_8, "field 'tvDays'", TextView.class)});
  }
}
