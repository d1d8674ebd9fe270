/*
 * Carries one launcher app from the app selector back to the alarm editor. writeTo puts the
 * package name, label and ApplicationInfo under three extras, and fromIntent rebuilds the object
 * from them. compareTo sorts apps by label without regard to case, while equals and hashCode both
 * use package name and label together, so the two stay consistent in hash sets and maps.
 */
package com.ralroza.alarmclock.model;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.widget.ImageView;

import java.util.Objects;

import app.alarm.IconLoader;

/**
 * A launcher app: its package name, its label and its ApplicationInfo (for the icon).
 * writeTo/fromIntent carry it from the app selector back to the alarm editor.
 */
public class AppInfo implements Comparable<AppInfo> {
    public final String packageName;
    public String label = "";
    public ApplicationInfo applicationInfo;

    public AppInfo(String packageName) {
        this.packageName = packageName;
    }

    public static AppInfo fromIntent(Intent intent) {
        String packageName = intent.getStringExtra("extra_app_package");
        // The package extra alone decides whether an app came back; the label and ApplicationInfo
        // are taken as they come and may be null.
        if (packageName == null) return null;
        AppInfo app = new AppInfo(packageName);
        app.setLabel(intent.getStringExtra("extra_app_label"));
        app.setApplicationInfo(intent.getParcelableExtra("extra_app_info"));
        return app;
    }

    public Intent writeTo(Intent intent) {
        return intent.putExtra("extra_app_package", packageName)
                .putExtra("extra_app_label", label)
                .putExtra("extra_app_info", applicationInfo);
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    /**
     * Loads the app's icon off the main thread into the view.
     */
    public void loadIcon(ImageView view) {
        new IconLoader(view, null).execute(applicationInfo);
    }

    @Override
    public int compareTo(AppInfo other) {
        // Both labels must be non-null here, since compareToIgnoreCase is called on this label and
        // given the other.
        return label.compareToIgnoreCase(other.label);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppInfo)) return false;
        AppInfo other = (AppInfo) o;
        return Objects.equals(packageName, other.packageName) && Objects.equals(label, other.label);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, label);
    }
}
