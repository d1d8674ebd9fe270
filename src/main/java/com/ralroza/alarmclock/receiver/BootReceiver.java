/*
 * Handles any broadcast delivered to it, without checking the intent's action, by passing the
 * context to AlarmUtils.rescheduleEnabledAlarms.
 */
package com.ralroza.alarmclock.receiver;

import app.alarm.AlarmUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmUtils.rescheduleEnabledAlarms(context);
    }
}
