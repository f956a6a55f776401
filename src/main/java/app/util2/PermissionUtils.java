/*
 * Checks whether a runtime permission is granted, with an Activity form that delegates to the
 * Context check. Also checks whether the app may draw overlays.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/** Whether the app holds a permission. */
public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isGranted(Activity activity, String permission) {
        return hasPermission(activity, permission);
    }

    /** May the app draw over other apps. */
    public static boolean isPermissionFloatingWindow(Context context) {
        // Overlay permission is granted on a system settings screen rather than through a runtime
        // permission request.
        return Settings.canDrawOverlays(context);
    }
}
