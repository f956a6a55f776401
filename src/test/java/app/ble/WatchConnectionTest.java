/*
 * Drives the app's BLE stack through finding, binding, reconnecting and unbinding a simulated
 * watch under Robolectric. Each test first clears the app's singletons and the EventBus, grants
 * the Bluetooth permissions and moves Rx computation work onto the main looper, so advancing the
 * looper clock also fires the app's timers. A powered-on WatchStandIn and a created, not yet
 * started, BluetoothLeService follow. Intents to the service wait in a queue until
 * deliverNextServiceStart hands them over, and time moves only through run. Most tests chain scan,
 * connect, then checks on the state kept by BleAdapter's device event.
 */
package app.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.rd.blelibrary.main.BLEManager;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.BatteryEvent;
import com.rd.rdbluetooth.main.BluetoothLeService;

import app.ble.service.BleServiceLauncher;
import app.ble2.BleHelper;
import app.ble2.NordicSyncHelper;
import app.data.AppPrefs;
import app.data.BondStatusManager;
import app.proximity.FmpGattServer;
import app.proximity.GattServerController;
import app.support.BaseContextHelper;
import app.timeformat.TimeFormatGattServer;
import ble.gatt.BleServerRegistry;
import ble.gatt.GattCharacteristicUuids;
import ble.gatt.GattServiceUuids;
import ble.timeinfo.CurrentTimeServer;
import ble.search.BleScanner2;
import ble.search.ScanDelegate;
import bluetooth.manager.BluetoothHelper;
import receiver.ReceiverManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import stubs.watch.WatchStandIn;

