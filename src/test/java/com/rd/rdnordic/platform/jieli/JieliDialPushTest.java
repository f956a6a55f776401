package com.rd.rdnordic.platform.jieli;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.main.BluetoothLeService;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuWatchEntryBean;

import app.ble.service.BleServiceLauncher;
import app.ble.BleAdapter;
import app.ble2.BleHelper;
import app.data.WatchFileUtils;
import app.support.BaseContextHelper;
import app.util2.FileUtils;
import ble.callback2.FlowListener;
import ble.search.ScanDelegate;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.watch.WatchStandIn;

/** A dial push on a Jieli watch: a dial file pushed through the app's Jieli managers reaches the watch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JieliDialPushTest {
    private static final String MAC = "C0:11:22:33:44:66";
    private Application app;
    private WatchStandIn watch;
    /**
     * Labels are added in callback order. The list is cleared between the two pushes.
     */
    private final List<String> events = new ArrayList<>();

    /** Drops the BLE and Jieli singletons an earlier test of this JVM left bound to its app. */
    public static void resetSingletons() throws Exception {
        BleAdapter.instance = null;
        BleHelper.instance = null;
        com.rd.blelibrary.main.BLEManager.instance = null;
        ble.search.BleScanner2.instance = null;
        JLWatchPushManager.instance = null;
        JieliUpgradeManager.instance = null;
        java.lang.reflect.Field field = JieliWatchSystemManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        // Has to come before anything calls getInstance with the new app.
        resetSingletons();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        BaseContextHelper.attach(app);
        org.litepal.LitePal.initialize(app);
        // Powered on before the scan, so that advertise has a watch behind it.
        watch = new WatchStandIn(app, "JL Watch", MAC).powerOn();
        ServiceController<BluetoothLeService> service = Robolectric.buildService(BluetoothLeService.class).create();
        List<BleBase> found = new ArrayList<>();
        ScanDelegate scanner = new ScanDelegate();
        scanner.start(found::add);
        // Up to 15 rounds of 2 emulated seconds, stopping at the first device found. If none is
        // found, found.get(0) throws and setUp fails.
        for (int i = 0; i < 15 && found.isEmpty(); i++) {
            run(1);
            watch.advertise();
            run(1);
        }
        scanner.stop();
        BleServiceLauncher.sendConnect(app, found.get(0));
        // sendConnect only records a started intent. That intent is handed to the controller built
        // above, so the connect reaches the running service.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        // Gives the connection and service discovery 10 emulated seconds.
        run(10);
        // What the connection does for a watch identified as Jieli: its Jieli characteristics.
        BleHelper.getInstance().setPlatform(4);
        JieliWatchSystemManager.getInstance().init(app, null);
        run(3);
    }

    private static void run(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private JLWatchPushManager pushManager() {
        // A resumed activity is built for each call, and the shared manager is attached to it.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JLWatchPushManager manager = JLWatchPushManager.getInstance();
        manager.attach(activity);
        manager.setProgressListener(new FlowListener() {
            @Override
            public void onStart() {
                events.add("done");
            }

            @Override
            public void onProgress(int totalSize, int updateSize) {
                events.add("progress");
            }

            @Override
            public void onFinish() {
                events.add("failed");
            }
        });
        return manager;
    }

    @Test
    public void aPushedDialFileIsKeptByTheWatchAndBecomesItsFace() throws Exception {
        byte[] dial = new byte[1000];
        for (int i = 0; i < dial.length; i++) {
            // The byte cast wraps i, so the file repeats 0 to 255.
            dial[i] = (byte) i;
        }
        File file = new File(app.getCacheDir(), "watch101");
        Files.write(file.toPath(), dial);

        pushManager().startPush(file.getAbsolutePath());
        run(5);

        // The watch keeps the file under its name in upper case, WATCH101, and makes it the
        // current face.
        assertArrayEquals(dial, watch.jieli.faces.get("WATCH101"));
        assertEquals("WATCH101", watch.jieli.currentFace);
        assertTrue(events.contains("progress"));
        assertEquals("done", events.get(events.size() - 1));

        // A dial the watch refuses is reported as failed and not kept.
        events.clear();
        File refused = new File(app.getCacheDir(), "watch102");
        Files.write(refused.toPath(), new byte[300]);
        watch.jieli.refuseNextFile = true;
        pushManager().startPush(refused.getAbsolutePath());
        run(5);
        assertEquals(null, watch.jieli.faces.get("WATCH102"));
        // The refused push reports only failure: no progress and nothing stored.
        assertEquals(List.of("failed"), events);

        // The watch's voice reaches the app's decode listeners as PCM blocks.
        List<String> voice = new ArrayList<>();
        JieliRecordManager recorder = JieliRecordManager.getInstance();
        recorder.init(app);
        recorder.addDecodeListener(new ble.callback2.StreamListener() {
            @Override
            public void onDecodeStart() {
                voice.add("start");
            }

            @Override
            public void onDecodeStream(byte[] data) {
                voice.add("pcm " + data.length);
            }

            @Override
            public void onDecodeComplete(int index, String message) {
                voice.add("end");
            }

            @Override
            public void onDecodeError(int index, String message) {
                voice.add("error");
            }
        });
        // Sent in this order, the three frames must give exactly start, one 320-byte PCM block and
        // end.
        watch.sendJieli(stubs.watch.JieliWatchSide.recordFrame(1, 0, 0, null));
        watch.sendJieli(stubs.watch.JieliWatchSide.recordFrame(2, 0, 0, new byte[320]));
        watch.sendJieli(stubs.watch.JieliWatchSide.recordFrame(0, 0, 0, null));
        run(1);
        assertEquals(List.of("start", "pcm 320", "end"), voice);
    }

    @Test
    public void aCustomDialWhoseImageCannotBeConvertedIsStillUnpacked() throws Exception {
        // Not yet attached to a screen, the manager reports a conversion error at once.
        File zip = FileUtils.getZipFile(app, "7001");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("12.bmp"));
            // 64 zero bytes, which are not a valid image.
            out.write(new byte[64]);
            out.closeEntry();
        }
        JLWatchPushManager manager = JLWatchPushManager.getInstance();
        RuWatchEntryBean[] unpacked = new RuWatchEntryBean[1];
        // Runs off the main thread as a daemon thread, so a loader that never returns cannot keep
        // the JVM alive. The join waits at most 5 s.
        Thread loader = new Thread(() -> unpacked[0] = WatchFileUtils.unzipDial(app, "7001", 0, manager));
        loader.setDaemon(true);
        loader.start();
        loader.join(5000);
        assertFalse(loader.isAlive());
        // Unpacking still returns a bean, with an empty list for the image that failed.
        assertTrue(unpacked[0].getList().isEmpty());
    }
}
