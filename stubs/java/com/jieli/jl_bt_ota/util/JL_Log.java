/* Stand-in for the Jieli OTA SDK (com.jieli.jl_bt_ota): not the real SDK; called members only. */
package com.jieli.jl_bt_ota.util;

import android.content.Context;
import android.util.Log;

public final class JL_Log {
    private static boolean log;
    private static ILogOutput output;
    private static final StringBuilder saved = new StringBuilder();

    public interface ILogOutput {
        void output(String log);
    }

    public static void setLog(boolean isLog) {
        log = isLog;
    }

    public static void setIsSaveLogFile(Context context, boolean isSave) {
    }

    public static void setLogOutput(ILogOutput logOutput) {
        output = logOutput;
    }

    public static void addLogOutput(String text) {
        synchronized (saved) {
            saved.append(text).append('\n');
        }
    }

    public static void d(String tag, String msg) {
        if (log) {
            Log.d(tag, msg);
            if (output != null) {
                output.output(tag + ": " + msg);
            }
        }
    }
}
