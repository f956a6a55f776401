/*
 * Static state for keep-alive work: one Handler on the main looper, created on first request, and
 * the KeepLiveConfig set by callers. The class can't be instantiated.
 */
package keeplive;

import android.os.Handler;
import android.os.Looper;

import com.xj.keeplive.entity.KeepLiveConfig;

/** The keep-alive part's shared state: the main-thread handler and the config in use. */
public final class JLWatchOp {
    /**
     * Created on first use. getHandler is synchronized so two threads can't each create one.
     */
    private static Handler handler;
    /**
     * Null until setKeepLiveConfig is called.
     */
    private static KeepLiveConfig keepLiveConfig;

    private JLWatchOp() {
    }

    /**
     * Posting through this handler runs work on the main thread, whatever thread calls it.
     */
    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static KeepLiveConfig getKeepLiveConfig() {
        return keepLiveConfig;
    }

    public static void setKeepLiveConfig(KeepLiveConfig config) {
        keepLiveConfig = config;
    }
}
