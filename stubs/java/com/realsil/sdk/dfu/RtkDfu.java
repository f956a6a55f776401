/* Stand-in for the Realtek (Realsil) DFU SDK (com.realsil.sdk): not the real SDK; called members only. */
package com.realsil.sdk.dfu;

import android.content.Context;

public final class RtkDfu {
    private static boolean debug;

    public static void initialize(Context context, boolean isDebug) {
        debug = isDebug;
    }
}
