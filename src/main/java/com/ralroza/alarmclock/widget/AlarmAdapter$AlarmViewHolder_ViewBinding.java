/*
 * Binds the eight view fields of an alarm row holder to views found by id inside the row's root
 * view, and nulls them again on unbind. The binding keeps a reference to the holder until unbind,
 * which may run only once: a second call throws because the stored target is already null.
 */
package com.ralroza.alarmclock.widget;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralroza.alarmclock.R;

public class AlarmAdapter$AlarmViewHolder_ViewBinding implements Unbinder {
  private AlarmAdapter.AlarmViewHolder target;

  @UiThread
  public AlarmAdapter$AlarmViewHolder_ViewBinding(AlarmAdapter.AlarmViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the row layout must contain all eight views with these types.
    target.cardItem = Utils.findRequiredViewAsType(source, R.id.card_item, "field 'cardItem'", CardView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.alarmAmPm = Utils.findRequiredViewAsType(source, R.id.alarm_am_pm, "field 'alarmAmPm'", ImageView.class);
    target.alarmSwitch = Utils.findRequiredViewAsType(source, R.id.alarm_switch, "field 'alarmSwitch'", SwitchCompat.class);
    target.alarmHourMinute = Utils.findRequiredViewAsType(source, R.id.alarm_hour_minute, "field 'alarmHourMinute'", TextView.class);
    target.alarmRepeat = Utils.findRequiredViewAsType(source, R.id.alarm_repeat, "field 'alarmRepeat'", TextView.class);
    target.relativeTime = Utils.findRequiredViewAsType(source, R.id.alarm_relative_time, "field 'relativeTime'", TextView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlarmAdapter.AlarmViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields makes any later unbind call fail at the null
    // check above.
    this.target = null;

    target.cardItem = null;
    target.checkBox = null;
    target.alarmAmPm = null;
    target.alarmSwitch = null;
    target.alarmHourMinute = null;
    target.alarmRepeat = null;
    target.relativeTime = null;
    target.btnMore = null;
  }
}
