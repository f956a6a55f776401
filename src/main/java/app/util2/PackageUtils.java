/*
 * Returns the application package name of the given context.
 */
package app.util2;

import android.content.Context;

public class PackageUtils {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
