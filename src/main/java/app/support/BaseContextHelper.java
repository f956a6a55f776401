package app.support;

import android.content.Context;

import app.data.AppPrefs;
import app.storage.KvStore;

/**
 * Attaches the app's key-value storage to the base context, before anything reads a setting, and
 * keeps that context for helpers that have none of their own (toasts, file paths).
 */
public class BaseContextHelper {
    private static Context context;

    public static void attach(Context base) {
        context = base;
        KvStore.getInstance().init(base);
        AppPrefs.getInstance().init(base);
    }

    /** The application context, or null before the application is attached. */
    public static Context getContext() {
        return context;
    }
}
