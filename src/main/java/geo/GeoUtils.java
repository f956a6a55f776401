package geo;

import android.content.Context;
import android.content.pm.PackageManager;

public class GeoUtils {

    /** True when Google Play services are installed on the phone. */
    public static boolean isGoogleServiceAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
