/*
 * Gates the app on ads consent and five system permissions. onCreate shows the loading group and
 * asks ConsentManager; its callback sets consentDone and runs checkPermissions, which also runs on
 * every resume and after the notification dialog. checkPermissions reads all five states and
 * either opens MainActivity and finishes, or shows one entry per missing permission. Each request
 * method opens the runtime dialog or a system settings screen, and the result is read again on
 * return. On versions that lack a permission, its check counts it as granted.
 */
package com.ralroza.alarmclock.activity;

import android.Manifest;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.binding.PermissionsActivityBinding;

import adsmanager.ConsentManager;

/**
 * Launcher screen. It asks for the ads consent first, then for the permissions that an alarm
 * clock needs, and opens the alarm list once all of them are granted.
 */
public class PermissionsActivity extends AppCompatActivity {
    public PermissionsActivityBinding binding;
    /**
     * Set when the consent request has answered; the permission check waits for it.
     */
    public boolean consentDone;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started.
     */
    public final ActivityResultLauncher<String> notificationLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                // Denied for good: the system shows no dialog any more, so the app's notification
                // settings take over.
                if (!granted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName()));
                }
                // Rechecks after every answer, granted or not.
                checkPermissions();
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PermissionsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // Logo, name and loading text show until the consent request answers.
        binding.groupContent.setVisibility(View.GONE);
        binding.groupAds.setVisibility(View.VISIBLE);
        binding.btnGrantPermissions.setOnClickListener(v -> requestNextPermission());
        binding.cvNotifications.setOnClickListener(v -> requestNotifications());
        binding.cvScheduleExactAlarm.setOnClickListener(v -> requestExactAlarms());
        binding.cvSystemAlertWindow.setOnClickListener(v -> requestOverlay());
        binding.tvIgnoreBatteryOptimizations.setOnClickListener(v -> requestIgnoreBatteryOptimizations());
        binding.tvNotificationPolicyAccess.setOnClickListener(v -> requestNotificationPolicyAccess());
        // A form error only means that ads go without consent; the app goes on either way.
        ConsentManager.getInstance(this).requestConsent(this, formError -> {
            // Until this runs, consentDone is false and checkPermissions returns at once.
            consentDone = true;
            checkPermissions();
        });
    }

    @Override
    protected void onResume() {
        // Also runs on the first start before consent answers; the early return in
        // checkPermissions then keeps the loading view.
        super.onResume();
        // Coming back from a settings screen
        checkPermissions();
    }

    /**
     * Opens the alarm list when every permission is granted; otherwise shows what is missing.
     */
    public void checkPermissions() {
        // The isFinishing check stops a later resume or callback from opening MainActivity a
        // second time once this screen has finished.
        if (!consentDone || isFinishing()) return;
        boolean notifications = hasNotificationPermission();
        boolean exactAlarms = canScheduleExactAlarms();
        boolean overlay = canDrawOverlays();
        boolean battery = isIgnoringBatteryOptimizations();
        boolean policy = isNotificationPolicyAccessGranted();
        // On an Android 5 device every check is true by version, so the app goes straight to the
        // alarm list.
        if (notifications && exactAlarms && overlay && battery && policy) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        binding.cvNotifications.setVisibility(notifications ? View.GONE : View.VISIBLE);
        binding.cvScheduleExactAlarm.setVisibility(exactAlarms ? View.GONE : View.VISIBLE);
        binding.cvSystemAlertWindow.setVisibility(overlay ? View.GONE : View.VISIBLE);
        binding.tvIgnoreBatteryOptimizations.setVisibility(battery ? View.GONE : View.VISIBLE);
        binding.tvNotificationPolicyAccess.setVisibility(policy ? View.GONE : View.VISIBLE);
        // Swaps the loading group for the permission entries.
        binding.groupAds.setVisibility(View.GONE);
        binding.groupContent.setVisibility(View.VISIBLE);
    }

    /**
     * The grant button asks for the first permission still missing; coming back asks for the next.
     */
    public void requestNextPermission() {
        // One request per tap, in a fixed order; e.g. with notifications granted and exact alarms
        // missing, the tap opens the exact-alarm settings, and on return onResume shows what is
        // still missing.
        if (!hasNotificationPermission()) {
            requestNotifications();
        } else if (!canScheduleExactAlarms()) {
            requestExactAlarms();
        } else if (!canDrawOverlays()) {
            requestOverlay();
        } else if (!isIgnoringBatteryOptimizations()) {
            requestIgnoreBatteryOptimizations();
        } else if (!isNotificationPolicyAccessGranted()) {
            requestNotificationPolicyAccess();
        }
    }

    public void requestNotifications() {
        // Below Android 13 there is nothing to ask, and hasNotificationPermission is true there,
        // so its entry is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    public void requestExactAlarms() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // True adds the package URI so the settings screen opens on this app.
            openSettings(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, true);
        }
    }

    public void requestOverlay() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            openSettings(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, true);
        }
    }

    public void requestIgnoreBatteryOptimizations() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This action asks directly to exempt this package, so it needs the package URI.
            openSettings(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, true);
        }
    }

    public void requestNotificationPolicyAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // False opens the general access list without package data.
            openSettings(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, false);
        }
    }

    public void openSettings(String action, boolean forThisPackage) {
        Intent intent = new Intent(action);
        if (forThisPackage) {
            // Settings screens take a "package:" URI naming the app.
            intent.setData(Uri.parse("package:" + getPackageName()));
        }
        startActivity(intent);
    }

    public boolean hasNotificationPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED;
    }

    public boolean canScheduleExactAlarms() {
        // The exact-alarm permission exists from Android 12; earlier versions allow exact alarms.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || getSystemService(AlarmManager.class).canScheduleExactAlarms();
    }

    public boolean canDrawOverlays() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this);
    }

    public boolean isIgnoringBatteryOptimizations() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || getSystemService(PowerManager.class).isIgnoringBatteryOptimizations(getPackageName());
    }

    public boolean isNotificationPolicyAccessGranted() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || getSystemService(NotificationManager.class).isNotificationPolicyAccessGranted();
    }
}
