package com.rd.maxtop.mtwear;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host: runs the app as a phone's launcher would (the manifest's launcher intent), lets the
 * services it starts run, and takes a user's steps, one a line, from -Dsteps=FILE or typed in
 * (the terminal, /dev/tty, when no file is given; Surefire keeps the test's standard input):
 * {@code tap <id or text>}, {@code type <id> <text>}, {@code back}, {@code wait <ms>},
 * {@code shot <file.png>}, {@code location <lat> <lng>} (a GPS fix), {@code hold <id> [ms]}, {@code quit}. After each
 * step it prints the screen's visible text.
 * Not part of the test suite (surefire excludes it); the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;
    private Object answered;
    private long fixTime = System.currentTimeMillis();
    private android.location.Location lastFix;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (System.getProperty("vendor.api.url") == null) {
            // The server stand-in, in-process, unless -Dvendor.api.url names one already running.
            String url = new stubs.server.VendorServer(new java.io.File("stubs/server-data"),
                    java.nio.file.Files.createTempDirectory("vendor-server").toFile()).start(0).getUrl();
            for (String key : new String[] {"vendor.api.url", "aigc.api.url", "vendor.help.url"}) System.setProperty(key, url);
        }
        String[] watch = System.getProperty("watch", "").split(",");
        if (watch.length == 2) {
            // -Dwatch=NAME,MAC: the watch stand-in is switched on and advertises once a second;
            // -Dwatch.records=FILE gives it the user's records (WatchStandIn.load's lines).
            stubs.watch.WatchStandIn stand = new stubs.watch.WatchStandIn(app, watch[0], watch[1]).powerOn();
            if (System.getProperty("watch.records") != null) stand.load(new FileReader(System.getProperty("watch.records")));
            android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
            main.post(new Runnable() {
                @Override public void run() { stand.advertise(); main.postDelayed(this, 1000); }
            });
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(app, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(launcher);
        settle();
        print("start");
        BufferedReader in = new BufferedReader(new FileReader(System.getProperty("steps", "/dev/tty")));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] w = line.split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "quit": return;
                    case "tap": click(find(line.substring(4).trim())); break;
                    case "type": editText(find(w[1])).setText(w.length > 2 ? w[2] : ""); break;
                    case "back": top().onBackPressed(); break;
                    case "wait": pass(Long.parseLong(w[1])); break;
                    case "hold": hold(find(w[1]), w.length > 2 ? Long.parseLong(w[2]) : 1500); break;
                    case "shot": shot(w[1]); break;
                    case "location": location(Double.parseDouble(w[1]), Double.parseDouble(w[2])); break;
                    default: System.out.println("? unknown step: " + line); continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + line + ": " + e);
            }
            settle();
            print(line);
        }
    }

    /** A GPS fix 2 s after the last one (the interval the sport tracker asks for), then 2 s pass. */
    private void location(double lat, double lng) throws InterruptedException {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        if (lastFix != null) fix.setSpeed(lastFix.distanceTo(fix) / 2); // metres a second since the last fix
        lastFix = fix;
        fix.setTime(fixTime += 2000);
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        org.robolectric.Shadows.shadowOf(top().getSystemService(android.location.LocationManager.class)).simulateLocation(fix);
        pass(2000);
    }

    /** Time passes on the looper's clock and the real one (the app's java.util.Timer, AMap's fix throttle). */
    private static void pass(long ms) throws InterruptedException {
        for (long step; ms > 0; ms -= step) {
            Thread.sleep(step = Math.min(ms, 100));
            ShadowLooper.idleMainLooper(step, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** A finger held down on the view for ms (hold-to-finish controls). */
    private static void hold(View v, long ms) throws InterruptedException {
        long down = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        pass(ms);
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private void start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) show(stack.peek().pause().stop(), false);
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Runs what is due: started activities and services, finished activities. */
    private void settle() throws Exception {
        ShadowApplication shadow = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadow.getNextStartedActivity();
            Intent service = shadow.getNextStartedService();
            if (service != null && service.getComponent() != null) {
                // One instance a service, as on a phone: later starts reach its onStartCommand.
                ServiceController<? extends Service> running = services.get(service.getComponent().getClassName());
                if (running == null) {
                    @SuppressWarnings("unchecked")
                    Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
                    running = Robolectric.buildService(cls, service).create();
                    services.put(service.getComponent().getClassName(), running);
                }
                running.withIntent(service).startCommand(0, ++startId);
            }
            Intent stopped = shadow.getNextStoppedService();
            ServiceController<? extends Service> ended = stopped == null || stopped.getComponent() == null ? null : services.remove(stopped.getComponent().getClassName());
            if (ended != null) ended.destroy();
            if (next != null && next.getComponent() != null) start(next);
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (!c.get().isFinishing()) continue;
                boolean top = c == stack.peek();
                stack.remove(c);
                if (top) {
                    c.pause().stop();
                    if (!stack.isEmpty()) show(stack.peek().restart().resume(), true);
                }
                c.destroy();
            }
            org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = org.robolectric.Shadows.shadowOf(top()).getLastRequestedPermission();
            if (asked != null && asked != answered) {
                // The system's permission prompt: the user allows.
                answered = asked;
                shadow.grantPermissions(asked.requestedPermissions);
                top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
                continue;
            }
            if (next == null && service == null && stopped == null) break;
        }
        if (stack.isEmpty()) {
            System.out.println("(the app closed)");
            System.exit(0);
        }
    }

    /** A covered activity's window is hidden, as the system does. */
    private static void show(ActivityController<? extends Activity> c, boolean shown) {
        c.get().getWindow().getDecorView().setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** Root views of every window, topmost last (activities, dialogs, popups). */
    @SuppressWarnings("unchecked")
    private List<View> roots() throws Exception {
        Class<?> g = Class.forName("android.view.WindowManagerGlobal");
        Field f = g.getDeclaredField("mViews");
        f.setAccessible(true);
        List<View> views = new ArrayList<>((List<View>) f.get(g.getMethod("getInstance").invoke(null)));
        views.removeIf(v -> !v.isShown());
        // Windows stacked as shown: activities under their dialogs and popups.
        views.sort(Comparator.comparingInt(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type));
        return views;
    }

    private View find(String key) throws Exception {
        List<View> roots = roots();
        int id = top().getResources().getIdentifier(key, "id", top().getPackageName());
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = id != 0 ? roots.get(i).findViewById(id) : null;
            if (v == null) v = byText(roots.get(i), key);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view '" + key + "' on the screen");
    }

    private static View byText(View v, String text) {
        if (!onScreen(v)) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The field itself, or the first one inside a compound field view. */
    private static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static void click(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    private void shot(String file) throws Exception {
        View screen = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots()) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void print(String step) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (View root : roots()) texts(root, sb);
        System.out.println("== " + step + " -> " + top().getClass().getSimpleName() + "\n" + sb);
        System.out.flush();
    }

    /** Shown and inside the window (pages of a pager that are off to the side are not). */
    private static boolean onScreen(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    private static void texts(View v, StringBuilder sb) {
        if (!onScreen(v)) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                String name = "";
                try { if (v.getId() > 0) name = v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException ignored) { }
                sb.append("  [").append(name).append("] ").append(t.toString().replace('\n', ' ')).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
