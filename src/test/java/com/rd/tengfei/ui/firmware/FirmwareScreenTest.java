package com.rd.tengfei.ui.firmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.main.BluetoothLeService;
import com.rd.rdnordic.platform.jieli.JieliDialPushTest;
import com.rd.tengfei.application.RDApplication;

import app.ble.service.BleServiceLauncher;
import app.feature.EventHandler;
import app.support.BaseContextHelper;
import ble.search.ScanDelegate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.watch.WatchStandIn;

/** The firmware upgrade's rule on the upgrade screen: a watch with a low battery is not upgraded. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareScreenTest {
    private static final String MAC = "C0:11:22:33:44:99";
    private Application app;
    private WatchStandIn watch;

    @Before
    public void connectLowBatteryWatch() throws Exception {
        JieliDialPushTest.resetSingletons();
        // Clearing both statics makes the new EventHandler subscribe to a new default bus, not one
        // from an earlier test.
        ReflectionHelpers.setStaticField(EventHandler.class, "instance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        app = RuntimeEnvironment.getApplication();
        BaseContextHelper.attach(app);
        ((RDApplication) app).bleManager = EventHandler.getInstance();
        EventHandler.getInstance().init(app);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        watch = new WatchStandIn(app, "RW01 Watch", MAC).powerOn();
        // Set before the connection, so the battery the watch reports is 10.
        watch.battery = 10;
        ServiceController<BluetoothLeService> service = Robolectric.buildService(BluetoothLeService.class).create();
        List<BleBase> found = new ArrayList<>();
        ScanDelegate scanner = new ScanDelegate();
        scanner.start(found::add);
        // The watch advertises before each 1 s idle, up to 15 times.
        for (int i = 0; i < 15 && found.isEmpty(); i++) {
            watch.advertise();
            run(1);
        }
        scanner.stop();
        BleServiceLauncher.sendConnect(app, found.get(0));
        // Hands the started connect intent to this service instance.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        run(10);
    }

    private static void run(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void aWatchWithALowBatteryIsNotUpgraded() {
        // Confirms the application received the low battery over the connection before the screen
        // opens.
        assertEquals(10, ((RDApplication) app).getBatteryEvent().getBattery());
        Intent intent = new Intent(app, RuFirmwareUpdateActivity.class)
                .putExtra("OLD_FIRMWARE_VER_KEY", watch.firmwareVersion)
                .putExtra("NEW_FIRMWARE_VER_KEY", "RW01_1.0.4_20240301")
                .putExtra("FM_DOWNLOAD_PATH", "http://localhost:1/files/firmware/rw01.bin");
        RuFirmwareUpdateActivity screen = Robolectric.buildActivity(RuFirmwareUpdateActivity.class, intent).setup().get();
        run(1);
        // Nothing has started yet: the step is 0 before the click.
        assertEquals(0, screen.upgradeStep);

        screen.binding.userUpdateButton.performClick();
        run(1);

        assertEquals(app.getString(R.string.low_device_power), ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.upgradeStep);
        assertFalse(screen.isFinishing());
        assertTrue(watch.dfu.received.isEmpty());
    }
}
