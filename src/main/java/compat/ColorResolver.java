package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** The app's name for androidx ContextCompat (colours, drawables, permission checks). */
public class ColorResolver extends ContextCompat {

    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    public static int resolve(Context context, int colorRes) {
        return getColor(context, colorRes);
    }
}
