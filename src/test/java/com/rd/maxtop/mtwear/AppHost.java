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
 * {@code shot <file.png>}, {@code location <lat> <lng>} (a GPS fix), {@code hold <id> [ms]}, {@code quit}; the
 * phone's parts and other apps: {@code wheel}, {@code camera}, {@code walk}, {@code contact}, {@code nfc}, {@code account}
 * (README). After each step it prints the screen's visible text; when the app's last screen closes, the run ends.
 * Not part of the test suite (surefire excludes it); the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = {AppHost.PhoneCalls.class, AppHost.Browser.class})
public class AppHost {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;
    private Object answered;
    private long fixTime = System.currentTimeMillis();
    private android.location.Location lastFix;

    @Test
    public void run() throws Exception {
        try {
            steps();
        } catch (AppClosed closed) {
            System.out.println("== app closed");
        }
    }

    /** Thrown by settle once the app's last activity has finished: the run ends. */
    private static class AppClosed extends Error { }

    private void steps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        phoneParts();
        // The phone's media player plays what it is given (speech, ringtones), a second each. A looping sound
        // starts over just before its end (position 0 now): the shadow's own restart at the end posts the next
        // end twice, doubling its events each round, so a wait during an alarm would never end.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            org.robolectric.shadows.ShadowMediaPlayer.MediaInfo info = new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo();
            info.scheduleEventAtOffset(info.duration - 1, (player, shadow) -> {
                if (player.isLooping()) { shadow.setCurrentPosition(0); shadow.setCurrentPosition(-shadow.getCurrentPositionRaw()); }
            });
            return info;
        });
        if (System.getProperty("vendor.api.url") == null) {
            // The server stand-in, in-process, unless -Dvendor.api.url names one already running.
            String url = new stubs.server.VendorServer(new java.io.File(System.getProperty("server.data", "stubs/server-data")),
                    java.nio.file.Files.createTempDirectory("vendor-server").toFile()).start(0).getUrl();
            for (String key : new String[] {"vendor.api.url", "aigc.api.url", "vendor.help.url", "tts.api.url"}) System.setProperty(key, url);
        }
        String[] watch = System.getProperty("watch", "").split(",");
        if (watch.length >= 2) {
            // -Dwatch=NAME,MAC[,KIND]: the watch stand-in is switched on and advertises once a second;
            // -Dwatch.records=FILE gives it the user's records (WatchStandIn.load's lines). Kinds:
            // ai: a Jieli watch with the AI chat and AI face apps; the say step speaks on it.
            // realtek|jieli: a watch that takes dials and firmware: the Nordic-protocol (Realtek) watch,
            // or a Jieli watch (firmware platform 4) without the AI apps.
            // alipay: the Nordic-protocol watch with the Alipay agent (feature bit 25); its MAC must be
            // listed in the server data's system/alipay_macs.txt; the watch alipay step.
            // mtk: a MediaTek watch (stubs.watch.MtkWatch), bound through the MTK SDK stand-in.
            String kind = watch.length > 2 ? watch[2] : "";
            stubs.watch.WatchStandIn stand = watchStandIn = (kind.equals("ai") || kind.equals("jieli")
                    ? new stubs.watch.JieliAiWatch(app, watch[0], watch[1]) : kind.equals("mtk") ? new stubs.watch.MtkWatch(app, watch[0], watch[1])
                    : new stubs.watch.WatchStandIn(app, watch[0], watch[1])).powerOn();
            stand.features |= 1L << 13 | 1L << 14; // shows weather, takes calls over BLE
            // heart check, address book, cycle, medicine, QR codes (and their app list), NFC cards
            stand.features |= 1L << 10 | 1L << 11 | 1L << 15 | 1L << 16 | 1L << 18 | 1L << 23 | 1L << 39;
            if (kind.equals("realtek") || kind.equals("jieli")) stand.features = stand.features & ~(3L << 32) | 1L << 12; // dials; no AI apps
            if (kind.equals("realtek")) stand.firmwarePlatform = 3; // the Realtek upgrade path; pairs classic Bluetooth for calls
            if (kind.equals("jieli")) stand.firmwarePlatform = 4; // the Jieli upgrade path
            if (kind.equals("alipay")) stand.features |= 1L << 25;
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
                    case "wait": for (long ms = Long.parseLong(w[1]); ms > 0; ms -= 1000) { pass(Math.min(ms, 1000)); settle(); } break; // services started meanwhile run
                    case "hold": hold(find(w[1]), w.length > 2 ? Long.parseLong(w[2]) : 1500); break;
                    case "shot": shot(w[1]); break;
                    case "location": location(Double.parseDouble(w[1]), Double.parseDouble(w[2])); break;
                    case "notify": notifyPosted(w[1], w.length > 2 ? w[2] : ""); break;
                    case "call": call(w[1]); break;
                    case "sms": sms(w[1], w.length > 2 ? w[2] : ""); break;
                    case "watch": watchAction(w.length > 1 ? w[1] : "", w.length > 2 ? w[2] : ""); break;
                    case "altitude": altitude(line); break;
                    case "say": say(line.substring(3).trim()); break;
                    case "scroll": scroll(w.length > 1 ? w[1] : "down"); break;
                    case "photo": photo(line.substring(5).trim()); break;
                    case "choose": click(nth(w[1], Integer.parseInt(w[2]))); break;
                    case "wheel": wheel(find(w[1]), w[2]); break;
                    case "camera": camera(line.substring(6).trim()); break;
                    case "walk": walk(Integer.parseInt(w[1])); break;
                    case "contact": contact(w[1], w.length > 2 ? w[2] : ""); break;
                    case "nfc": nfc(w[1]); break;
                    case "account": account(w[1]); break;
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

    /** scroll [down|up]: a swipe over the largest list of the topmost window moves it by most of its height. */
    private void scroll(String way) throws Exception {
        int dir = way.equals("up") ? -1 : 1;
        List<View> roots = roots();
        View list = null;
        for (int i = roots.size() - 1; i >= 0 && list == null; i--) list = scrollable(roots.get(i), dir, null);
        if (list == null) throw new IllegalArgumentException("nothing on the screen scrolls " + way);
        list.scrollBy(0, dir * list.getHeight() * 3 / 4);
    }

    private static View scrollable(View v, int dir, View best) {
        if (!onScreen(v)) return best;
        if (v.canScrollVertically(dir) && (best == null || v.getWidth() * v.getHeight() > best.getWidth() * best.getHeight())) best = v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) best = scrollable(((ViewGroup) v).getChildAt(i), dir, best);
        return best;
    }

    /** choose ID N: the n-th (from 1) of the views with this id on the screen, e.g. a list's items (colours, places). */
    private View nth(String key, int n) throws Exception {
        int id = top().getResources().getIdentifier(key, "id", top().getPackageName());
        List<View> found = new ArrayList<>();
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0 && found.isEmpty(); i--) withId(roots.get(i), id, found);
        if (n < 1 || n > found.size()) throw new IllegalArgumentException(found.size() + " views '" + key + "' on the screen");
        return found.get(n - 1);
    }

    private static void withId(View v, int id, List<View> found) {
        if (!onScreen(v)) return;
        if (v.getId() == id) found.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) withId(((ViewGroup) v).getChildAt(i), id, found);
    }

    /**
     * photo FILE: the picture is saved in the phone's gallery, as a camera app saves one: a new
     * media store entry (Robolectric's media provider) that the file is written to, with the
     * columns the system's media scanner fills (media type, bucket, size); the app's picker
     * (PictureSelector) lists it.
     */
    private void photo(String path) throws Exception {
        java.io.File file = new java.io.File(path);
        android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(file.getPath(), size);
        if (size.outWidth <= 0) throw new IllegalArgumentException("not a picture: " + path);
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(android.provider.MediaStore.MediaColumns.MIME_TYPE, size.outMimeType);
        values.put(android.provider.MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera/");
        android.net.Uri uri = resolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (java.io.OutputStream out = resolver.openOutputStream(uri)) {
            out.write(java.nio.file.Files.readAllBytes(file.toPath()));
        }
        long now = System.currentTimeMillis() / 1000;
        values.clear();
        values.put(android.provider.MediaStore.Files.FileColumns.MEDIA_TYPE, android.provider.MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        values.put(android.provider.MediaStore.MediaColumns.BUCKET_ID, "DCIM/Camera".hashCode());
        values.put(android.provider.MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Camera");
        values.put(android.provider.MediaStore.MediaColumns.WIDTH, size.outWidth);
        values.put(android.provider.MediaStore.MediaColumns.HEIGHT, size.outHeight);
        values.put(android.provider.MediaStore.MediaColumns.SIZE, file.length());
        values.put(android.provider.MediaStore.MediaColumns.DATE_ADDED, now);
        values.put(android.provider.MediaStore.MediaColumns.DATE_MODIFIED, now);
        resolver.update(uri, values, null, null);
        System.out.println("  phone: gallery holds " + file.getName() + " (" + size.outWidth + "x" + size.outHeight + ")");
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
            if (next != null && android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(next.getAction())) {
                // The system's "draw over other apps" screen: the user switches it on and comes back.
                org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
                stack.peek().pause().stop().restart().resume();
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (!c.get().isFinishing()) continue;
                boolean top = c == stack.peek();
                stack.remove(c);
                if (top) {
                    c.pause().stop();
                    if (!stack.isEmpty()) show(returned(c.get(), stack.peek().restart()).resume(), true);
                }
                c.destroy();
            }
            if (stack.isEmpty()) break;
            if (next != null && next.getComponent() == null) otherApp(next);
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
        if (stack.isEmpty()) throw new AppClosed();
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
        if (v instanceof TextView && shown((TextView) v).toString().trim().equalsIgnoreCase(text)) return v;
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

    /** The words a text view shows: its text, or its hint while it has none. */
    private static CharSequence shown(TextView v) {
        return v.getText().length() > 0 || v.getHint() == null ? v.getText() : v.getHint();
    }

    private static void texts(View v, StringBuilder sb) {
        // Robolectric lays a WebView out with no size: shown is enough.
        if (v instanceof android.webkit.WebView && v.isShown()) sb.append("  [webView] ").append(page((android.webkit.WebView) v)).append('\n');
        if (!onScreen(v)) return;
        if (v instanceof TextView) {
            CharSequence t = shown((TextView) v);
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

    /** What a WebView shows: the text of the app asset or web page it loaded, else its address. */
    private static String page(android.webkit.WebView web) {
        String url = org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl(), asset = "file:///android_asset/";
        if (url == null || !url.startsWith(asset) && !url.startsWith("http")) return String.valueOf(url);
        try (java.io.InputStream in = url.startsWith(asset) ? web.getContext().getAssets().open(url.substring(asset.length())) : new java.net.URL(url).openStream()) {
            return android.text.Html.fromHtml(new String(in.readAllBytes(), "UTF-8"), 0).toString().replaceAll("\\s+", " ").trim();
        } catch (java.io.IOException e) {
            return url + " (" + e + ")";
        }
    }

    // ---- The phone's side and the watch's actions: the notify, call, sms, watch and altitude steps ----

    private stubs.watch.WatchStandIn watchStandIn;
    /** How many of the watch's received commands and the phone's media keys were shown; SMS and notification ids. */
    private int watchShown, keysShown, smsId, posted;
    private int volume = -1;
    private boolean ringing, phoneSet;
    private org.robolectric.shadows.ShadowSmsManager.TextSmsParams smsShown;
    private android.widget.Toast toastShown;
    private boolean paired;
    /** The phone's SMS inbox, newest first. */
    private final List<Object[]> inbox = new ArrayList<>();
    /** The number of the last call or SMS: the watch's quick reply goes to it. */
    private static String lastNumber = "";

    /** Another app's notification is posted: the system hands it to the app's notification listener. */
    private void notifyPosted(String pkg, String titleAndText) throws Exception {
        begin();
        String[] t = titleAndText.split("\\s+", 2);
        android.app.Notification n = new android.app.Notification.Builder(RuntimeEnvironment.getApplication(), "phone")
                .setContentTitle(t[0]).setContentText(t.length > 1 ? t[1] : "").setSmallIcon(android.R.drawable.ic_dialog_info).build();
        String name = com.rd.rdbluetooth.main.AppNotificationListenerService.class.getName();
        if (!services.containsKey(name)) services.put(name, Robolectric.buildService(com.rd.rdbluetooth.main.AppNotificationListenerService.class).create());
        ((android.service.notification.NotificationListenerService) services.get(name).get()).onNotificationPosted(
                new android.service.notification.StatusBarNotification(pkg, pkg, ++posted, null, 0, 0, n,
                        android.os.Process.myUserHandle(), null, System.currentTimeMillis()));
        phoneResult();
    }

    /** call NUMBER: a call rings on the phone; call end: the caller hangs up. */
    private void call(String number) throws Exception {
        begin();
        if (!number.equals("end")) lastNumber = number;
        callState(number.equals("end") ? android.telephony.TelephonyManager.CALL_STATE_IDLE : android.telephony.TelephonyManager.CALL_STATE_RINGING);
        phoneResult();
    }

    /** The phone's call state changes: its call-state listeners and the phone-state broadcast tell the app. */
    private static void callState(int state) {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app.getSystemService(android.telephony.TelephonyManager.class)).setCallState(state, lastNumber);
        String[] names = {android.telephony.TelephonyManager.EXTRA_STATE_IDLE, android.telephony.TelephonyManager.EXTRA_STATE_RINGING,
                android.telephony.TelephonyManager.EXTRA_STATE_OFFHOOK};
        app.sendBroadcast(new Intent(android.telephony.TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(android.telephony.TelephonyManager.EXTRA_STATE, names[state])
                .putExtra(android.telephony.TelephonyManager.EXTRA_INCOMING_NUMBER, lastNumber));
        System.out.println("  phone: call " + (state == 1 ? "ringing from " + lastNumber : state == 2 ? "answered" : "ended"));
    }

    /** The phone's telecom service: a call that the app answers or ends changes the phone's call state. */
    @org.robolectric.annotation.Implements(android.telecom.TelecomManager.class)
    public static class PhoneCalls extends org.robolectric.shadows.ShadowTelecomManager {
        @org.robolectric.annotation.Implementation
        @Override
        protected void acceptRingingCall() {
            callState(android.telephony.TelephonyManager.CALL_STATE_OFFHOOK);
        }

        @org.robolectric.annotation.Implementation
        @Override
        public boolean endCall() {
            callState(android.telephony.TelephonyManager.CALL_STATE_IDLE);
            return true;
        }
    }

    /** A WebView loads what it is given as a browser does: its clients hear the page start, progress and finish. */
    @org.robolectric.annotation.Implements(android.webkit.WebView.class)
    public static class Browser extends org.robolectric.shadows.ShadowWebView {
        @org.robolectric.annotation.Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            performSuccessfulPageLoadClientCallbacks();
            super.loadUrl(url, headers);
        }
    }

    /** An SMS arrives: a new unread row in the phone's SMS store, whose change the app observes. */
    private void sms(String number, String text) throws Exception {
        begin();
        lastNumber = number;
        inbox.add(0, new Object[] {String.valueOf(++smsId), number, "0", text, "1", String.valueOf(System.currentTimeMillis())});
        org.robolectric.fakes.RoboCursor rows = new org.robolectric.fakes.RoboCursor();
        rows.setColumnNames(java.util.Arrays.asList("_id", "address", "read", "body", "thread_id", "date"));
        rows.setResults(inbox.toArray(new Object[0][]));
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        org.robolectric.Shadows.shadowOf(resolver).setCursor(android.net.Uri.parse("content://sms/inbox"), rows);
        resolver.notifyChange(android.net.Uri.parse("content://sms/inbox/" + smsId), null);
        phoneResult();
    }

    /**
     * What the watch does: findphone [stop], camera [shutter|close], music play|pause|prev|next|up|down,
     * answer, reject, reply TEXT (to the last caller or SMS), altitude [stop], away | back (out of range
     * and back), menstrual DATE PERIOD CYCLE, medicine NAME HH:MM..., settings [push] SEX AGE CM KG GOAL
     * (the profile changed on the watch, which sends or pushes its settings). Alone, {@code watch}
     * lists what the watch received since the last look (e.g. a setting just saved).
     */
    private void watchAction(String what, String arg) throws Exception {
        stubs.watch.WatchStandIn watch = watchStandIn;
        if (watch == null) throw new IllegalStateException("no watch: start with -Dwatch=NAME,MAC");
        if (!what.isEmpty()) begin();
        switch (what) {
            case "": break;
            case "findphone": watch.findPhone(!arg.equals("stop")); break;
            case "camera": watch.camera(arg.equals("shutter") ? 2 : arg.equals("close") ? 0 : 1); break;
            case "music": watch.musicKey(java.util.Arrays.asList("play", "pause", "prev", "next", "up", "down").indexOf(arg) + 1); break;
            case "answer": watch.callAction(1); break;
            case "reject": watch.callAction(0); break;
            case "reply": watch.smsQuickReply(lastNumber, arg); break;
            case "altitude": watch.altitudeRequest(!arg.equals("stop")); break;
            case "faces": faces(watch); break;
            case "alipay": alipay(watch, arg); break;
            case "away": case "back": case "menstrual": case "medicine": case "settings": watch.act(what, arg); break;
            case "sos": ((stubs.watch.MtkWatch) watch).offerSosContacts(); break;
            case "time": ((stubs.watch.MtkWatch) watch).readPhoneTime(); break;
            default: throw new IllegalArgumentException("unknown watch action: " + what);
        }
        phoneResult();
    }

    /** watch faces: the faces, face pictures and firmware the watch holds, as it shows them. */
    private static void faces(stubs.watch.WatchStandIn watch) {
        for (Map.Entry<Integer, byte[]> f : watch.faceFiles.entrySet()) System.out.println("  watch: face " + f.getKey() + ", " + face(f.getValue()));
        for (Map.Entry<String, byte[]> f : watch.jieli.faces.entrySet()) {
            System.out.println("  watch: face " + f.getKey() + (f.getKey().equals(watch.jieli.currentFace) ? " (shown), " : ", ") + face(f.getValue()));
        }
        for (Map.Entry<Integer, byte[]> p : watch.pictures.entrySet()) System.out.println("  watch: picture kind " + p.getKey() + ", " + p.getValue().length + " bytes");
        for (Map.Entry<String, byte[]> r : watch.jieli.resources.entrySet()) System.out.println("  watch: resource " + r.getKey() + ", " + r.getValue().length + " bytes");
        StringBuilder images = new StringBuilder();
        for (Map.Entry<Integer, Integer> i : watch.dfu.images.entrySet()) {
            int v = i.getValue();
            images.append(" image ").append(i.getKey()).append(' ').append(v >>> 24).append('.').append(v >> 16 & 0xFF).append('.').append(v >> 8 & 0xFF).append('.').append(v & 0xFF);
        }
        System.out.println("  watch: firmware " + watch.firmwareVersion + ", Realtek" + images + ", Jieli " + watch.jieli.versionName
                + (watch.jieli.firmware == null ? "" : ", " + watch.jieli.firmware.length + " bytes of firmware received"));
    }

    /** A face file's widgets: type, place, size and the colour at the centre of its picture. */
    private static String face(byte[] file) {
        stubs.watch.WatchFace face;
        try {
            face = stubs.watch.WatchFace.read(file);
        } catch (RuntimeException e) {
            return file.length + " bytes (the dial's own file)";
        }
        StringBuilder sb = new StringBuilder("id " + face.id + ":");
        for (stubs.watch.WatchFace.Widget w : face.widgets) {
            sb.append(" widget ").append(w.type).append(" at ").append(w.x).append(',').append(w.y).append(' ').append(w.width).append('x').append(w.height);
            android.graphics.Bitmap image = w.image();
            if (image != null) sb.append(String.format(" #%06X", image.getPixel(image.getWidth() / 2, image.getHeight() / 2) & 0xFFFFFF));
            sb.append(';');
        }
        return sb.toString();
    }

    /** altitude LAT LNG METRES: a GPS fix with its altitude. */
    private void altitude(String line) throws Exception {
        begin();
        String[] a = line.split("\\s+");
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(a[1]));
        fix.setLongitude(Double.parseDouble(a[2]));
        fix.setAltitude(Double.parseDouble(a[3]));
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager.class)).simulateLocation(fix);
        phoneResult();
    }

    /** Before a phone or watch step: the phone's SIM and music volume (once); what the watch had received is seen. */
    private void begin() {
        android.media.AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(android.media.AudioManager.class);
        if (!phoneSet) {
            phoneSet = true;
            // The phone's SIM, which the SMS manager sends with (Robolectric has no telephony service to ask).
            org.robolectric.util.ReflectionHelpers.setField(android.telephony.SmsManager.getDefault(), "mSubId", 1);
            toastShown = org.robolectric.shadows.ShadowToast.getLatestToast();
            audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC) / 2, 0);
            volume = audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC);
        }
        watchShown = watchStandIn == null ? 0 : watchStandIn.received.size();
    }

    /** Lets the app act for a second, then prints what reached the watch and what the phone did. */
    private void phoneResult() throws Exception {
        pass(1000);
        settle();
        for (; watchStandIn != null && watchShown < watchStandIn.received.size(); watchShown++) {
            System.out.println("  watch got: " + describe(watchStandIn.received.get(watchShown)));
        }
        Application context = RuntimeEnvironment.getApplication();
        if (watchStandIn instanceof stubs.watch.MtkWatch) mtkResult((stubs.watch.MtkWatch) watchStandIn);
        if (ringing != app.audio3.RingtonePlayer.getInstance().isPlaying()) {
            System.out.println("  phone: ringtone " + ((ringing = !ringing) ? "playing" : "stopped"));
        }
        android.media.AudioManager audio = context.getSystemService(android.media.AudioManager.class);
        List<android.view.KeyEvent> keys = org.robolectric.Shadows.shadowOf(audio).getDispatchedMediaKeyEvents();
        for (; keysShown < keys.size(); keysShown++) {
            if (keys.get(keysShown).getAction() == android.view.KeyEvent.ACTION_DOWN) {
                int code = keys.get(keysShown).getKeyCode();
                String name = String.valueOf(code);
                for (Field f : android.view.KeyEvent.class.getFields()) if (f.getName().startsWith("KEYCODE_") && f.getInt(null) == code) name = f.getName();
                System.out.println("  phone: media key " + name);
            }
        }
        int now = audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC);
        if (volume >= 0 && now != volume) System.out.println("  phone: music volume " + now);
        volume = now;
        org.robolectric.shadows.ShadowSmsManager.TextSmsParams sent =
                org.robolectric.Shadows.shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams();
        if (sent != null && sent != smsShown) {
            smsShown = sent;
            System.out.println("  phone: SMS sent to " + sent.getDestinationAddress() + ": " + sent.getText());
        }
        if (!paired && watchStandIn != null && android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice(watchStandIn.mac).getBondState()
                == android.bluetooth.BluetoothDevice.BOND_BONDED) {
            paired = true;
            System.out.println("  phone: paired with " + watchStandIn.name + " over classic Bluetooth (calls)");
        }
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast != null && toast != toastShown) {
            toastShown = toast;
            System.out.println("  phone: toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    private int mtkRead;
    private boolean antiLost;

    /** On an MTK watch: what it read from the phone's GATT servers, the SOS contacts the app read, the anti-lost alert. */
    private void mtkResult(stubs.watch.MtkWatch watch) {
        for (; mtkRead < watch.phoneRead.size(); mtkRead++) System.out.println("  watch read: " + watch.phoneRead.get(mtkRead));
        app.sos.SosController sos = app.sos.SosController.instance;
        if (sos != null && !sos.contacts.isEmpty()) {
            for (Map.Entry<Integer, java.util.HashMap<Integer, app.sos.ContactEntry>> key : sos.contacts.entrySet())
                for (Map.Entry<Integer, app.sos.ContactEntry> c : key.getValue().entrySet())
                    if (c.getValue() != null) System.out.println("  app: SOS contact " + key.getKey() + "/" + c.getKey() + ": " + c.getValue().name + " " + c.getValue().number);
            sos.contacts.clear();
        }
        app.proximity.AlertHandler alerter = app.proximity.FmpGattServer.instance == null ? null : app.proximity.FmpGattServer.getListener(app.proximity.FmpGattServer.instance);
        boolean sounding = alerter instanceof app.proximity.DefaultAlerter && ((app.proximity.DefaultAlerter) alerter).mediaPlayer != null
                && ((app.proximity.DefaultAlerter) alerter).mediaPlayer.isPlaying();
        if (sounding != antiLost) System.out.println("  phone: anti-lost alert " + ((antiLost = sounding) ? "sounding" : "stopped"));
    }

    /** A command's group, command and bytes in hex, and its text where it holds UTF-16LE text. */
    private static String describe(stubs.watch.WatchStandIn.Command c) {
        if (c instanceof stubs.watch.MtkWatch.Message) return c.toString();
        StringBuilder sb = new StringBuilder(String.format("%02X %02X :", c.group, c.cmd));
        if (c.group == 0x0A && c.cmd == 0x1C && c.data.length > 2) {
            return sb + String.format(" %02X %02X", c.data[0], c.data[1]) + "  \"" + new String(c.data, 2, c.data.length - 2, java.nio.charset.StandardCharsets.UTF_8) + "\"";
        }
        for (byte b : c.data) sb.append(String.format(" %02X", b));
        for (int from = 0; from < 2 && c.data.length - from >= 4; from++) {
            String s = new String(c.data, from, (c.data.length - from) & ~1, java.nio.charset.StandardCharsets.UTF_16LE);
            long ascii = s.chars().filter(ch -> ch >= 0x20 && ch < 0x7F).count();
            if (s.chars().noneMatch(ch -> Character.isISOControl(ch) || ch == 0xFFFD) && ascii * 2 >= s.length()) return sb + "  \"" + s + "\"";
        }
        return sb.toString();
    }

    // ---- The Alipay agent: the watch alipay step ----

    /** The states the app's agent session went through (ZaltaVoManager's listener), not yet printed. */
    private final List<String> alipayStates = new ArrayList<>();

    /**
     * watch alipay needfetch | state N | JSON: the watch's agent sends its FGS status "needfetch",
     * reports certification state N (01 15), or sends the JSON as an agent frame (0A 1D). Then what
     * the app sent back to the watch and the states of its agent session are printed.
     */
    private void alipay(stubs.watch.WatchStandIn watch, String arg) throws Exception {
        watchAlipayStates();
        if (arg.startsWith("state")) {
            watch.alipayCertState(Integer.parseInt(arg.substring(5).trim()));
        } else {
            String json = arg.equals("needfetch") ? "{\"sid\":\"FGS\",\"id\":\"1\",\"data\":{\"tripplestatus\":\"needfetch\"}}" : arg;
            watch.alipayFrame(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        phoneResult();
        watchAlipayStates();
        app.zaltavo.ZaltaVoManager m = app.zaltavo.ZaltaVoManager.getInstance();
        for (String state : alipayStates) System.out.println("  app: alipay " + state);
        alipayStates.clear();
        System.out.println("  app: alipay session " + (m.transport == null ? "none" : m.isConnected() ? "in progress" : "open")
                + (m.needCertificate ? ", certificate needed" : "") + "; watch's MAC written: " + watch.alipayMac);
    }

    /** Puts a recorder in front of the listener the app gave the agent session (once per listener). */
    private void watchAlipayStates() {
        app.zaltavo.ZaltaVoManager m = app.zaltavo.ZaltaVoManager.getInstance();
        app.zaltavo.ZaltaVoManager.ZaltaVoStateListener to = m.stateListener;
        if (to == null || to.getClass().getEnclosingClass() == AppHost.class) return;
        m.setStateListener(new app.zaltavo.ZaltaVoManager.ZaltaVoStateListener() {
            @Override public void onSuccess() { alipayStates.add("success"); to.onSuccess(); }
            @Override public void onFailure() { alipayStates.add("failure"); to.onFailure(); }
            @Override public void onNeedFetch() { alipayStates.add("needFetch"); to.onNeedFetch(); }
        });
    }

    // ---- The watch's voice: the say step ----

    /**
     * say WORDS: the AI watch's microphone hears the words, a question to the AI chat; say face
     * WORDS: the prompt of an AI face (the watch then asks for the face and puts it on). Time
     * passes while it speaks; then what the app showed on the watch is printed.
     */
    private void say(String words) throws InterruptedException {
        if (!(watchStandIn instanceof stubs.watch.JieliAiWatch)) {
            System.out.println("! say: the watch has no microphone here (-Dwatch=NAME,MAC,ai)");
            return;
        }
        stubs.watch.JieliAiWatch ai = (stubs.watch.JieliAiWatch) watchStandIn;
        int chats = ai.chatMessages().size(), states = ai.faceStates().size();
        ai.say(words);
        pass(stubs.watch.JieliAiWatch.voice(words).length / 32 + 2000);
        for (String m : ai.chatMessages().subList(chats, ai.chatMessages().size())) System.out.println("  watch: chat " + m);
        for (String m : ai.faceStates().subList(states, ai.faceStates().size())) System.out.println("  watch: AI face " + m);
        if (words.startsWith("face ")) {
            // The face is made and put on the watch: time passes until the watch shows a new face (a minute at most).
            byte[] shown = ai.jieli.currentFace == null ? null : ai.jieli.faces.get(ai.jieli.currentFace);
            for (int i = 0; i < 600 && (ai.jieli.currentFace == null || ai.jieli.faces.get(ai.jieli.currentFace) == shown); i++) pass(100);
            stubs.watch.WatchFace face = ai.jieli.currentFace == null ? null : ai.jieli.face(ai.jieli.currentFace);
            if (face != null && ai.jieli.faces.get(ai.jieli.currentFace) != shown) {
                android.graphics.Bitmap bg = face.widget("11") == null ? null : face.widget("11").image();
                System.out.println("  watch: shows face " + ai.jieli.currentFace + (bg == null ? "" : ", its background the AI picture "
                        + bg.getWidth() + "x" + bg.getHeight()));
            }
        }
    }

    // ---- The phone's own parts and other apps: the wheel, camera, walk, contact, nfc and account steps ----

    /** The phone's step counter since boot; the phone's contacts, newest last. */
    private int stepsSinceBoot = 1000;
    private final List<android.net.Uri> contacts = new ArrayList<>();
    /** The sensor listeners that heard the step counter's first reading. */
    private List<android.hardware.SensorEventListener> counted;

    /** The phone's back camera, motion and step sensors, and NFC (switched on). */
    private static void phoneParts() {
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        android.hardware.SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(android.hardware.SensorManager.class);
        for (int type : new int[] {android.hardware.Sensor.TYPE_ACCELEROMETER, android.hardware.Sensor.TYPE_STEP_COUNTER, android.hardware.Sensor.TYPE_STEP_DETECTOR}) {
            org.robolectric.Shadows.shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(type));
        }
        org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(true);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
        org.robolectric.Shadows.shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
    }

    /**
     * wheel ID +N|-N|VALUE: a finger drags the wheel picker by N rows (+ down the list) or to the
     * row showing VALUE, slowly enough not to fling, and lifts; the wheel settles and reports it.
     */
    private static void wheel(View v, String to) throws InterruptedException {
        if (!(v instanceof com.rd.rdutils.view.pickerview.LoopView)) throw new IllegalArgumentException("not a wheel");
        com.rd.rdutils.view.pickerview.LoopView wheel = (com.rd.rdutils.view.pickerview.LoopView) v;
        List<String> items = org.robolectric.util.ReflectionHelpers.getField(wheel, "items");
        int at = items.indexOf(to);
        for (int i = 0; i < items.size() && at < 0; i++) if (items.get(i).replaceFirst("^0+(?=.)", "").equals(to)) at = i; // 7 for 07
        if (!to.matches("[+-]\\d+") && at < 0) throw new IllegalArgumentException("the wheel shows no '" + to + "' (" + items + ")");
        int rows = to.matches("[+-]\\d+") ? Integer.parseInt(to.replace("+", "")) : at - wheel.getSelectedItem();
        float row = (Float) org.robolectric.util.ReflectionHelpers.callInstanceMethod(wheel, "itemHeight");
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f, end = y - rows * row;
        long down = android.os.SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pass(30);
            wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE, x, y + (end - y) * i / 10, 0));
        }
        pass(200); // the finger rests before it lifts: no fling
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE, x, end, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, end, 0));
        System.out.println("  phone: wheel on " + items.get(wheel.getSelectedItem()));
    }

    /**
     * camera FILE: the picture is held before the phone's camera: the open camera's preview frames
     * (NV21 at its preview size) show it, centred on white, for a second.
     */
    private void camera(String path) throws Exception {
        android.hardware.Camera cam = null;
        for (View root : roots()) cam = cam != null ? cam : cameraOf(root);
        if (cam == null) throw new IllegalStateException("no camera is open on the screen");
        android.hardware.Camera.Size size = cam.getParameters().getPreviewSize();
        Bitmap picture = android.graphics.BitmapFactory.decodeFile(path);
        if (picture == null) throw new IllegalArgumentException("not a picture: " + path);
        Bitmap frame = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(android.graphics.Color.WHITE);
        float scale = Math.min(1f, Math.min(size.width * 0.8f / picture.getWidth(), size.height * 0.8f / picture.getHeight()));
        int w = (int) (picture.getWidth() * scale), h = (int) (picture.getHeight() * scale);
        canvas.drawBitmap(picture, null, new Rect((size.width - w) / 2, (size.height - h) / 2, (size.width + w) / 2, (size.height + h) / 2), null);
        int[] argb = new int[size.width * size.height];
        frame.getPixels(argb, 0, size.width, 0, 0, size.width, size.height);
        byte[] nv21 = new byte[argb.length * 3 / 2];
        for (int j = 0; j < size.height; j++) {
            for (int i = 0; i < size.width; i++) {
                int c = argb[j * size.width + i], r = c >> 16 & 0xFF, g = c >> 8 & 0xFF, b = c & 0xFF;
                nv21[j * size.width + i] = (byte) Math.max(0, Math.min(255, ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16));
                if ((j & 1) == 0 && (i & 1) == 0) {
                    int uv = argb.length + (j / 2) * size.width + i;
                    nv21[uv] = (byte) Math.max(0, Math.min(255, ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128));
                    nv21[uv + 1] = (byte) Math.max(0, Math.min(255, ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128));
                }
            }
        }
        System.out.println("  phone: the camera sees " + new java.io.File(path).getName());
        for (int i = 0; i < 10 && org.robolectric.Shadows.shadowOf(cam).isPreviewing(); i++) {
            org.robolectric.Shadows.shadowOf(cam).invokePreviewCallback(nv21);
            pass(100);
        }
    }

    private static android.hardware.Camera cameraOf(View v) {
        if (v instanceof com.rd.android.cameraview.CameraView && ((com.rd.android.cameraview.CameraView) v).camera != null) {
            return ((com.rd.android.cameraview.CameraView) v).camera;
        }
        android.hardware.Camera found = null;
        for (int i = 0; v instanceof ViewGroup && found == null && i < ((ViewGroup) v).getChildCount(); i++) found = cameraOf(((ViewGroup) v).getChildAt(i));
        return found;
    }

    /**
     * walk N: the user walks (runs, 3 steps a second) N steps with the phone: its step counter
     * reports the steps since boot as they come, its accelerometer swings every 250 ms.
     */
    private void walk(int n) throws InterruptedException {
        android.hardware.SensorManager sm = RuntimeEnvironment.getApplication().getSystemService(android.hardware.SensorManager.class);
        org.robolectric.shadows.ShadowSensorManager sensors = org.robolectric.Shadows.shadowOf(sm);
        android.hardware.Sensor counter = sm.getDefaultSensor(android.hardware.Sensor.TYPE_STEP_COUNTER), motion = sm.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER);
        if (!sensors.getListeners().equals(counted)) {
            // A listener new to the counter hears its reading first, as on registration.
            counted = new ArrayList<>(sensors.getListeners());
            float[] reading = {stepsSinceBoot};
            sensors.sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder(counter, reading).setTimestamp(android.os.SystemClock.elapsedRealtimeNanos()).build(), counter);
        }
        for (int done = 0, swing = 0; done < n; ) {
            for (int i = 0; i < 4; i++, swing ^= 1) {
                pass(250);
                float[] a = {0, swing == 0 ? 4.8f : 14.8f, 0};
                sensors.sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder(motion, a).setTimestamp(android.os.SystemClock.elapsedRealtimeNanos()).build(), motion);
            }
            int k = Math.min(3, n - done);
            done += k;
            stepsSinceBoot += k;
            float[] steps = {stepsSinceBoot};
            sensors.sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder(counter, steps).setTimestamp(android.os.SystemClock.elapsedRealtimeNanos()).build(), counter);
        }
        System.out.println("  phone: walked " + n + " steps (step counter " + stepsSinceBoot + ")");
    }

    /** contact NAME NUMBER: a contact is added to the phone's address book (its phone-number row). */
    private void contact(String name, String number) {
        android.net.Uri uri = android.net.Uri.parse("content://com.android.contacts/data/" + (contacts.size() + 1));
        org.robolectric.fakes.RoboCursor row = new org.robolectric.fakes.RoboCursor();
        row.setColumnNames(java.util.Arrays.asList(android.provider.ContactsContract.Contacts.DISPLAY_NAME, android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER));
        row.setResults(new Object[][] {{name.replace('_', ' '), number}});
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(uri, row);
        contacts.add(uri);
        System.out.println("  phone: contacts hold " + name.replace('_', ' ') + " " + number);
    }

    /**
     * nfc UID: a card (an NFC-A tag with this UID) is held to the phone; the system delivers it to
     * the activity that asked for tags in the foreground (onNewIntent with ACTION_TAG_DISCOVERED).
     */
    private void nfc(String uidHex) throws Exception {
        android.nfc.NfcAdapter adapter = android.nfc.NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication());
        Activity reader = org.robolectric.Shadows.shadowOf(adapter).getEnabledActivity();
        ActivityController<? extends Activity> to = null;
        for (ActivityController<? extends Activity> c : stack) if (c.get() == reader && reader == top()) to = c;
        if (to == null) {
            System.out.println("  phone: the card is read by no app (no screen of the app asks for tags)");
            return;
        }
        byte[] uid = new java.math.BigInteger("1" + uidHex, 16).toByteArray();
        uid = java.util.Arrays.copyOfRange(uid, 1, uid.length);
        android.os.Bundle nfcA = new android.os.Bundle();
        nfcA.putShort("sak", (short) 0x08);
        nfcA.putByteArray("atqa", new byte[] {0x04, 0x00});
        android.nfc.Tag tag = null;
        for (java.lang.reflect.Method m : android.nfc.Tag.class.getMethods()) {
            // Tag.createMockTag(id, techs, extras[, cookie]): the tag as the phone's NFC service reports it.
            if (m.getName().equals("createMockTag")) tag = (android.nfc.Tag) m.invoke(null, m.getParameterCount() == 3
                    ? new Object[] {uid, new int[] {1}, new android.os.Bundle[] {nfcA}} : new Object[] {uid, new int[] {1}, new android.os.Bundle[] {nfcA}, 0L});
        }
        Intent intent = new Intent(org.robolectric.Shadows.shadowOf(org.robolectric.Shadows.shadowOf(adapter).getIntent()).getSavedIntent())
                .setAction(android.nfc.NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(android.nfc.NfcAdapter.EXTRA_TAG, tag).putExtra(android.nfc.NfcAdapter.EXTRA_ID, uid);
        System.out.println("  phone: NFC card " + uidHex.toUpperCase() + " read");
        to.newIntent(intent);
    }

    /** account EMAIL: the user picks this account in the Google and Facebook sign-in (else they cancel). */
    private static void account(String email) {
        String name = email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@'));
        String id = Long.toString(email.hashCode() & 0xFFFFFFFFL);
        com.google.android.gms.auth.api.signin.GoogleSignIn.setTestAccount(
                new com.google.android.gms.auth.api.signin.GoogleSignInAccount(id, email, name, "", null));
        com.facebook.login.LoginManager.setTestUserId(id);
        System.out.println("  phone: signed in to Google and Facebook as " + email);
    }

    /** A finished activity's result goes back to the activity (or fragment) that started it for one. */
    private static ActivityController<? extends Activity> returned(Activity done, ActivityController<? extends Activity> caller) {
        Object started;
        try {
            started = org.robolectric.util.ReflectionHelpers.callInstanceMethod(org.robolectric.shadow.api.Shadow.extract(
                    ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation()), "getTargetAndRequestCodeForIntent",
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, done.getIntent()));
        } catch (RuntimeException notStarted) {
            return caller;
        }
        if ((int) org.robolectric.util.ReflectionHelpers.getField(started, "requestCode") >= 0) {
            org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(done);
            org.robolectric.Shadows.shadowOf(caller.get()).receiveResult(done.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        }
        return caller;
    }

    /**
     * An intent for another app: the share sheet prints what is shared; the contacts picker returns
     * the newest phone contact; the sign-in service returns the account the user picked (or cancels).
     */
    private void otherApp(Intent intent) throws Exception {
        Intent sent = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        if (sent != null && Intent.ACTION_SEND.equals(sent.getAction())) {
            android.net.Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            StringBuilder what = new StringBuilder("  phone: share sheet: " + sent.getType());
            if (sent.getStringExtra(Intent.EXTRA_TEXT) != null) what.append(" text \"").append(sent.getStringExtra(Intent.EXTRA_TEXT)).append('"');
            if (stream != null) {
                android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
                size.inJustDecodeBounds = true;
                try (java.io.InputStream in = top().getContentResolver().openInputStream(stream)) {
                    byte[] bytes = in.readAllBytes();
                    android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length, size);
                    what.append(' ').append(stream).append(", ").append(bytes.length).append(" bytes");
                }
                if (size.outWidth > 0) what.append(", a picture ").append(size.outWidth).append('x').append(size.outHeight);
            }
            System.out.println(what);
        } else if (Intent.ACTION_PICK.equals(intent.getAction()) && String.valueOf(intent.getType()).endsWith("/phone_v2")) {
            boolean any = !contacts.isEmpty();
            System.out.println("  phone: contacts app " + (any ? "returns " + contacts.get(contacts.size() - 1) : "has no contacts: back"));
            org.robolectric.Shadows.shadowOf(top()).receiveResult(intent, any ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                    any ? new Intent().setData(contacts.get(contacts.size() - 1)) : null);
        } else if (com.google.android.gms.auth.api.signin.GoogleSignInClient.ACTION_SIGN_IN.equals(intent.getAction())) {
            boolean picked = com.google.android.gms.auth.api.signin.GoogleSignIn.hasTestAccount();
            System.out.println("  phone: Google sign-in " + (picked ? "with the picked account" : "cancelled"));
            org.robolectric.Shadows.shadowOf(top()).receiveResult(intent, picked ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent());
        }
    }
}
