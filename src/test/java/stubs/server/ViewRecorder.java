package stubs.server;

import android.app.Application;

import app.data.AppPrefs;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Test helper: presenter views that record each call, and a wait for a call on the main looper. */
public class ViewRecorder {

    private final List<Object[]> calls = new ArrayList<>();

    /** A view of the given type that records each call as {name, args...}. */
    @SuppressWarnings("unchecked")
    public <V> V view(Class<V> type) {
        Application app = RuntimeEnvironment.getApplication();
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            switch (m.getName()) {
                case "getContext2": return app;
                case "getDialManager": return AppPrefs.getInstance();
                case "getChangesDeviceEvent": return null;
                case "isCancelled": return false;
                case "hashCode": return System.identityHashCode(p);
                case "equals": return p == args[0];
                case "toString": return type.getSimpleName();
                default:
                    Object[] call = new Object[1 + (args == null ? 0 : args.length)];
                    call[0] = m.getName();
                    if (args != null) System.arraycopy(args, 0, call, 1, args.length);
                    synchronized (calls) {
                        calls.add(call);
                    }
                    return null;
            }
        });
    }

    /** Runs the main looper until a view is told `name` (at most 5 s), and returns that call. */
    public Object[] await(String name) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            synchronized (calls) {
                for (Object[] c : calls) {
                    if (c[0].equals(name)) {
                        calls.remove(c);
                        return c;
                    }
                }
            }
            Thread.sleep(10);
        }
        List<Object> told = new ArrayList<>();
        for (Object[] c : calls) told.add(c[0]);
        throw new AssertionError("view never told " + name + ", only " + told);
    }
}
