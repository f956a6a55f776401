/*
 * Keeps a keep-alive configuration and two integer ids in the private "keeplive" SharedPreferences
 * file, with the config stored as Gson JSON. Loading prefers the copy held by JLWatchOp, then the
 * stored JSON, then a config built from defaults. Saving updates JLWatchOp first and then persists
 * the config. A missing id reads back as -1.
 */
package keeplive;

import android.content.Context;
import android.content.SharedPreferences;

import com.xj.keeplive.entity.KeepLiveConfig;

import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

public final class KeepLiveUtilsKt {
    public static final KeepLiveConfig loadKeepLiveConfig(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // The in-memory copy wins over the persisted JSON, so a saved config is seen here without
        // re-parsing.
        KeepLiveConfig keepLiveConfig = JLWatchOp.getKeepLiveConfig();
        if (keepLiveConfig == null) {
            keepLiveConfig = readKeepLiveConfig(context);
            if (keepLiveConfig == null) {
                // Fall back to a config built from its default values
                keepLiveConfig = new KeepLiveConfig(null, null, 3, null);
            }
        }
        return keepLiveConfig;
    }

    public static final KeepLiveConfig readKeepLiveConfig(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // A missing key yields null, which makes this method return null and lets the caller fall
        // back to defaults.
        String json = context.getSharedPreferences("keeplive", Context.MODE_PRIVATE).getString("keepLiveConfig", null);
        return json != null ? new Gson().fromJson(json, KeepLiveConfig.class) : null;
    }

    public static final void saveKeepLiveConfig(Context context, KeepLiveConfig keepLiveConfig) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(keepLiveConfig, "keepLiveConfig");
        JLWatchOp.setKeepLiveConfig(keepLiveConfig);
        // Any stored service id above zero replaces the config's own before serialising. For
        // example, a stored 7 and a config holding 12 saves JSON with 7, so the first recorded id
        // stays fixed.
        int serviceId = getServiceId(context);
        if (serviceId > 0) {
            keepLiveConfig.getNotificationConfig().setServiceId(serviceId);
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("keeplive", Context.MODE_PRIVATE).edit();
        editor.putString("keepLiveConfig", new Gson().toJson(keepLiveConfig));
        // Only while no positive id is stored (the -1 default, zero or a negative value) is the
        // config's id recorded. Later saves then take the branch above.
        if (serviceId <= 0) {
            editor.putInt("serviceId", keepLiveConfig.getNotificationConfig().getServiceId());
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // getServiceId sees the new id immediately.
        editor.apply();
    }

    public static final int getServiceId(Context context) {
        return context.getSharedPreferences("keeplive", Context.MODE_PRIVATE).getInt("serviceId", -1);
    }

    /**
     * Returns -1 until saveJobId has stored a value.
     */
    public static final int getJobId(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return context.getSharedPreferences("keeplive", Context.MODE_PRIVATE).getInt("jobId", -1);
    }

    public static final void saveJobId(Context context, int jobId) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        context.getSharedPreferences("keeplive", Context.MODE_PRIVATE).edit().putInt("jobId", jobId).apply();
    }
}
