/*
 * Reads and writes single values in the private SharedPreferences file named by settingName. The
 * typed getter or setter is chosen from the simple class name of the default or the value, and
 * only Integer, Boolean, String, Float and Long are handled.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class PrefsHelper {

    /**
     * Mutable: changing it sends every later get and put to another file.
     */
    public static String settingName = "setting";

    public static Object get(final Context ctx, String key, Object defaultObject) {

        try {
            // A default of 5 selects getInt and 5L selects getLong. An unsupported type returns
            // null, and any exception, such as a null default or a stored value of another type,
            // returns the default.
            String type = defaultObject.getClass().getSimpleName();
            SharedPreferences sharedPreferences = ctx.getSharedPreferences(settingName, Context.MODE_PRIVATE);
            if ("Integer".equals(type)) {
                return sharedPreferences.getInt(key, ((Integer) defaultObject).intValue());
            } else if ("Boolean".equals(type)) {
                return sharedPreferences.getBoolean(key, ((Boolean) defaultObject).booleanValue());
            } else if ("String".equals(type)) {
                return sharedPreferences.getString(key, (String) defaultObject);
            } else if ("Float".equals(type)) {
                return sharedPreferences.getFloat(key, ((Float) defaultObject).floatValue());
            } else if ("Long".equals(type)) {
                return sharedPreferences.getLong(key, ((Long) defaultObject).longValue());
            }
            return null;
        } catch (Exception e) {
            return defaultObject;
        }
    }

    public static void put(final Context ctx, String key, Object value) {
        try {
            // An unsupported type writes nothing but still commits. commit writes synchronously,
            // and a false result is only logged, as is any exception, so callers never see a
            // failure.
            String type = value.getClass().getSimpleName();
            SharedPreferences.Editor editor = ctx.getSharedPreferences(settingName, Context.MODE_PRIVATE)
                    .edit();
            if ("Integer".equals(type)) {
                editor.putInt(key, ((Integer) value).intValue());
            } else if ("Boolean".equals(type)) {
                editor.putBoolean(key, ((Boolean) value).booleanValue());
            } else if ("String".equals(type)) {
                editor.putString(key, (String) value);
            } else if ("Float".equals(type)) {
                editor.putFloat(key, ((Float) value).floatValue());
            } else if ("Long".equals(type)) {
                editor.putLong(key, ((Long) value).longValue());
            }
            if (!editor.commit()) {
                Log.w("PrefsHelper", "Failed to save setting " + key);
            }
        } catch (Exception e) {
            Log.w("PrefsHelper", "Failed to save setting " + key, e);
        }
    }
}
