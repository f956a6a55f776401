/*
 * Binds the simulated watch through the app's own screens: a tap on the search list, a QR code
 * seen by the camera, or a scan result handed back to MainActivity. setUp clears the BLE
 * singletons, grants permissions, moves Rx computation onto the main looper, powers on a
 * WatchStandIn, creates the service and queues the start the app sends. run lets time pass while
 * handing each queued start to the service and keeping the watch advertising. Here AppPrefs and
 * the EventBus are not reset between tests.
 */
package app.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.main.BluetoothLeService;
import com.rd.tengfei.ui.main.MainActivity;
import com.rd.tengfei.ui.setting.ScanActivity;
import com.rd.tengfei.ui.setting.SearchDeviceActivity;

import app.ble.service.BleServiceLauncher;
import app.data.AppPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubs.watch.WatchStandIn;

/** From the screens: pick the watch from the search list, or scan its QR code. */
@RunWith(RobolectricTestRunner.class)
public class WatchScreensTest {
    private static final String MAC = "C0:11:22:33:44:55";
    private Application app;
    private WatchStandIn watch;
    private ServiceController<BluetoothLeService> service;

    @Before
    public void setUp() {
        // The BLE singletons outlive a test; each test starts with fresh ones.
        for (Class<?> c : new Class<?>[]{BleAdapter.class, app.ble2.BleHelper.class, app.ble2.NordicSyncHelper.class,
                com.rd.blelibrary.main.BLEManager.class, bluetooth.manager.BluetoothHelper.class,
                ble.search.BleScanner2.class, receiver.ReceiverManager.class, app.data.BondStatusManager.class}) {
            // Only these classes are cleared; the stored preferences and the default EventBus keep
            // whatever earlier tests left.
            org.robolectric.util.ReflectionHelpers.setStaticField(c, "instance", null);
        }
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
        watch = new WatchStandIn(app, "RW01 Watch", MAC).powerOn();
        service = Robolectric.buildService(BluetoothLeService.class).create();
        // As StartActivity does after the privacy check.
        BleServiceLauncher.sendStart(app);
    }

    @After
    public void tearDown() {
        // Destroying the service releases the link before the next test's new service is created.
        service.destroy();
        RxJavaPlugins.reset();
    }

    /** Lets time pass with the watch advertising, handing every service start to the service. */
    private void run(int seconds) {
        // Each simulated second delivers pending service starts, advertises the watch, then idles
        // the looper.
        BleServiceTime.run(app, service, watch, seconds);
    }

    private int state() {
        return BleAdapter.getInstance().deviceEvent.getBleStatus().getState();
    }

    @Test
    public void theSearchScreenListsTheWatchAndTappingItBindsIt() {
        Activity search = Robolectric.buildActivity(SearchDeviceActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Waits up to 20 simulated seconds for the first row.
        for (int i = 0; i < 20 && list.getAdapter().getItemCount() == 0; i++) {
            run(1);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        // Measure and layout create the view holders; without them
        // findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Fifteen seconds give the tap's bind time to complete before the state is checked.
        run(15);
        assertEquals(3, state());
        assertEquals(MAC, AppPrefs.getInstance().getBindingDevice().getAddress());
        assertTrue(search.isFinishing());
    }

    @Test
    public void aSecondWatchFoundIsAddedAsANewRowOfTheSearchList() {
        Activity search = Robolectric.buildActivity(SearchDeviceActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        for (int i = 0; i < 20 && list.getAdapter().getItemCount() == 0; i++) {
            run(1);
        }
        List<Integer> inserted = new ArrayList<>();
        // Registered after the first row exists, so only later insertions are recorded.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        WatchStandIn second = new WatchStandIn(app, "RW02 Watch", "C0:11:22:33:44:56").powerOn();
        for (int i = 0; i < 20 && list.getAdapter().getItemCount() < 2; i++) {
            second.advertise();
            run(1);
        }
        assertEquals(2, list.getAdapter().getItemCount());
        // A single insertion at position 1 means the new watch was added after the existing row,
        // without the list being rebuilt.
        assertEquals(Arrays.asList(1), inserted);
    }

    @Test
    public void aScannedQrCodeWithTheWatchMacBindsIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openScanPage();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // The phone's back camera shows the watch's QR code: a preview frame whose grey plane holds it.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
        Activity scanner = Robolectric.buildActivity(ScanActivity.class, scan).setup().get();
        // The preview callback the scan view registers on this camera receives the frame below.
        android.hardware.Camera camera = ((com.rd.tengfei.view.camera.CusScanView) scanner.findViewById(R.id.cusScanView)).camera;
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        // Encoded at the preview's exact size, so each matrix cell maps to one luma byte.
        com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter().encode("https://watch.example/bind?mac=C01122334455",
                com.google.zxing.BarcodeFormat.QR_CODE, size.width, size.height);
        // A YUV 4:2:0 frame: a full luma plane plus half as much chroma, so a 640 by 480 preview
        // needs 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma, leaving a grey picture.
        java.util.Arrays.fill(frame, (byte) 128);
        // Byte i is pixel (i % width, i / width): dark modules get luma 16, light ones 235.
        for (int i = 0; i < size.width * size.height; i++) frame[i] = (byte) (code.get(i % size.width, i / size.width) ? 16 : 235);
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(scanner.isFinishing());
        // The activity's result is passed back to MainActivity by hand.
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        run(25);
        assertEquals(3, state());
        assertEquals(MAC, AppPrefs.getInstance().getBindingDevice().getAddress());
    }

    /**
     * Appends the text of every visible TextView, depth-first, each followed by a pipe.
     */
    private static void collectText(android.view.View view, StringBuilder out) {
        // An invisible view is skipped with all its children, so hidden text never matches.
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) view).getText()).append('|');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), out);
            }
        }
    }

    @Test
    public void theDeviceTabShowsTheBoundWatchAndItsBattery() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the device tab first makes its fragment present when the watch binds.
        main.findViewById(R.id.tab_device).performClick();
        main.openScanPage();
        // Stands in for the scanner's result: the watch's MAC as twelve hex digits without colons.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_TEXT_KEY", "C01122334455"));
        run(25);
        assertEquals(3, state());
        StringBuilder shown = new StringBuilder();
        collectText(main.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.indexOf("RW01 Watch") >= 0);
        // The tab must show the watch's name and its battery as a percentage.
        assertTrue(shown.toString(), shown.indexOf("85%") >= 0);
        // The tab holds the watch's firmware version, which it hands to the firmware update screen.
        app.main.device.MainDeviceFragment tab = (app.main.device.MainDeviceFragment) main.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof app.main.device.MainDeviceFragment).findFirst().get();
        assertEquals(watch.firmwareVersion, tab.deviceEvent.getBleBase().getFirmwareVersionInfo());
    }
}
