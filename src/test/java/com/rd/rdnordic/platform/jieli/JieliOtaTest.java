package com.rd.rdnordic.platform.jieli;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.main.BluetoothLeService;

import app.ble.service.BleServiceLauncher;
import app.ble2.BleHelper;
import app.support.BaseContextHelper;
import ble.callback2.OtaListener;
import ble.search.ScanDelegate;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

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

/** A firmware upgrade on a Jieli watch: a firmware file goes to the watch through the app's upgrade manager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JieliOtaTest {
    private static final String MAC = "C0:11:22:33:44:77";
    private Application app;
    private WatchStandIn watch;
    /**
     * Callback labels in the order they arrive. The first must be start and the last finish.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Clears the static managers a previous test left bound to its own app.
        JieliDialPushTest.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        BaseContextHelper.attach(app);
        // Powered on before scanning so it can answer the advertise calls.
        watch = new WatchStandIn(app, "JL Watch", MAC).powerOn();
        ServiceController<BluetoothLeService> service = Robolectric.buildService(BluetoothLeService.class).create();
        List<BleBase> found = new ArrayList<>();
        ScanDelegate scanner = new ScanDelegate();
        scanner.start(found::add);
        // At most 15 rounds of 2 s. An empty result makes found.get(0) throw.
        for (int i = 0; i < 15 && found.isEmpty(); i++) {
            run(1);
            watch.advertise();
            run(1);
        }
        scanner.stop();
        BleServiceLauncher.sendConnect(app, found.get(0));
        // The connect intent that sendConnect started is delivered to this service controller.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        run(10);
        // What the connection does for a watch identified as Jieli: its Jieli characteristics.
        BleHelper.getInstance().setPlatform(4);
        JieliWatchSystemManager.getInstance().init(app, null);
        run(3);
    }

    private static void run(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void aFirmwareFileIsSentToTheWatchAndTheUpgradeEnds() throws Exception {
        byte[] firmware = new byte[2500];
        for (int i = 0; i < firmware.length; i++) {
            firmware[i] = (byte) (i * 7);
        }
        File file = new File(app.getCacheDir(), "jl_firmware.ufw");
        Files.write(file.toPath(), firmware);
        JieliUpgradeManager manager = JieliUpgradeManager.getInstance();
        // Initialised and given 3 s before startOta, so the upgrade starts on a ready manager.
        manager.initUpgrade(app);
        run(3);

        manager.startOta(file.getAbsolutePath(), new OtaListener() {
            @Override
            public void onProgress(int index, String type, float progress) {
                events.add("resource");
            }

            @Override
            public void onProgressRate(int index, float progressRate) {
                events.add("progress");
            }

            @Override
            public void onError(int code, String str) {
                events.add("error");
            }

            @Override
            public void onStartOTA() {
                events.add("start");
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }

            @Override
            public void onPrepared(String filePath, int reTry) {
                events.add("prepared");
            }
        });
        run(5);

        assertArrayEquals(firmware, watch.jieli.firmware);
        assertEquals("start", events.get(0));
        assertTrue(events.contains("progress"));
        assertEquals("finish", events.get(events.size() - 1));
        // The flag has to be cleared once the finish callback has fired.
        assertFalse(manager.isUpgrading());
    }
}
