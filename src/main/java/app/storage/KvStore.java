/*
 * Wraps MMKV's default instance as a typed key-value store, with the value type chosen by the
 * runtime type of the default or stored value. init must run before any read or write, since mmkv
 * is null until then. Supported types are String, Integer, Boolean, Float, Long, Double and
 * Parcelable, and complex objects are meant to be turned into a JSON string by the caller.
 * migrateSharedPreferences moves an existing SharedPreferences file into MMKV and empties the
 * source.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.util.Map;

/**
 * @Description: 应用简单数据工具类，如果需要保存复杂的实体需要配合Json转成String来操作
 */
public class KvStore {
    /**
     * 单例变量
     */
    public volatile static KvStore instance = null;
    /**
     * MMKV变量
     */
    public MMKV mmkv;

    /**
     * 获得单例
     *
     * @return KvStore
     */
    public static KvStore getInstance() {
        // Double-checked locking on the volatile field; the instance still needs init before use.
        if (instance == null) {
            synchronized (KvStore.class) {
                if (instance == null) {
                    instance = new KvStore();
                }
            }
        }
        return instance;
    }

    /**
     * 获得数据
     *
     * @param key key
     * @param defValue 默认值
     * @param <T> 赋值类型
     * @return 值
     */
    public <T> T getValue(String key, T defValue) {
        // The default's runtime type picks the decoder, so a null default can't be resolved and
        // returns null.
        if (defValue == null) {
            return null;
        }

        // For example getValue("key_MapType", 0) boxes 0 as Integer and calls decodeInt, returning
        // 0 when the key is missing.
        if (defValue instanceof String value) {
            return (T) mmkv.decodeString(key, value);
        } else if (defValue instanceof Integer value) {
            return (T) Integer.valueOf(mmkv.decodeInt(key, value));
        } else if (defValue instanceof Boolean value) {
            return (T) Boolean.valueOf(mmkv.decodeBool(key, value));
        } else if (defValue instanceof Float value) {
            return (T) Float.valueOf(mmkv.decodeFloat(key, value));
        } else if (defValue instanceof Long value) {
            return (T) Long.valueOf(mmkv.decodeLong(key, value));
        } else if (defValue instanceof Double value) {
            return (T) Double.valueOf(mmkv.decodeDouble(key, value));
        } else if (defValue instanceof Parcelable valueType) {
            // The default instance only supplies the class to decode; its own value is not
            // returned as a fallback.
            Class<? extends Parcelable> clazz = valueType.getClass();
            return (T) mmkv.decodeParcelable(key, clazz);
        }

        // Any other default type returns null.
        return null;
    }

    /**
     * MMKV初始化
     *
     * @param context context
     */
    public void init(Context context) {
        // MMKV.initialize must come before defaultMMKV.
        MMKV.initialize(context);

        // Keeps an existing handle if init is called again.
        if (mmkv == null) {
            mmkv = MMKV.defaultMMKV();
        }
    }

    /**
     * 保存数据
     *
     * @param key key
     * @param value 值
     * @param <T> 赋值类型
     * @return 是否成功
     */
    public <T> boolean putValue(String key, T value) {
        // Null is rejected with false rather than clearing the key; removeValue does that.
        if (value == null) {
            return false;
        }

        if (value instanceof String) {
            mmkv.encode(key, (String) value);
        } else if (value instanceof Integer) {
            mmkv.encode(key, (Integer) value);
        } else if (value instanceof Boolean) {
            mmkv.encode(key, (Boolean) value);
        } else if (value instanceof Float) {
            mmkv.encode(key, (Float) value);
        } else if (value instanceof Long) {
            mmkv.encode(key, (Long) value);
        } else if (value instanceof Double) {
            mmkv.encode(key, (Double) value);
        } else if (value instanceof Parcelable) {
            mmkv.encode(key, (Parcelable) value);
        } else {
            // Other types are stored as their toString(), so they read back only as a String
            // through a String default.
            mmkv.encode(key, value.toString());
        }
        return true;
    }

    /**
     * 移除值
     *
     * @param key key
     */
    public void removeValue(String key) {
        mmkv.remove(key);
    }

    /**
     * 迁移SharedPreferences到MMKV
     *
     * @param context context
     * @param name 名称
     * @param mode 模式
     */
    public void migrateSharedPreferences(Context context, String name, int mode) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, mode);
        if (sharedPreferences == null) {
            return;
        }

        Map<String, ?> items = sharedPreferences.getAll();
        // An empty file is left untouched; otherwise all entries are imported and the file is
        // cleared, so a repeat call finds nothing to move.
        if (!items.isEmpty()) {
            mmkv.importFromSharedPreferences(sharedPreferences);
            sharedPreferences.edit().clear().apply();
        }
    }
}
