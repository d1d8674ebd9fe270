/*
 * Runs a foreground service that lets one alarm ring at a time and queues any others that fire
 * meanwhile. The static helpers send command codes (1 start, 2 show, 3 dismiss, 4 request next)
 * through startServiceCompat, and onStartCommand dispatches on that code. The commands share
 * activeAlarmId (-1 when nothing rings) and the pendingAlarmIds queue; a queued id is shown by
 * sending command 2 back to the service once the ringing alarm is dismissed or rescheduled.
 * AlarmReceiver, fired by AlarmManager, takes a screen wake lock and sends command 2. The
 * foreground, ringing and next-alarm notices all use id 13, so each one replaces the last.
 */
package com.ralroza.alarmclock.service;

import app.alarm.AlarmDatabase;
import app.alarm.AlarmFormatter;
import app.alarm.AlarmPlayer;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import com.ralroza.alarmclock.R;
import com.ralroza.alarmclock.activity.PermissionsActivity;
import com.ralroza.alarmclock.model.Alarm;
import com.ralroza.alarmclock.receiver.DateAndLocaleChangeReceiver;

import java.util.LinkedList;
import java.util.List;

public class AlarmService extends Service {
    /**
     * Ids that fired while another alarm was ringing. add appends at the tail and pop takes from
     * the head, so queued alarms are shown in arrival order.
     */
    public final LinkedList<Integer> pendingAlarmIds = new LinkedList<>();
    /**
     * Each time this receiver fires, notification 13 is rebuilt so its text is formatted again.
     * The ringing alarm's notice comes first; failing that, the next-alarm notice is built, but
     * only if some alarm is enabled, because buildNextAlarmNotification needs a non-empty list.
     */
    public final DateAndLocaleChangeReceiver timeChangeReceiver = new DateAndLocaleChangeReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (activeAlarmId != -1) {
                Alarm alarm = AlarmDatabase.getInstance(context).getAlarmById(activeAlarmId);
                getSystemService(NotificationManager.class)
                        .notify(13, buildAlarmNotification(alarm, createAlarmIntent(alarm)));
            } else if (!AlarmDatabase.getInstance(context).hasNoEnabledAlarms()) {
                getSystemService(NotificationManager.class).notify(13, buildNextAlarmNotification());
            }
        }
    };
    /**
     * Created in onCreate, set to loop so the sound keeps going until stop is called, and released
     * in onDestroy.
     */
    public AlarmPlayer alarmPlayer;
    /**
     * -1 means nothing is ringing; any other value is the id whose sound command 2 started.
     */
    public int activeAlarmId = -1;

    /**
     * When completed is true, command 1 stops the ringing sound before rescheduling, even if the
     * alarm has no snooze time.
     */
    public static void startAlarm(Context context, int alarmId, boolean completed) {
        Intent intent = new Intent(context, AlarmService.class);
        intent.putExtra("extra_alarm_id", alarmId);
        intent.putExtra("extra_command", 1);
        intent.putExtra("extra_repeat", completed);
        startServiceCompat(context, intent);
    }

    public static boolean isServiceRunning(Context context) {
        String className = AlarmService.class.getName();
        for (ActivityManager.RunningServiceInfo service : context.getSystemService(ActivityManager.class).getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void requestNextAlarm(Context context) {
        Intent intent = new Intent(context, AlarmService.class);
        intent.putExtra("extra_command", 4);
        startServiceCompat(context, intent);
    }

    public static void dismissAlarm(Context context, int alarmId) {
        Intent intent = new Intent(context, AlarmService.class);
        intent.putExtra("extra_alarm_id", alarmId);
        intent.putExtra("extra_command", 3);
        startServiceCompat(context, intent);
    }

    public static void showAlarm(Context context, int alarmId) {
        Intent intent = new Intent(context, AlarmService.class);
        intent.putExtra("extra_alarm_id", alarmId);
        intent.putExtra("extra_command", 2);
        startServiceCompat(context, intent);
    }

    /**
     * On O and later, a service that is not yet running must be started with
     * startForegroundService, which obliges it to call startForeground, as onCreate does. Once it
     * is running, plain startService delivers the command to the existing instance.
     */
    public static void startServiceCompat(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isServiceRunning(context)) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Builds an alarm notification when an alarm is ringing.
     *
     * @param alarm      instance
     * @param viewIntent to invoke when the user triggers the action
     * @return the alarm notification
     */
    public final Notification buildAlarmNotification(Alarm alarm, Intent viewIntent) {
        return buildNotification(alarm, getString(R.string.tap_to_view), viewIntent);
    }

    /**
     * The alarm id is the request code, so each alarm gets its own PendingIntent, and
     * FLAG_UPDATE_CURRENT refreshes the extras of an existing one. S and later need an explicit
     * mutability flag. The snooze icon is shown when getSnoozeTime() > 0.
     */
    public final Notification buildNotification(Alarm alarm, CharSequence contentText, Intent viewIntent) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return new NotificationCompat.Builder(this, "com.ralroza.alarmclock.channel")
                .setSmallIcon(alarm.getSnoozeTime() > 0 ? R.drawable.ic_snooze : R.drawable.ic_alarm)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(contentText)
                .setContentIntent(PendingIntent.getActivity(this, alarm.getId(), viewIntent, flags))
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .build();
    }

    public final Notification buildNextAlarmNotification() {
        List<Alarm> enabledAlarms = AlarmDatabase.getInstance(this).queryAlarms("enabled = 1", null);
        // We've already checked if all alarms disabled, so must have at least 1 item
        Alarm upComingAlarm = enabledAlarms.get(0);
        // Find the earliest enabled alarm
        for (Alarm alarm : enabledAlarms) {
            // The strict less-than keeps the first of several equal times: for times 900, 500, 500
            // the second item wins.
            if (alarm.getAlarmTime() < upComingAlarm.getAlarmTime()) {
                upComingAlarm = alarm;
            }
        }
        return buildUpcomingAlarmNotification(upComingAlarm);
    }


    /**
     * Builds an alarm upcoming notification
     *
     * @param alarm the upcoming alarm
     * @return notification
     */
    public final Notification buildUpcomingAlarmNotification(Alarm alarm) {
        // NEW_TASK together with CLEAR_TASK opens PermissionsActivity as the only activity in a
        // fresh task.
        Intent viewIntent = new Intent(this, PermissionsActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        String triggerTime = AlarmFormatter.formatTimestamp(this, alarm.getAlarmTime());
        return buildNotification(alarm, getString(R.string.next_alarm, triggerTime), viewIntent);
    }

    /**
     * Creates an intent that can be used to start the alarm.
     *
     * @param alarm instance that will provide alert info
     * @return the intent that can be triggered
     */
    public final Intent createAlarmIntent(Alarm alarm) {
        // The built intent goes through alarm.writeTo, and what writeTo returns is used as the
        // result; the from_alarm_service extra marks launches that come from this service.
        return alarm.writeTo(new Intent(this, alarm.getAlarmActivityClass())
                .putExtra("from_alarm_service", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Returns the {@link PendingIntent} which can be used to schedule the alarm in system
     *
     * @param alarmId id
     * @return the alarm's PendingIntent
     */
    public final PendingIntent getAlarmPendingIntent(int alarmId) {
        // Extras are not part of PendingIntent matching, so the request code (the alarm id) is
        // what makes each alarm's broadcast distinct. The same id always yields a matching
        // PendingIntent, which lets rescheduling replace the old one and lets dismiss cancel it.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        Intent intent = new Intent(this, AlarmReceiver.class);
        intent.putExtra("extra_alarm_id", alarmId);
        return PendingIntent.getBroadcast(this, alarmId, intent, flags);
    }

    /**
     * Sets the next alert time for the alarm
     *
     * @param alarmManager the alarm manager
     * @param alarm        the alarm whose next alerting time should be set
     */
    public final void scheduleAlarm(AlarmManager alarmManager, Alarm alarm) {
        PendingIntent pendingIntent = getAlarmPendingIntent(alarm.getId());
        long alarmTime = alarm.getAlarmTime();
        // On S and later, if canScheduleExactAlarms is false nothing is scheduled at all, yet the
        // notification below is still updated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
        }

        // Update notification
        Notification notification;
        // With no alarm enabled, the notice shows this alarm's own time. That also keeps
        // buildNextAlarmNotification from running get(0) on an empty list.
        if (AlarmDatabase.getInstance(this).hasNoEnabledAlarms()) {
            notification = buildUpcomingAlarmNotification(alarm);
        } else {
            notification = buildNextAlarmNotification();
        }
        getSystemService(NotificationManager.class).notify(13, notification);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel must exist before startForeground on O and later, since the foreground
        // notification is posted to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("com.ralroza.alarmclock.channel",
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        Notification notification = new NotificationCompat.Builder(this, "com.ralroza.alarmclock.channel")
                .setSmallIcon(R.drawable.ic_alarm)
                .setContentTitle(getString(R.string.app_name))
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .build();
        // This satisfies the startForeground requirement that follows startForegroundService;
        // later notices reuse id 13 and replace this placeholder.
        ServiceCompat.startForeground(this, 13, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SYSTEM_EXEMPTED);
        alarmPlayer = new AlarmPlayer(this);
        alarmPlayer.setLooping(true);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the service.
        timeChangeReceiver.register(this);
    }

    @Override
    public void onDestroy() {
        timeChangeReceiver.unregister(this);
        alarmPlayer.release();
        // Drops any wake lock still held so it does not outlast the service.
        AlarmReceiver.releaseWakeLock();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without an intent there is no command; returning here also skips the self-stop check.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // A missing command reads as 0, which matches no case and goes straight to the stop check.
        int command = intent.getIntExtra("extra_command", 0);
        int alarmId = intent.getIntExtra("extra_alarm_id", -1);
        Alarm alarm = AlarmDatabase.getInstance(this).getAlarmById(alarmId);
        AlarmManager alarmManager = getSystemService(AlarmManager.class);
        switch (command) {
            case 1: { // startAlarm
                if (alarm != null) {
                    // Either condition clears activeAlarmId and stops the sound, whichever alarm
                    // was ringing, so a queued alarm can take over.
                    if (alarm.getSnoozeTime() > 0 || intent.getBooleanExtra("extra_repeat", false)) {
                        // Stop alarm that was firing
                        activeAlarmId = -1;
                        alarmPlayer.stop();
                    }
                    scheduleAlarm(alarmManager, alarm);
                }
                // Returning early keeps the wake lock and skips the stop check while the queued
                // alarm is re-sent as command 2.
                if (!pendingAlarmIds.isEmpty()) {
                    showAlarm(this, pendingAlarmIds.pop());
                    return START_NOT_STICKY;
                }
                AlarmReceiver.releaseWakeLock();
                break;
            }
            case 2: // showAlarm
                // Another alarm is ringing, so this id is queued once: with 5 active and 7 firing
                // twice, the queue is [7].
                if (activeAlarmId != -1 && activeAlarmId != alarmId) {
                    if (!pendingAlarmIds.contains(alarmId)) {
                        pendingAlarmIds.add(alarmId);
                    }
                } else if (alarm != null) {
                    // Showing the active id again (as command 4 does) skips restarting the sound
                    // but still relaunches the activity and refreshes the notice. The player
                    // settings are applied before play.
                    if (activeAlarmId != alarmId) {
                        alarmPlayer.setTargetVolume(alarm.getVolume());
                        alarmPlayer.setFadeIn(alarm.isIncreaseVolume());
                        alarmPlayer.setVibrate(alarm.isVibrate());
                        alarmPlayer.play(alarm.getRingtoneUri(this));
                        activeAlarmId = alarmId;
                    }
                    Intent viewIntent = createAlarmIntent(alarm);
                    startActivity(viewIntent);
                    getSystemService(NotificationManager.class)
                            .notify(13, buildAlarmNotification(alarm, viewIntent));
                }
                break;
            case 3: // dismissAlarm
                // Stops the sound whatever alarm was active, then cancels the broadcast scheduled
                // for this id through the matching PendingIntent.
                activeAlarmId = -1;
                alarmPlayer.stop();
                alarmManager.cancel(getAlarmPendingIntent(alarmId));
                if (!pendingAlarmIds.isEmpty()) {
                    showAlarm(this, pendingAlarmIds.pop());
                    return START_NOT_STICKY;
                }
                // This guard ensures buildNextAlarmNotification gets at least one enabled alarm.
                if (!AlarmDatabase.getInstance(this).hasNoEnabledAlarms()) {
                    getSystemService(NotificationManager.class).notify(13, buildNextAlarmNotification());
                }
                AlarmReceiver.releaseWakeLock();
                break;
            case 4: // requestNextAlarm
                // A ringing alarm is re-shown; because its id equals activeAlarmId, command 2 will
                // not restart its sound.
                if (activeAlarmId != -1) {
                    showAlarm(this, activeAlarmId);
                    return START_NOT_STICKY;
                } else if (!pendingAlarmIds.isEmpty()) {
                    showAlarm(this, pendingAlarmIds.pop());
                    return START_NOT_STICKY;
                }
                break;
        }
        // The service stops only when nothing rings, nothing is queued and no alarm is enabled;
        // otherwise it stays in the foreground with the next-alarm notice. stopForeground(true)
        // also removes notification 13.
        if (activeAlarmId == -1 && pendingAlarmIds.isEmpty() && AlarmDatabase.getInstance(this).hasNoEnabledAlarms()) {
            stopForeground(true);
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static class AlarmReceiver extends BroadcastReceiver {
        /**
         * Static so the service can release it from outside this receiver; at most one lock is
         * held at a time.
         */
        public static PowerManager.WakeLock wakeLock;

        public static void releaseWakeLock() {
            if (wakeLock != null) {
                wakeLock.release();
                wakeLock = null;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any earlier lock is released first, so a second alarm does not leave two locks held.
            releaseWakeLock();
            // Wake the device and turn the screen on while the alarm is shown.
            PowerManager pm = context.getSystemService(PowerManager.class);
            if (pm != null) {
                // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire time.
                // Non-reference-counting means a single release frees the lock, and acquire has no
                // timeout, so the lock is held until releaseWakeLock runs.
                wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "wake_lock_" + System.currentTimeMillis());
                wakeLock.setReferenceCounted(false);
                wakeLock.acquire();
            }
            // A missing id extra is passed on as -1.
            AlarmService.showAlarm(context, intent.getIntExtra("extra_alarm_id", -1));
        }
    }
}
