/*
 * Handles the per-row actions of the alarm list shown by MainActivity. The overflow button opens a
 * popup to remove or clone an alarm. The switch turns an alarm on or off and reschedules or
 * cancels it. A plain tap either opens the editor or, while the activity's action mode is open,
 * toggles the row's selection. It works through the activity's public fields (adapter, actionMode,
 * launchers), so those must exist before any row can be clicked.
 */
package com.ralroza.alarmclock.activity;

import app.alarm.AlarmDatabase;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.ralroza.alarmclock.R;
import com.ralroza.alarmclock.model.Alarm;
import com.ralroza.alarmclock.service.AlarmService;
import com.ralroza.alarmclock.widget.AlarmAdapter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class AlarmItemListener implements AlarmAdapter.OnAlarmClickListener {

  /**
   * Source of the adapter, action mode and result launchers that every handler here uses.
   */
  public final MainActivity activity;

  public AlarmItemListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onActionClick(View view, Alarm alarm) {
    PopupMenu popup = new PopupMenu(activity, view);
    popup.inflate(R.menu.alarm_popup_menu);
    popup.setForceShowIcon(true);
    popup.setOnMenuItemClickListener(item -> {
      int id = item.getItemId();
      if (id == R.id.action_remove) {
        new MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.confirm)
            .setMessage(R.string.msg_confirm_remove_alarm)
            .setPositiveButton(R.string.yes, (dialog, which) -> {
              // The scheduled alarm is cancelled by id before the database row and the list item
              // are removed.
              AlarmService.dismissAlarm(activity.getApplicationContext(), alarm.getId());
              AlarmDatabase.getInstance(activity.getApplicationContext()).delete(alarm);
              activity.adapter.removeAlarm(alarm);
              // Any open selection mode is closed once a row has been removed.
              if (activity.actionMode != null) {
                activity.actionMode.finish();
              }
              // While search is expanded the empty view is kept hidden; collapsing the search
              // calls toggleEmptyView itself.
              if (!activity.isSearchExpanded()) {
                activity.toggleEmptyView();
              }
            })
            .setNegativeButton(R.string.no, null)
            .show()
            .getWindow()
            .setBackgroundDrawableResource(R.drawable.popup_menu_bg);
        return true;
      } else if (id == R.id.action_clone) {
        // Collapsing first resets the adapter's filter, so the list is unfiltered when the add
        // callback inserts the clone.
        activity.collapseSearch();
        // A copy goes to the add launcher, so the result is inserted as a new row rather than
        // updating the original.
        activity.addAlarmLauncher.launch(alarm.copy().writeTo(new Intent(activity, AlarmEditor.class)));
        return true;
      }
      // Any other menu item is reported as unhandled.
      return false;
    });
    popup.show();
  }

  @Override
  public void onToggle(View view, Alarm alarm) {
    // Toggle alarm state
    alarm.setActive(!alarm.isActive());

    // Reset alarm time when toggled off
    if (!alarm.isActive()) {
      // A cleared snooze time means re-enabling the alarm later does not resume an old snooze.
      alarm.setSnoozeTime(0L);
    }
    // The database is updated before the adapter and the scheduler, so the service reads the new
    // active state by id.
    AlarmDatabase.getInstance(activity.getApplicationContext()).update(alarm);
    activity.adapter.addOrUpdateAlarm(alarm);

    // Reschedule or cancel alarm
    if (alarm.isActive()) {
      AlarmService.startAlarm(activity.getApplicationContext(), alarm.getId(), false);
    } else {
      AlarmService.dismissAlarm(activity.getApplicationContext(), alarm.getId());
    }
  }

  @Override
  public void onItemClick(View view, Alarm alarm) {
    // A null actionMode means no selection is in progress, so a tap edits the alarm; otherwise it
    // only toggles selection.
    if (activity.actionMode == null) {
      activity.collapseSearch();
      activity.editAlarmLauncher.launch(alarm.writeTo(new Intent(activity, AlarmEditor.class)));
    } else {
      activity.toggleSelection(alarm);
    }
  }
}
