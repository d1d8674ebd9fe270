/*
 * Loads an app icon from the PackageManager on a background thread. On the main thread it passes
 * the icon to an optional IconListener and sets it on the ImageView if that view still exists.
 */
package app.alarm;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class IconLoader extends AsyncTask<ApplicationInfo, Void, Drawable> {
    /**
     * Held weakly so a pending load does not keep a discarded view alive.
     */
    public final WeakReference<ImageView> viewRef;
    public final PackageManager packageManager;
    public final IconListener listener;

    public IconLoader(ImageView view, IconListener listener) {
        this.viewRef = new WeakReference<>(view);
        this.packageManager = view.getContext().getApplicationContext().getPackageManager();
        this.listener = listener;
    }

    public Drawable loadIcon(ApplicationInfo... infos) {
        // Only the first argument is used; execute must be given at least one, or indexing throws.
        ApplicationInfo info = infos[0];
        Drawable icon = null;
        if (info != null) {
            icon = packageManager.getApplicationIcon(info);
        }
        return icon;
    }

    /**
     * The listener runs before the view update; a null icon from a null info still reaches both
     * and clears the image.
     */
    public void applyIcon(Drawable icon) {
        if (listener != null) {
            listener.onIconLoaded(icon);
        }
        ImageView imageView = viewRef.get();
        if (imageView != null) {
            imageView.setImageDrawable(icon);
        }
    }

    @Override
    public Drawable doInBackground(ApplicationInfo... applicationInfos) {
        return loadIcon(applicationInfos);
    }

    @Override
    public void onPostExecute(Drawable drawable) {
        applyIcon(drawable);
    }

    public interface IconListener {
        void onIconLoaded(Drawable drawable);
    }
}
