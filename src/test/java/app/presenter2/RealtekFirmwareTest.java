/*
 * Robolectric tests of FirmwareUpdatePresenter against a WatchStandIn watch and a local
 * VendorServer. setUp resets the singletons, serves a temp directory, scans until the watch is
 * seen and connects through the service. publish writes a firmware file the server can hand out,
 * and upgrade drives the presenter through version info, download and install. A ViewRecorder
 * captures the view callbacks that the tests wait on, through a proxy view that returns the
 * adapter's live device event and forwards every other call to the recorder.
 */
package app.presenter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.main.BluetoothLeService;
import com.rd.rdnordic.platform.jieli.JieliDialPushTest;

import app.ble.BleAdapter;
import app.ble.service.BleServiceLauncher;
import app.support.BaseContextHelper;
import app.view.DfuCallback;
import ble.search.ScanDelegate;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.VendorServer;
import stubs.server.ViewRecorder;
import stubs.watch.WatchStandIn;

/** A firmware upgrade on a Realtek watch: a newer firmware from the server is downloaded and installed; the same one is not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealtekFirmwareTest {
    private static final String MAC = "C0:11:22:33:44:88";
    private final ViewRecorder recorder = new ViewRecorder();
    private Application app;
    private WatchStandIn watch;
    private VendorServer server;
    private File data;

    @Before
    public void setUp() throws Exception {
        JieliDialPushTest.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        BaseContextHelper.attach(app);
        data = Files.createTempDirectory("data").toFile();
        new File(data, "firmware").mkdirs();
        server = new VendorServer(data, Files.createTempDirectory("work").toFile()).start(0);
        System.setProperty("vendor.api.url", server.getUrl());
        net.ellazo.HttpClientManager.getInstance().setApiHandler(new app.store.ValueStore());
        // What the app's start does (net.ellazo.SdkInitializer): downloads check the network.
        net.ellazo.NetworkMonitor.getInstance().init(app);
        watch = new WatchStandIn(app, "RW01 Watch", MAC).powerOn();
        ServiceController<BluetoothLeService> service = Robolectric.buildService(BluetoothLeService.class).create();
        List<BleBase> found = new ArrayList<>();
        ScanDelegate scanner = new ScanDelegate();
        // Each round advertises between two one-second idles, for up to 15 rounds, and stops once
        // the scan has reported a device.
        scanner.start(found::add);
        for (int i = 0; i < 15 && found.isEmpty(); i++) {
            run(1);
            watch.advertise();
            run(1);
        }
        scanner.stop();
        // found.get(0) throws if no advertisement was seen in 15 rounds, so a failed scan fails
        // setUp.
        BleServiceLauncher.sendConnect(app, found.get(0));
        // Under Robolectric, starting a service only records its intent. Handing that intent to
        // the controller's startCommand is what makes the connection begin.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        // Ten seconds let the connection settle before any test runs.
        run(10);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void run(long seconds) {
        // Advances only the main looper's clock, so work on other threads needs the real sleeps
        // used in upgrade.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** A firmware file with one application image (id 2, flash bit 2) of the given version. */
    private String publish(String name, int version) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The header is the "RTKB" tag, bytes 1 and 0, a short 2, the int version and a byte 2. It
        // is followed by the image length and its 1000 bytes.
        out.writeBytes("RTKB");
        out.writeByte(1);
        out.writeByte(0);
        out.writeShort(2);
        out.writeInt(version);
        out.writeByte(2);
        byte[] image = new byte[1000];
        // Byte i is i × 3 cut to a byte. For example, i = 100 gives 300 − 256 = 44.
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) (i * 3);
        }
        out.writeInt(image.length);
        out.write(image);
        Files.write(new File(data, "firmware/" + name).toPath(), bytes.toByteArray());
        // The server serves the data directory's files under /files/, so this URL downloads the
        // file just written.
        return server.getUrl() + "/files/firmware/" + name;
    }

    private FirmwareUpdatePresenter presenter() {
        DfuCallback recorded = recorder.view(DfuCallback.class);
        DfuCallback view = (DfuCallback) Proxy.newProxyInstance(DfuCallback.class.getClassLoader(), new Class<?>[]{DfuCallback.class},
                (p, m, args) -> m.getName().equals("getChangesDeviceEvent") ? BleAdapter.getInstance().deviceEvent : m.invoke(recorded, args));
        return new FirmwareUpdatePresenter(view);
    }

    private void upgrade(FirmwareUpdatePresenter presenter, String url) throws Exception {
        Intent intent = new Intent()
                .putExtra("OLD_FIRMWARE_VER_KEY", watch.firmwareVersion)
                .putExtra("NEW_FIRMWARE_VER_KEY", "RW01_1.0.4_20240301")
                .putExtra("FM_DOWNLOAD_PATH", url);
        // The steps must run in this order: initFromIntent leads to onVersionInfo, and
        // prepareDownload leads to onDownloadSuccess. Only then does the presenter's own
        // onDownloadSuccess start the install.
        presenter.initFromIntent(intent);
        recorder.await("onVersionInfo");
        presenter.prepareDownload();
        recorder.await("onDownloadSuccess");
        presenter.onDownloadSuccess();
        // Ten rounds of one second of looper time plus 20 ms of real time let work on other
        // threads move forward between looper steps.
        for (int i = 0; i < 10; i++) {
            run(1);
            Thread.sleep(20);
        }
    }

    @Test
    public void aNewerFirmwareIsInstalledAndTheSameOneIsNot() throws Exception {
        FirmwareUpdatePresenter presenter = presenter();
        upgrade(presenter, publish("rw01_104.bin", 0x01000400));

        recorder.await("onDfuPause");
        // Once paused, the watch has activated the new firmware, and image 2 holds the published
        // version.
        assertTrue(watch.dfu.activated);
        assertEquals(Integer.valueOf(0x01000400), watch.dfu.images.get(2));
        presenter.onDestroy();

        // The watch now runs 1.0.4.0: the same file is found not newer and nothing is sent.
        watch.dfu.activated = false;
        FirmwareUpdatePresenter again = presenter();
        upgrade(again, publish("rw01_104b.bin", 0x01000400));
        Object[] state = recorder.await("onDfuState");
        // The same version as the watch already runs: onDfuState gets false as its second argument
        // and nothing is activated.
        assertEquals(false, state[1]);
        assertTrue(!watch.dfu.activated);
        again.onDestroy();
    }

    @Test
    public void aDownloadLeftByItsClosedScreenReportsNothing() throws Exception {
        FirmwareUpdatePresenter presenter = presenter();
        presenter.initFromIntent(new Intent().putExtra("OLD_FIRMWARE_VER_KEY", watch.firmwareVersion)
                .putExtra("NEW_FIRMWARE_VER_KEY", "RW01_1.0.4_20240301").putExtra("FM_DOWNLOAD_PATH", publish("rw01_104.bin", 0x01000400)));
        recorder.await("onVersionInfo");
        List<Throwable> undelivered = new ArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(undelivered::add);
        presenter.prepareDownload();
        // Destroying right after prepareDownload leaves the download running with no screen behind
        // it.
        presenter.onDestroy();
        AssertionError untold = null;
        try {
            // await is expected to fail, because the destroyed presenter reports no download
            // success.
            recorder.await("onDownloadSuccess");
        } catch (AssertionError e) {
            untold = e;
        }
        // Reset before the assertions, so a failure here cannot leave this error handler in place,
        // since tearDown does not reset RxJavaPlugins.
        io.reactivex.plugins.RxJavaPlugins.reset();
        assertNotNull(untold);
        // The ended download's own failure is not thrown at the app either.
        assertTrue(undelivered.toString(), undelivered.isEmpty());
    }
}
