/*
 * Robolectric tests of the app picker. Each test registers fake launcher entries with the shadow
 * package manager and builds the activity. The AsyncTask executor is overridden, so the loading
 * task waits in a list until openAndLoad runs it by hand; the list is then laid out so its rows
 * can be read. The tests check that the spinner shows before loading and hides after, that rows
 * are ordered by label, that search filters the rows, that a tap returns the chosen app, and that
 * the empty view and close button work when the list is empty.
 */
package com.ralroza.alarmclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.ralroza.alarmclock.model.AppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppSelectorTest {
    /**
     * Holds each runnable handed to the AsyncTask executor, so nothing in the background runs
     * until openAndLoad runs it and the state before loading can be checked.
     */
    private final List<Runnable> background = new ArrayList<>();
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        // Set before any activity is built, so the selector's loading task is queued here rather
        // than run by the default executor.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
    }

    /** Installs a package with one launcher activity, as a launcher would find it. */
    private void installLauncherApp(String packageName, String label) {
        // The label goes in nonLocalizedLabel, so the package manager can report it without a
        // string resource; the same ApplicationInfo is used by both the installed package and the
        // resolve info.
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.nonLocalizedLabel = label;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = app;
        shadowOf(context.getPackageManager()).installPackage(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = packageName;
        resolve.activityInfo.name = packageName + ".Main";
        resolve.activityInfo.applicationInfo = app;
        // Registered for a MAIN intent in the LAUNCHER category, so a query for launcher
        // activities returns this entry; each call adds one more entry for that intent.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER), resolve);
    }

    /**
     * Builds the activity and runs it up to resume, checks that the spinner shows while loading is
     * still queued, runs the queued work, then idles and lays out the list before checking that
     * the spinner is gone.
     */
    private AppSelector openAndLoad() {
        AppSelector selector = Robolectric.buildActivity(AppSelector.class,
                new Intent(context, AppSelector.class)).setup().get();
        assertEquals(View.VISIBLE, selector.binding.progressBar.getVisibility());
        // Iterating over a copy lets the list change during the loop without a
        // ConcurrentModificationException.
        for (Runnable task : new ArrayList<>(background)) task.run();
        background.clear();
        // The task's result is posted to the main looper, so the idle inside layout must run
        // before the progress bar can be GONE.
        layout(selector.binding.recyclerView);
        assertEquals(View.GONE, selector.binding.progressBar.getVisibility());
        return selector;
    }

    /**
     * Idles the main looper to deliver posted work, then measures and lays out at a fixed 480x800
     * so the RecyclerView attaches child views; with no layout pass getChildCount stays 0.
     */
    private static void layout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /**
     * Joins the tv_app_name text of each attached child, each followed by ';', so three rows A, B
     * and C give "A;B;C;". Only rows laid out inside the 800-pixel height are counted.
     */
    private static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(com.ralroza.alarmclock.R.id.tv_app_name)).getText()).append(';');
        }
        return names.toString();
    }

    @Test
    public void launcherApps_byLabel_searchFilters_tapReturnsTheApp() {
        installLauncherApp("org.example.maps", "zeta Maps");
        installLauncherApp("org.example.radio", "Alpha Radio");
        installLauncherApp("org.example.clock", "beta Clock");
        AppSelector selector = openAndLoad();
        assertEquals(View.VISIBLE, selector.binding.recyclerView.getVisibility());
        // Sorted by label ignoring case; this app itself is left out.
        assertEquals("Alpha Radio;beta Clock;zeta Maps;", names(selector.binding.recyclerView));

        // "MAP" matches "zeta Maps" only when case is ignored, so this also checks that the filter
        // ignores case.
        selector.binding.etSearch.setText("MAP");
        // The adapter changes at once, but the attached children change only after another layout.
        layout(selector.binding.recyclerView);
        assertEquals("zeta Maps;", names(selector.binding.recyclerView));

        // After filtering, child 0 is the only row left, the maps entry.
        selector.binding.recyclerView.getChildAt(0).performClick();
        assertTrue(selector.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        // AppInfo.fromIntent reads the result extras back, so the package and name show what the
        // tap returned.
        AppInfo picked = AppInfo.fromIntent(shadowOf(selector).getResultIntent());
        assertEquals("org.example.maps", picked.getPackageName());
        assertEquals("zeta Maps", picked.getName());
    }

    @Test
    public void onlyThisApp_showsEmptyView_closeCancels() {
        // The test installs no packages, so the loaded list is empty.
        AppSelector selector = openAndLoad();
        assertEquals(View.VISIBLE, selector.binding.emptyContent.getVisibility());
        assertEquals(View.GONE, selector.binding.recyclerView.getVisibility());
        selector.binding.btnClose.performClick();
        assertTrue(selector.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(selector).getResultCode());
    }
}
