package prefs;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Field;

public class PrefsHelper {

    public static String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String settingName = "setting";

    public static Object get(final Context ctx, String key, Object defaultObject) {

        try {
            // Point the context's preferences directory at external storage via reflection
            Field field_mBase = ContextWrapper.class.getDeclaredField("mBase");
            field_mBase.setAccessible(true);
            Object mBase = field_mBase.get(ctx);
            Field field_mPreferencesDir = mBase.getClass().getDeclaredField("mPreferencesDir");
            field_mPreferencesDir.setAccessible(true);
            Object oldDir = field_mPreferencesDir.get(mBase);
            field_mPreferencesDir.set(mBase, new File(storageDir));
            String type = defaultObject.getClass().getSimpleName();
            SharedPreferences sharedPreferences = ctx.getSharedPreferences(settingName, Context.MODE_PRIVATE);
            field_mPreferencesDir.set(mBase, oldDir);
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
            // Point the context's preferences directory at external storage via reflection
            Field field_mBase = ContextWrapper.class.getDeclaredField("mBase");
            field_mBase.setAccessible(true);
            Object mBase = field_mBase.get(ctx);
            Field field_mPreferencesDir = mBase.getClass().getDeclaredField("mPreferencesDir");
            field_mPreferencesDir.setAccessible(true);
            File preDir = new File(storageDir);
            if (!preDir.exists()) {
                preDir.mkdirs();
            }
            Object oldDir = field_mPreferencesDir.get(mBase);
            field_mPreferencesDir.set(mBase, preDir);
            String type = value.getClass().getSimpleName();
            SharedPreferences.Editor editor = ctx.getSharedPreferences(settingName, Context.MODE_PRIVATE)
                    .edit();
            field_mPreferencesDir.set(mBase, oldDir);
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
