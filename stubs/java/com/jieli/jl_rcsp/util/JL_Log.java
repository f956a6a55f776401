/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp): not the real SDK; called members only. */
package com.jieli.jl_rcsp.util;

import android.content.Context;
import android.util.Log;

public final class JL_Log {
    private static String prefix = "";

    public static void setTagPrefix(String tagPrefix) {
        prefix = tagPrefix == null ? "" : tagPrefix;
    }

    public static void configureLog(Context context, boolean isLog, boolean isSaveLog) {
    }

    public static void d(String tag, String msg) {
        Log.d(prefix + tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(prefix + tag, msg);
    }
}
