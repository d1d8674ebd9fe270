/*
 * Small static helpers for UI sizing and the audio read permission, and for checking and
 * rescheduling alarms through AlarmService.
 */
package app.alarm;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;

import com.ralroza.alarmclock.model.Alarm;
import com.ralroza.alarmclock.service.AlarmService;

public abstract class AlarmUtils {

    /**
     * Android 13 and later uses the media audio permission; earlier versions use the external
     * storage read permission.
     */
    public static final String audioPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
            Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel; for example, 10 dp at density 2.0 gives 20 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics()));
    }

    public static boolean isAlarmServiceRunning(Context context) {
        ActivityManager manager = context.getSystemService(ActivityManager.class);
        if (manager == null) {
            return false;
        }
        String className = AlarmService.class.getName();
        // Compares fully qualified class names, so only this app's AlarmService class matches.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void rescheduleEnabledAlarms(Context context) {
        Context appContext = context.getApplicationContext();
        // The application context keeps the async callback from holding on to the caller. Once the
        // query returns, each enabled alarm's id is passed to AlarmService.startAlarm.
        new AlarmLoader(appContext, alarms -> {
            for (Alarm alarm : alarms) {
                AlarmService.startAlarm(appContext, alarm.getId(), false);
            }
        }).execute("enabled = 1");
    }
}
