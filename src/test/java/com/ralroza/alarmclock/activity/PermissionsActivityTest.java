/*
 * Robolectric tests of the launcher screen. Exact alarms, overlays, battery optimization and
 * notification policy access are set through shadow system services, and the runtime notification
 * permission through the shadow application. ConsentManager.instance is cleared before and after
 * each test; one test puts in a subclass whose requestConsent only stores the callback, so the
 * loading state can be seen and then ended by hand. The tests check that the screen forwards to
 * MainActivity and finishes once all is granted, that each card and row starts its settings
 * screen, and that coming back checks again.
 */
package com.ralroza.alarmclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.ralroza.alarmclock.model.Alarm;
import com.ralroza.alarmclock.service.AlarmService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;

import adsmanager.ConsentManager;

/**
 * The launcher screen, started as the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {
    /**
     * Set in setUp for each test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Process-wide singleton: each test gets its own.
        ConsentManager.instance = null;
    }

    @After
    public void tearDown() {
        // Cleared after each test as well, so a replaced instance does not stay for other tests in
        // the process.
        ConsentManager.instance = null;
    }

    /**
     * Grants the four special accesses set here; POST_NOTIFICATIONS is a runtime permission and is
     * granted separately where a test needs it.
     */
    private void grantAllButNotifications() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
    }

    private static void assertOpensList(Activity activity) {
        // The list must have been started and this screen must be finishing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsLogoAndLoadingWhileConsentRuns() {
        // A one-element array, because the anonymous subclass cannot assign a local variable but
        // can store into an array.
        ConsentManager.ConsentFormCallback[] pending = new ConsentManager.ConsentFormCallback[1];
        ConsentManager.instance = new ConsentManager(app) {
            @Override
            public void requestConsent(Activity activity, ConsentFormCallback callback) {
                pending[0] = callback;
            }
        };
        // While consent is pending, the logo, name and loading text show and the grant button
        // stays hidden.
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.binding.ivAppLogo.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.tvAppName.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.tvLoading.getVisibility());
        assertEquals(View.GONE, activity.binding.btnGrantPermissions.getVisibility());

        // A form error does not stop the app.
        pending[0].onResult(null);
        // Once the callback runs, the loading text hides and the grant button shows.
        assertEquals(View.GONE, activity.binding.tvLoading.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.btnGrantPermissions.getVisibility());
    }

    @Test
    public void allGrantedOpensTheList() {
        grantAllButNotifications();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // With all five granted, setup alone forwards to the list.
        assertOpensList(Robolectric.buildActivity(PermissionsActivity.class).setup().get());
    }

    @Test
    public void grantButtonAsksForNotificationsAtRuntime() {
        // Nothing is granted here, so every card and row is visible.
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.binding.cvNotifications.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.cvScheduleExactAlarm.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.cvSystemAlertWindow.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.tvIgnoreBatteryOptimizations.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.tvNotificationPolicyAccess.getVisibility());

        activity.binding.btnGrantPermissions.performClick();
        // Robolectric records the runtime request but does not answer it. The test grants the
        // permission in the shadow app and then delivers the result by hand; only the
        // notifications card hides.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, activity.binding.cvNotifications.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.cvScheduleExactAlarm.getVisibility());
    }

    @Test
    public void notificationsDeniedForGoodOpenTheirSettings() {
        grantAllButNotifications();
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        // A denied result for the notification request starts the app notification settings, with
        // this package as EXTRA_APP_PACKAGE.
        activity.binding.cvNotifications.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void eachCardAndRowOpensItsSettingsAndComingBackChecksAgain() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ActivityController<PermissionsActivity> controller =
                Robolectric.buildActivity(PermissionsActivity.class).setup();
        PermissionsActivity activity = controller.get();
        // Notifications are already granted, so their card is hidden. Three clicks and the grant
        // button each start a settings screen; the grant button's exact-alarm request is the
        // newest.
        assertEquals(View.GONE, activity.binding.cvNotifications.getVisibility());
        activity.binding.cvSystemAlertWindow.performClick();
        activity.binding.tvIgnoreBatteryOptimizations.performClick();
        activity.binding.tvNotificationPolicyAccess.performClick();
        activity.binding.btnGrantPermissions.performClick();
        // Newest first
        String[] actions = {Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS,
                Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION};
        for (String action : actions) {
            Intent settings = shadowOf(activity).getNextStartedActivity();
            assertEquals(action, settings.getAction());
        }

        // The user allows everything and comes back.
        grantAllButNotifications();
        // Pausing and resuming makes the screen check again; with everything now allowed it
        // forwards to the list.
        controller.pause().resume();
        assertOpensList(activity);
    }

    @Test
    public void nextAlarmNotificationOpensThisScreenThenTheList() {
        // The service's upcoming-alarm notification is built so its content intent can be read.
        // That intent targets this screen, and launching with it once all is granted opens the
        // list.
        AlarmService service = Robolectric.buildService(AlarmService.class).create().get();
        Notification notification = service.buildUpcomingAlarmNotification(new Alarm());
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PermissionsActivity.class.getName(), intent.getComponent().getClassName());

        grantAllButNotifications();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertOpensList(Robolectric.buildActivity(PermissionsActivity.class, intent).setup().get());
    }
}
