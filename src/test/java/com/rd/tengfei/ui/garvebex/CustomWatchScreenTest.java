package com.rd.tengfei.ui.garvebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.main.BluetoothLeService;
import com.rd.rdnordic.platform.jieli.JieliDialPushTest;
import com.rd.rdnordic.platform.jieli.JieliWatchSystemManager;
import com.rd.tengfei.application.RDApplication;

import app.ble.service.BleServiceLauncher;
import app.ble2.BleHelper;
import app.data.AppPrefs;
import app.feature.EventHandler;
import app.support.BaseContextHelper;
import ble.search.ScanDelegate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.ellazo.HttpClientManager;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.VendorServer;
import stubs.watch.WatchFace;
import stubs.watch.WatchStandIn;

/**
 * The custom face made on the screen from a photo, a time colour and a date position
 * reaches the watch; the dial push screen sends a market dial's file (the native stand-ins in stubs/native build it; run with
 * -Djava.library.path=target/native).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomWatchScreenTest {
    private Application app;
    private WatchStandIn watch;
    /**
     * Null in the preview test, which never calls connect.
     */
    private VendorServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Lets time pass, also for the app's worker threads. */
    private static void run(int seconds) throws InterruptedException {
        // The real 100 ms sleep lets the app's worker threads progress, and the 1 s idle moves the
        // emulated clock. For example, run(10) is 10 emulated seconds and about one real second.
        for (int i = 0; i < seconds; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    private static byte[] png(int w, int h, int color) {
        // A single-colour bitmap encoded as lossless PNG.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A white 24-bit BMP, as Realtek dials carry their digits. */
    private static byte[] whiteBmp(int w, int h) {
        // A 54-byte header, plus rows padded to 4 bytes. For 40 × 20: (120 + 3) / 4 × 4 = 120
        // bytes a row, so 2400 + 54 = 2454.
        int size = 54 + (w * 3 + 3) / 4 * 4 * h;
        ByteBuffer b = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        // The file header, then a 40-byte info header with width, height, 1 plane and 24 bits per
        // pixel. The remaining header fields stay zero.
        b.put((byte) 'B').put((byte) 'M').putInt(size).putInt(0).putInt(54).putInt(40).putInt(w).putInt(h)
                .putShort((short) 1).putShort((short) 24);
        for (int i = 54; i < size; i++) {
            // Absolute puts fill every pixel byte after the header with 0xFF.
            b.put(i, (byte) 0xFF);
        }
        return b.array();
    }

    /**
     * The server's custom dial (date at location 0 or 2; its zip: background widget 11, time widget
     * 61 placed by the format), a watch of 240x240 bound and connected, as Jieli or Realtek.
     */
    private void connect(boolean jieli, String customIds) throws Exception {
        // Clears the statics from earlier tests so the handler and bus are built for this app.
        JieliDialPushTest.resetSingletons();
        ReflectionHelpers.setStaticField(EventHandler.class, "instance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        app = RuntimeEnvironment.getApplication();
        BaseContextHelper.attach(app);
        ((RDApplication) app).bleManager = EventHandler.getInstance();
        EventHandler.getInstance().init(app);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        File data = Files.createTempDirectory("data").toFile();
        new File(data, "dials").mkdirs();
        // The second dataList entry is location 2. makeFace picks the second position, so the time
        // ends up at location 2's coordinates.
        Files.write(new File(data, "dials/custom.json").toPath(), ("{\"dialId\":\"900\",\"fileName\":\"900.zip\","
                + "\"dataList\":[{\"imagePath\":\"top.png\",\"location\":\"0\"},{\"imagePath\":\"low.png\",\"location\":\"2\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        // Digit images are PNG for a Jieli watch and BMP for the other watch.
        String digits = jieli ? "061_00.png" : "061_00.bmp";
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(data, "dials/900.zip")))) {
            zip.putNextEntry(new ZipEntry("dialinfo.json"));
            zip.write(("{\"widget\":[{\"type\":\"11\",\"width\":240,\"hight\":240,\"res\":[{\"file_name\":\"017_00.res\"}]},"
                    + "{\"type\":\"61\",\"width\":40,\"hight\":20,\"res\":[{\"file_name\":\"" + digits + "\"}]}]}")
                    .getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("dialformat.json"));
            // Location 0 puts widget 61 at 30,40 and location 2 at 150,190. assertPhotoFace
            // expects 150,190.
            zip.write(("{\"data\":[{\"location\":0,\"detail\":[{\"type\":\"61\",\"x\":30,\"y\":40}]},"
                    + "{\"location\":2,\"detail\":[{\"type\":\"61\",\"x\":150,\"y\":190}]}]}").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry(digits));
            zip.write(jieli ? png(40, 20, Color.WHITE) : whiteBmp(40, 20));
        }
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(data, "dials/101.zip")))) {
            zip.putNextEntry(new ZipEntry("watch101"));
            // The market dial's zip holds only the face file, under the name watch101.
            zip.write(DIAL);
        }
        // The URL is read back from the server rather than fixed, and the property below points
        // the app's API at it.
        server = new VendorServer(data, Files.createTempDirectory("work").toFile()).start(0);
        System.setProperty("vendor.api.url", server.getUrl());
        HttpClientManager.getInstance().setApiHandler(new app.store.ValueStore());
        net.ellazo.NetworkMonitor.getInstance().init(app);

        watch = new WatchStandIn(app, "RW01 Watch", "C0:11:22:33:44:77").powerOn();
        ServiceController<BluetoothLeService> service = Robolectric.buildService(BluetoothLeService.class).create();
        List<BleBase> found = new ArrayList<>();
        ScanDelegate scanner = new ScanDelegate();
        scanner.start(found::add);
        for (int i = 0; i < 15 && found.isEmpty(); i++) {
            watch.advertise();
            run(1);
        }
        scanner.stop();
        BleServiceLauncher.sendConnect(app, found.get(0));
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        run(10);
        // Set after the connection, on the connected BleBase, so later pushes take the Jieli
        // route.
        if (jieli) {
            // What the connection does for a watch identified as Jieli.
            BleBase bleBase = ((RDApplication) app).getChangesDeviceEvent().getBleBase();
            bleBase.setRtkDevice(false);
            bleBase.setJieLiDevice(true);
            BleHelper.getInstance().setPlatform(4);
            JieliWatchSystemManager.getInstance().init(app, null);
            run(3);
        }
        // customIds goes into the JSON as written: an empty string gives no ids, and "16" gives
        // [16].
        AppPrefs.getInstance().saveGarveBex(new Gson().fromJson("{\"shape\":1,\"width\":240,\"height\":240,"
                + "\"customWatchIds\":[" + customIds + "]}", GarveBexBean.class));
    }

    /** On the screen: a red photo from the gallery, the fourth time colour, the second date position, push. */
    private CustomWatchActivity makeFace() throws Exception {
        CustomWatchActivity screen = Robolectric.buildActivity(CustomWatchActivity.class).setup().get();
        // Lets the screen load the custom dial from the server before anything is clicked.
        run(3);
        File photo = new File(app.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), png(600, 400, Color.rgb(200, 30, 30)));
        screen.binding.tvPicture.performClick();
        // The picker's result is given straight to the screen, in place of a gallery choice.
        screen.backgroundPicker.onResult(photo.getAbsolutePath());
        // Waits up to 20 emulated seconds for the background to be set from the photo.
        for (int i = 0; i < 20 && screen.binding.customGarveBexView.getBgPath().isEmpty(); i++) {
            run(1);
        }
        for (RecyclerView list : new RecyclerView[]{screen.binding.timeColor, screen.binding.recyclerViewLoc}) {
            // The lists get no size of their own here. Without a layout,
            // findViewHolderForAdapterPosition returns null for items never bound.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1000);
        }
        screen.binding.timeColor.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Position 1 is the second date position, which is location 2.
        screen.binding.recyclerViewLoc.findViewHolderForAdapterPosition(1).itemView.performClick();
        screen.binding.progressButton.performClick();
        // The screen finishing is how a completed push shows.
        for (int i = 0; i < 40 && !screen.isFinishing(); i++) {
            run(1);
        }
        assertTrue(screen.isFinishing());
        return screen;
    }

    /** The background is the user's photo at the screen's size, the time sits at the chosen position. */
    private static void assertPhotoFace(WatchFace face) {
        Bitmap background = face.widget("11").image();
        // The 600 × 400 photo comes out at the dial's 240 width.
        assertEquals(240, background.getWidth());
        int centre = face.widget("11").colour();
        // The photo is 200,30,30, and the limits allow for the colour shifting in conversion.
        assertTrue(Integer.toHexString(centre), Color.red(centre) > 180 && Color.green(centre) < 60);
        assertEquals(150, face.widget("61").x);
        assertEquals(190, face.widget("61").y);
    }

    /** A market dial's file (the face file in its zip). */
    private static final byte[] DIAL = "a market dial's face file".getBytes(StandardCharsets.UTF_8);

    @Test
    public void theMarketDialsPushScreenSendsItsFileToTheWatch() throws Exception {
        // Not Jieli, with no custom ids.
        connect(false, "");
        com.rd.rdhttp.bean.other.DialData dial = new com.rd.rdhttp.bean.other.DialData();
        dial.setDialId("101");
        dial.setDialName("Ocean");
        // Points at the 101.zip written in connect.
        dial.setFilePath(server.getUrl() + "/files/dials/101.zip");
        Gson gson = new Gson();
        android.content.Intent intent = new android.content.Intent(app, WatchPushActivity.class)
                .putExtra("EXTRA_DIAL_DATA", gson.toJson(dial))
                .putExtra("EXTRA_WATCH_DIAL_DATA", gson.toJson(new com.rd.rdpresenter.bean.WatchPushData(dial, false)));
        WatchPushActivity screen = Robolectric.buildActivity(WatchPushActivity.class, intent).setup().get();
        screen.binding.progressButton.performClick();
        for (int i = 0; i < 30 && !screen.isFinishing(); i++) {
            run(1);
        }
        assertTrue(screen.isFinishing());
        assertEquals(new String(DIAL, StandardCharsets.UTF_8), new String(watch.faceFiles.get(65535), StandardCharsets.UTF_8));
    }

    @Test
    public void aPhotoFaceBecomesTheJieliWatchsFace() throws Exception {
        connect(true, "");
        makeFace();
        assertEquals("WOTA0000", watch.jieli.currentFace);
        // With no custom id saved, the face goes under WOTA0000.
        assertPhotoFace(watch.jieli.face("WOTA0000"));
    }

    @Test
    public void aRealtekWatchGetsThePhotoFaceInTheChosenTimeColour() throws Exception {
        connect(false, "");
        makeFace();
        WatchFace face = watch.face(65535);
        assertPhotoFace(face);
        // Alpha is masked off: only the RGB of the fourth colour is compared.
        assertEquals(app.getColor(com.rd.maxtop.mtwear.R.color.color_96f439) & 0xFFFFFF, face.widget("61").colour());
    }

    @Test
    public void theOneCustomFaceOfAJieliWatchIsReplacedUnderItsNameAndId() throws Exception {
        connect(true, "16");
        // Seeds an existing face under the name expected for custom id 16.
        watch.jieli.faces.put("WOTA0010", new byte[]{1});
        makeFace();
        // The push replaced the seeded entry and did not add a second face.
        assertEquals(List.of("WOTA0010"), new ArrayList<>(watch.jieli.faces.keySet()));
        assertEquals("WOTA0010", watch.jieli.currentFace);
        WatchFace face = watch.jieli.face("WOTA0010");
        assertEquals(16, face.id);
        assertPhotoFace(face);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // draws as a device does
    public void theDatePositionPreviewIsLaidOutAndDrawnWhenTakenOffAndPutBack() {
        com.rd.rdhttp.bean.other.DialData dial = new com.rd.rdhttp.bean.other.DialData();
        dial.setDialFormat("1");
        Gson gson = new Gson();
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), EditGarveBexActivity.class)
                .putExtra("EXTRA_DIAL_DATA", gson.toJson(dial))
                .putExtra("EXTRA_WATCH_DIAL_DATA", gson.toJson(new com.rd.rdpresenter.bean.WatchPushData(dial, false)));
        com.rd.tengfei.view.EditGarveBexView view = Robolectric.buildActivity(EditGarveBexActivity.class, intent).setup().get().binding.editGarveBexView;
        android.view.ViewGroup parent = (android.view.ViewGroup) view.getParent();
        // Measured while detached at exactly 400 × 160, then put back and drawn onto a bitmap of
        // the same size.
        parent.removeView(view);
        int exactly = android.view.View.MeasureSpec.EXACTLY;
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(400, exactly), android.view.View.MeasureSpec.makeMeasureSpec(160, exactly));
        parent.addView(view);
        view.draw(new android.graphics.Canvas(Bitmap.createBitmap(400, 160, Bitmap.Config.ARGB_8888)));
    }
}
