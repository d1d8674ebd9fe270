package dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.PreferenceManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralroza.alarmclock.R;
import com.ralroza.alarmclock.activity.ClassHelper;
import com.ralroza.alarmclock.activity.MainActivity;

/**
 * Shown on back press from the alarm list until the user has opened the store page to rate the
 * app: it offers to rate or to exit.
 */
public class ExitDialog {
    public final Activity activity;

    public ExitDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns true when the dialog is shown; false means the caller closes the activity itself.
     */
    public boolean showIfNeeded() {
        String rateKey = ClassHelper.decodeShortArray(MainActivity.ENCODED, 158, 9, 707);
        if (!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(rateKey, true)) {
            return false;
        }
        new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.exit_dialog_title)
                .setMessage(R.string.exit_dialog_msg)
                .setPositiveButton(R.string.exit_dialog_rate, (dialog, which) -> rateApp(rateKey))
                .setNegativeButton(R.string.exit_dialog_exit, (dialog, which) -> activity.finish())
                .show()
                .getWindow()
                .setBackgroundDrawableResource(R.drawable.popup_menu_bg);
        return true;
    }

    /**
     * The same store page as the list's rate item, and it clears the same flag.
     */
    public final void rateApp(String rateKey) {
        String action = ClassHelper.decodeShortArray(MainActivity.ENCODED, 186, 26, 1356);
        try {
            Uri uri = Uri.parse(ClassHelper.decodeShortArray(MainActivity.ENCODED, 384, 20, 332)
                    + activity.getPackageName());
            activity.startActivity(new Intent(action, uri)
                    .setPackage(ClassHelper.decodeShortArray(MainActivity.ENCODED, 167, 19, 2534)));
        } catch (Exception e) {
            Uri uri = Uri.parse(ClassHelper.decodeShortArray(MainActivity.ENCODED, 404, 46, 498)
                    + activity.getPackageName());
            activity.startActivity(new Intent(action, uri));
        }
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(rateKey, false).apply();
    }
}
