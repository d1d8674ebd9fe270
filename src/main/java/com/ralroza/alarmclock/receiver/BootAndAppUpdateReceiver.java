/*
 * Reschedules enabled alarms on every broadcast it receives, without checking the intent's action,
 * so registration alone decides which events trigger it.
 */
package com.ralroza.alarmclock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.alarm.AlarmUtils;

/**
 * Broadcast receiver for Boot Completed & App Updated events
 */

public class BootAndAppUpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmUtils.rescheduleEnabledAlarms(context);
    }
}
