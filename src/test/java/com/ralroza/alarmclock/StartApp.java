/*
 * Walks the app's startup path in one Robolectric test, using native graphics so each screen
 * renders real pixels. The launcher activity comes from the manifest's launch intent and is shown
 * both before and after the special accesses are granted. After that, each activity started by the
 * current screen becomes the next one built. After each screen the main looper is settled and the
 * decor view is drawn into a numbered PNG.
 */
package com.ralroza.alarmclock;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as its launcher does, under Robolectric: the manifest's launcher activity, then each
 * screen it opens in turn, with a PNG of each under target/screens. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class is looked up by name from the launch intent, so the test follows
        // whatever the manifest declares.
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(launcher.asSubclass(Activity.class), intent).setup();
        settle();
        shoot(controller.get(), 1);

        // The user grants what the launcher screen asks for, and comes back to it.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        // These accesses cannot be given through runtime permissions, so the shadows of the alarm,
        // settings, power and notification services are set directly.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        // Pausing and resuming runs the launcher's resume handling again, this time with
        // everything granted.
        controller.pause().resume();
        settle();

        // Each screen opens the next one: the alarm list, then what the list shows at its first launch.
        for (int screen = 2; screen <= 4; screen++) {
            // At most three more screens follow, numbered 2 to 4; the walk stops early when the
            // current screen started nothing or started an intent with no component.
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            Class<?> type = Class.forName(next.getComponent().getClassName());
            controller = Robolectric.buildActivity(type.asSubclass(Activity.class), next).setup();
            settle();
            shoot(controller.get(), screen);
        }
    }

    private static void settle() throws InterruptedException {
        // Ten rounds of a 50 ms sleep followed by a main-looper drain, about half a second in all,
        // let work posted from other threads come back and run.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void shoot(Activity activity, int screen) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A decor view that has not been laid out has zero size, so a 480 by 800 frame is used;
        // the view is measured and laid out to exactly that size before it is drawn.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are named by screen number and class, such as 2-MainActivity.png, under
        // target/screens relative to the working directory.
        File file = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + screen + ": " + activity.getClass().getSimpleName() + " -> " + file);
    }
}
