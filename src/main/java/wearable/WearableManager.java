package wearable;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the GATT client profiles of the MTK watch link and hands each GATT event (GattEvent, with
 * the WearableHandler message codes) to the enabled profiles on their handler's looper.
 */
public class WearableManager {
    private static final WearableManager instance = new WearableManager();
    private final List<WearableHandler> handlers = new ArrayList<>();

    public static WearableManager getInstance() {
        return instance;
    }

    /** Registers a profile; its callbacks run on the given looper, or the main looper when null. */
    public synchronized void registerListener(WearableListener listener, Looper looper) {
        for (WearableHandler handler : handlers) {
            if (handler.listener == listener) {
                return;
            }
        }
        handlers.add(new WearableHandler(listener, looper != null ? looper : Looper.getMainLooper()));
    }

    public synchronized void unregisterListener(WearableListener listener) {
        handlers.removeIf(handler -> handler.listener == listener);
    }

    /** Delivers one GATT event (what: 1001 connection, 1002 services, 2001 changed, ...). */
    public synchronized void dispatch(int what, GattEvent event) {
        for (WearableHandler handler : handlers) {
            if (handler.listener.isEnabled()) {
                Message.obtain(handler, what, event).sendToTarget();
            }
        }
    }
}
