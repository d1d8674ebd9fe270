/*
 * Builds a list of launchable apps other than this one on a background thread, each with its
 * ApplicationInfo and label, and passes it to an AppsListener on the main thread. Cancelling the
 * task stops the scan early.
 */
package app.alarm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import com.ralroza.alarmclock.model.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppLoader extends AsyncTask<Void, Void, List<AppInfo>> {
    public final PackageManager packageManager;
    public final String ownPackage;
    public final AppsListener listener;

    public AppLoader(Context context, AppsListener listener) {
        this.packageManager = context.getApplicationContext().getPackageManager();
        this.ownPackage = context.getPackageName();
        this.listener = listener;
    }

    /**
     * Produces one entry per launcher activity, so a package with several launcher activities
     * appears several times.
     */
    public List<AppInfo> loadApps(Void... voids) {
        List<AppInfo> apps = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolves = packageManager.queryIntentActivities(intent, 0);
        // Walks backward so that remove(i) only shifts entries already visited.
        for (int i = resolves.size() - 1; i >= 0; i--) {
            // On cancel the partial list is returned, but AsyncTask then calls onCancelled instead
            // of onPostExecute, so the listener receives nothing.
            if (isCancelled()) {
                return apps;
            }
            if (ownPackage.equals(resolves.get(i).activityInfo.packageName)) {
                resolves.remove(i);
            }
        }
        for (ResolveInfo resolve : resolves) {
            if (isCancelled()) {
                return apps;
            }
            try {
                AppInfo app = new AppInfo(resolve.activityInfo.packageName);
                // The flag lets the lookup also succeed for packages marked uninstalled whose data
                // is kept.
                ApplicationInfo info = packageManager.getApplicationInfo(
                        resolve.activityInfo.packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                app.setApplicationInfo(info);
                app.setLabel(packageManager.getApplicationLabel(info).toString());
                apps.add(app);
            } catch (Exception e) {
                // A package whose lookup or label fails is logged and skipped; the scan continues.
                e.printStackTrace();
            }
        }
        return apps;
    }

    public void deliverResult(List<AppInfo> apps) {
        if (listener != null) {
            listener.onAppsLoaded(apps == null ? Collections.emptyList() : apps);
        }
    }

    @Override
    public List<AppInfo> doInBackground(Void... voids) {
        return loadApps(voids);
    }

    @Override
    public void onPostExecute(List<AppInfo> apps) {
        deliverResult(apps);
    }

    public interface AppsListener {
        void onAppsLoaded(List<AppInfo> apps);
    }
}