/** Find, bind and keep the watch connected, against the watch stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WatchConnectionTest {
    private static final String MAC = "C0:11:22:33:44:55";
    private Application app;
    private WatchStandIn watch;
    private ServiceController<BluetoothLeService> service;

    /** Receives the battery events the app posts for the device tab. */
    public static class BatteryInbox {
        /**
         * Null until a BatteryEvent is posted, then the most recent one; earlier events are
         * overwritten.
         */
        public BatteryEvent last;

        @Subscribe
        public void onEvent(BatteryEvent event) {
            last = event;
        }
    }

    @Before
    public void setUp() {
        // Must come before any getInstance call in this test, so that every singleton is rebuilt
        // from scratch.
        newProcess();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // What RDApplication.attachBaseContext does at the app's start.
        BaseContextHelper.attach(app);
        // The app's Rx timers (the reconnect loop) run on the looper clock the test advances.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
        watch = new WatchStandIn(app, "RW01 Watch", MAC).powerOn();
        // Only created: onStartCommand runs solely when a queued start is delivered through
        // BleServiceTime.deliverStarts.
        service = Robolectric.buildService(BluetoothLeService.class).create();
    }

    /** The app's singletons outlive a test; each test starts like a fresh app process. */
    private static void newProcess() {
        for (Class<?> c : new Class<?>[]{BleAdapter.class, BleHelper.class, NordicSyncHelper.class, BLEManager.class,
                BluetoothHelper.class, BleScanner2.class, ReceiverManager.class, AppPrefs.class, BondStatusManager.class,
                BleServerRegistry.class, GattServerController.class, FmpGattServer.class, TimeFormatGattServer.class}) {
            // Clearing the static instance field makes the next getInstance build a new object;
            // the GATT server classes are reset here too, so the server tests see their own
            // instances.
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        // With defaultInstance null, EventBus.getDefault builds a new bus, so subscribers
        // registered in an earlier test get no events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @After
    public void tearDown() {
        // Drops the main-thread scheduler handler so it does not carry over into other test
        // classes.
        RxJavaPlugins.reset();
    }

    private static void run(long seconds) {
        // Only advances the main looper's clock, running the tasks and Rx timers that fall due;
        // unlike BleServiceTime.run, it neither delivers service starts nor advertises the watch.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** Scans with the app's scanner (as the search screen does) until the watch is seen. */
    private BleBase scan() {
        List<BleBase> found = new ArrayList<>();
        ScanDelegate scanner = new ScanDelegate();
        scanner.start(found::add);
        // At most 15 rounds of two simulated seconds, so the search gives up after about 30
        // seconds; the advertisement sits between two idles so the scanner's callbacks are
        // processed before found is checked.
        for (int i = 0; i < 15 && found.isEmpty(); i++) {
            run(1);
            watch.advertise();
            run(1);
        }
        scanner.stop();
        // Null when nothing was seen; noWatchIsFoundWhileBluetoothIsOffOrTheWatchIsAway relies on
        // this.
        return found.isEmpty() ? null : found.get(0);
    }

    /** Hands every queued start (the test's and those the app sent meanwhile) to the service. */
    private void deliverNextServiceStart() {
        BleServiceTime.deliverStarts(app, service);
    }

    private void connect(BleBase watchFound) {
        BleServiceLauncher.sendConnect(app, watchFound);
        // The connect intent must reach the service before time passes, or the 10 seconds run with
        // nothing to bind.
        deliverNextServiceStart();
        run(10);
    }

    private int state() {
        // Tests read 3 as bound, a negative value after the link is lost, and -2 after an unbind.
        return BleAdapter.getInstance().deviceEvent.getBleStatus().getState();
    }

    @Test
    public void scanFindsTheWatchAndConnectingBindsItSetsItsTimeAndReadsItsBattery() {
        BatteryInbox inbox = new BatteryInbox();
        // Registered before scanning so that the battery event posted during binding is caught.
        EventBus.getDefault().register(inbox);
        BleBase found = scan();
        assertNotNull(found);
        assertEquals(MAC, found.getAddress());
        assertEquals("RW01 Watch", found.getName());
        assertTrue(found.isRtkDevice());

        connect(found);

        BleAdapter adapter = BleAdapter.getInstance();
        assertEquals(3, state());
        assertEquals(watch.firmwareVersion, adapter.deviceEvent.getBleBase().getFirmwareVersionInfo());
        assertTrue(adapter.deviceEvent.getDevicePlatform().isHeart());
        assertFalse(adapter.deviceEvent.getDevicePlatform().isNfc());
        assertEquals(MAC, AppPrefs.getInstance().getBindingDevice().getAddress());
        // The phone's time and settings reached the watch.
        assertNotNull(watch.timeSet);
        // Difference in milliseconds between the time the watch was given and now; the assertion
        // allows up to one minute.
        long skew = Math.abs(watch.timeSet.getTimeInMillis() - Calendar.getInstance().getTimeInMillis());
        assertTrue("time skew " + skew, skew < 60_000);
        assertNotNull(watch.phoneSettings);
        // The battery the device tab shows.
        assertNotNull(inbox.last);
        assertEquals(85, inbox.last.getBattery());
        assertTrue(inbox.last.isBatteryGetted());
    }

    @Test
    public void aScanThatStopsOnItsWatchLeavesTheResultToTheOtherScans() {
        // The QR bind's scan (DevicePresenter) stops once it sees its watch, while the search
        // screen's scan lists what is found.
        ScanDelegate bind = new ScanDelegate();
        // The listener stops its own scan on its first result, which sets bind.listener to null;
        // the loop below ends on that.
        bind.start(found -> bind.stop());
        List<BleBase> listed = new ArrayList<>();
        ScanDelegate search = new ScanDelegate();
        search.start(listed::add);
        for (int i = 0; i < 15 && bind.listener != null; i++) {
            run(1);
            watch.advertise();
            run(1);
        }
        search.stop();
        // Exactly one entry shows the search scan still got the watch after the other scan
        // stopped.
        assertEquals(1, listed.size());
    }

    @Test
    public void aWatchWithCallsGetsItsClassicBluetoothPaired() {
        // A calling watch (platform 3) is asked for its classic Bluetooth identity first.
        watch.firmwarePlatform = 3;
        // firmwarePlatform is set before connecting so the watch reports platform 3 during
        // binding.
        connect(scan());
        assertEquals(MAC, AppPrefs.getInstance().getBtInfo().getMacAddress());
        int bond = android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC).getBondState();
        // Any state but BOND_NONE passes, so pairing that is still in progress also counts.
        assertTrue("bond state " + bond, bond != android.bluetooth.BluetoothDevice.BOND_NONE);
    }

    @Test
    public void noWatchIsFoundWhileBluetoothIsOffOrTheWatchIsAway() {
        // With the adapter off, scan runs all 15 rounds and returns null.
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        assertNull(scan());
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        watch.inRange = false;
        assertNull(scan());
    }

    @Test
    public void aLostConnectionIsReconnectedToTheBoundWatch() {
        connect(scan());
        assertEquals(3, state());
        watch.dropConnection();
        // Two seconds let the loss show as a negative state; the following 40 seconds give the Rx
        // reconnect loop time to run.
        run(2);
        assertTrue(state() < 0);
        run(40);
        assertTrue(watch.isConnected());
        assertEquals(3, state());
    }

    @Test
    public void theBoundWatchIsConnectedAgainWhenTheAppComesBack() {
        connect(scan());
        assertEquals(3, state());
        // The old service is destroyed before the link drops, so only the new process can bring
        // the watch back.
        service.destroy();
        watch.dropConnection();
        run(2);
        // The app is started again; MainActivity.onResume calls DevicePresenter.resetConnection.
        newProcess();
        BaseContextHelper.attach(app);
        // A new service created after newProcess; the two intents below are each delivered in
        // order, suspend flag first, then auto-connect.
        service = Robolectric.buildService(BluetoothLeService.class).create();
        BleServiceLauncher.sendSetSuspendRec(app, false);
        deliverNextServiceStart();
        BleServiceLauncher.sendAutoConnect(app);
        deliverNextServiceStart();
        run(40);
        assertTrue(watch.isConnected());
        assertEquals(3, state());
    }

    @Test
    public void aMalformedWatchInfoReplyDoesNotBindAndTheLinkIsDropped() {
        // A one-byte reply in place of the watch's next answer, too short to be a watch-info
        // reply.
        watch.nextReplyOverride = new byte[]{0x01};
        connect(scan());
        assertTrue(state() < 3);
        // A null timeSet shows that binding stopped before the phone's time was sent.
        assertNull(watch.timeSet);
    }

    @Test
    public void unbindTellsTheWatchAndForgetsIt() {
        connect(scan());
        assertEquals(3, state());
        // Unbinds using the device base held by the bound device event.
        BleServiceLauncher.sendUnbind(app, BleAdapter.getInstance().deviceEvent.getBleBase());
        deliverNextServiceStart();
        run(5);
        assertTrue(watch.unbindRequested);
        assertNull(AppPrefs.getInstance().getBindingDevice());
        assertEquals(-2, state());
    }

    @Test
    public void theMtkWatchServicesAreServedSoTheWatchCanRingThePhoneAndReadItsTime() throws Exception {
        // The service's start opens the phone's GATT servers on their own thread.
        CurrentTimeServer cts = (CurrentTimeServer) BleServerRegistry.getInstance().customerLeServers.get(0);
        // Polls with real sleeps, up to 250 times 20 ms or about five seconds, because the servers
        // open on another thread and looper time does not advance it.
        for (int i = 0; i < 250 && CurrentTimeServer.getBluetoothGattServer(cts) == null; i++) {
            Thread.sleep(20);
        }
        android.bluetooth.BluetoothDevice device = android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        android.bluetooth.BluetoothGattServer fmp = FmpGattServer.getServer(FmpGattServer.instance);
        android.bluetooth.BluetoothGattCharacteristic level = fmp.getService(GattServiceUuids.serviceImmediateAlert)
                .getCharacteristic(GattCharacteristicUuids.alertLevel);
        // The alarm asset plays as Robolectric's media player plays any sound.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        // Acts as the watch writing alert level 2 to the Immediate Alert characteristic; the
        // vibrator must then be running.
        shadowOf(fmp).getGattServerCallback().onCharacteristicWriteRequest(device, 1, level, false, false, 0, new byte[]{2});
        assertTrue(shadowOf((android.os.Vibrator) app.getSystemService(android.content.Context.VIBRATOR_SERVICE)).isVibrating());

        android.bluetooth.BluetoothGattServer time = CurrentTimeServer.getBluetoothGattServer(cts);
        android.bluetooth.BluetoothGattCharacteristic now = time.getService(GattServiceUuids.serviceCurrentTime)
                .getCharacteristic(GattCharacteristicUuids.currentTime);
        shadowOf(time).getGattServerCallback().onCharacteristicReadRequest(device, 2, 0, now);
        byte[] read = shadowOf(time).getResponses().get(0);
        // The first two bytes are the year, low byte first: bytes 0x34 and 0x12 give 0x1234.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), (read[0] & 0xFF) | (read[1] & 0xFF) << 8);
        // A vendor service on the time-format server is all this test checks there.
        assertNotNull(TimeFormatGattServer.getGattServer(TimeFormatGattServer.instance)
                .getService(GattServiceUuids.serviceVendor));
    }
}
