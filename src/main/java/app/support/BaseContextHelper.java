package app.support;

import android.content.Context;

import app.data.AppPrefs;
import app.storage.KvStore;

/**
 * Attaches the app's key-value storage to the base context, before anything reads a setting.
 */
public class BaseContextHelper {
    public static void attach(Context context) {
        KvStore.getInstance().init(context);
        AppPrefs.getInstance().init(context);
    }
}
