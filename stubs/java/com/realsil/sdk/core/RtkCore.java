/* Stand-in for the Realtek (Realsil) DFU SDK (com.realsil.sdk): not the real SDK; called members only. */
package com.realsil.sdk.core;

import android.content.Context;

public final class RtkCore {
    private static RtkConfigure configure;
    private static Context context;

    public static void initialize(Context ctx, RtkConfigure cfg) {
        context = ctx == null ? null : ctx.getApplicationContext();
        configure = cfg;
    }

    public static RtkConfigure getConfigure() {
        return configure;
    }
}
