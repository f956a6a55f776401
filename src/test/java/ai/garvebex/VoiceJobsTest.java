/*
 * Drives the AI voice features end to end under Robolectric. connectWatch resets the app's
 * singletons, starts a VendorServer that serves one AI dial, and connects a JieliAiWatch over the
 * shadowed Bluetooth stack. It then repeats the post-sync setup: the two tokens, the Jieli system
 * manager and AiGarveBexManager. Each test acts on the watch (opening an app, speaking, pressing
 * face keys), advances time with run, and checks what the watch received, what the database and
 * settings hold, or what the server was asked. await and the two callback factories turn
 * asynchronous repository calls into plain return values, and tearDown releases the manager, the
 * service and the server in that order.
 */
package ai.garvebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.rd.blelibrary.main.BLEManager;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.main.BluetoothLeService;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.chatgpt.BaiduAigcSignRes;
import com.rd.rdhttp.bean.http.chatgpt.BaiduChatGPTTokenReq;
import com.rd.rdhttp.bean.http.chatgpt.BaiduChatGPTTokenRes;
import com.rd.rdlitepal.bean.table.AIChatBean;
import com.rd.rdlitepal.db.AIChatDB;
import com.rd.rdnordic.platform.jieli.JieliWatchSystemManager;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.ui.main.MainActivity;

import app.ble.BleAdapter;
import app.ble.service.BleServiceLauncher;
import app.ble2.BleHelper;
import app.ble2.NordicSyncHelper;
import app.data.AppPrefs;
import app.data.BondStatusManager;
import app.feature.EventHandler;
import app.repository.DeviceRepository;
import app.storage.AppSettings;
import app.support.BaseContextHelper;
import app.util2.DateUtils;
import ble.search.BleScanner2;
import ble.search.ScanDelegate;
import bluetooth.manager.BluetoothHelper;
import callback.ResponseCallback;
import receiver.ReceiverManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import net.ellazo.HttpClientManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import speech.SpeechRecognizer;
import stubs.server.VendorServer;
import stubs.watch.JieliAiWatch;
import stubs.watch.WatchFace;

/** The AI chat and the AI face from the watch's voice: spoken on the watch stand-in, heard through the app's speech chain. */
@RunWith(RobolectricTestRunner.class)
public class VoiceJobsTest {
    /**
     * Address the JieliAiWatch advertises; the scan in connectWatch finds the watch under it, and
     * the chat history is read back under the same address without its colons.
     */
    private static final String MAC = "C0:11:22:33:44:77";
    private Application app;
    private JieliAiWatch watch;
    /**
     * Kept so the test can deliver start intents to BluetoothLeService itself and destroy the
     * service in tearDown.
     */
    private ServiceController<BluetoothLeService> service;
    private VendorServer server;

    @Before
    public void connectWatch() throws Exception {
        // Every listed class keeps a static field named "instance"; nulling them makes each test
        // build fresh singletons instead of reusing the connection, recorders and state a previous
        // test left behind.
        for (Class<?> c : new Class<?>[]{BleAdapter.class, BleHelper.class, NordicSyncHelper.class, BLEManager.class,
                BluetoothHelper.class, BleScanner2.class, ReceiverManager.class, AppPrefs.class, BondStatusManager.class,
                EventHandler.class, AiGarveBexManager.class, SpeechRecognizer.class, app.audio.AudioRecorder.class,
                JieliWatchSystemManager.class, com.rd.rdnordic.platform.jieli.JieliRecordManager.class}) {
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        // EventBus creates its default instance lazily, so clearing it drops the subscribers
        // registered during the previous test.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Work scheduled on the Rx computation scheduler now runs on the main looper, so the
        // ShadowLooper idling in run advances Rx timers together with the app's handlers;
        // RxJavaPlugins.reset in tearDown undoes this.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
        app = RuntimeEnvironment.getApplication();
        BaseContextHelper.attach(app);
        // A fresh data directory per test, holding the dial catalogue and dial files VendorServer
        // serves.
        File data = Files.createTempDirectory("data").toFile();
        new File(data, "dials").mkdirs();
        // The dial the AI face is put on (the first of the dial page).
        Files.write(new File(data, "dials/dials.json").toPath(), ("[{\"dialId\":\"700\",\"dialName\":\"AI\",\"dialType\":\"1\","
                + "\"screenType\":\"0\",\"fileName\":\"700.zip\",\"imageName\":\"700.png\"}]").getBytes(StandardCharsets.UTF_8));
        // Its file: the AI face template the server stand-in publishes (background 11, time 61).
        Files.copy(new File("stubs/server-data/dials/ai_face.zip").toPath(), new File(data, "dials/700.zip").toPath());
        // Port 0 lets the server take any free port; getUrl then gives the address that both URL
        // properties below point at, so the vendor API and the AIGC API are answered by this one
        // server.
        server = new VendorServer(data, Files.createTempDirectory("work").toFile()).start(0);
        for (String key : new String[]{"vendor.api.url", "aigc.api.url"}) {
            System.setProperty(key, server.getUrl());
        }
        HttpClientManager.getInstance().setApiHandler(new app.store.ValueStore());
        ((RDApplication) app).bleManager = EventHandler.getInstance();
        EventHandler.getInstance().init(app);
        // Robolectric reports runtime permissions as denied until they are granted, and scanning,
        // connecting and recording audio each need one of these.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO);
        watch = (JieliAiWatch) new JieliAiWatch(app, "JL AI Watch", MAC).powerOn();
        service = Robolectric.buildService(BluetoothLeService.class).create();
        List<BleBase> found = new ArrayList<>();
        ScanDelegate scanner = new ScanDelegate();
        scanner.start(found::add);
        // Up to 15 rounds of one advertisement and one simulated second each; the loop stops at
        // the first result, and found.get(0) below throws if the watch was never seen.
        for (int i = 0; i < 15 && found.isEmpty(); i++) {
            watch.advertise();
            run(1);
        }
        scanner.stop();
        // sendConnect only queues a start intent; the next line takes that intent from the shadow
        // application and hands it to the service controller, which is what starts the connection.
        BleServiceLauncher.sendConnect(app, found.get(0));
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        // Ten simulated seconds for the connection and sync; the assertion then checks that the
        // device the application tracks is recognised as a Jieli device.
        run(10);
        assertTrue(((RDApplication) app).getChangesDeviceEvent().getBleBase().isJieLiDevice());
        // What MainActivity does once a Jieli AI watch is synced: the tokens, the Jieli system, then the AI manager.
        AppSettings.getInstance().setChatGptToken(await((r, c) -> r.getBaiduToken(new BaiduChatGPTTokenReq(), tokenCallback(c))));
        // Both requests go through DeviceRepository to VendorServer; a failed request stores an
        // empty string, because the callbacks add "" on failure.
        AppSettings.getInstance().setBdaigcSign(await((r, c) -> r.getAigcSign(new BaiduChatGPTTokenReq(), signCallback(c))));
        // setup() takes the bare FragmentActivity through create, start and resume before it is
        // handed to both init calls.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JieliWatchSystemManager.getInstance().init(activity, null);
        run(3);
        // The AI manager is set up last, after the Jieli system has had three simulated seconds,
        // and gets the address without separators, e.g. C01122334477 for the MAC above.
        AiGarveBexManager.getInstance().init(activity, found.get(0).getAddressWithoutSymbol(), (RDApplication) app);
        run(3);
    }

    @After
    public void tearDown() {
        // The manager is released before the service is destroyed and the server stopped, and the
        // Rx hooks are reset so the main-thread mapping does not carry into other test classes.
        AiGarveBexManager.getInstance().release();
        service.destroy();
        server.stop();
        RxJavaPlugins.reset();
    }

    /**
     * Advances the main looper in 100 ms steps, ten per second, so run(3) is 30 steps and 3
     * simulated seconds. A 5 ms real sleep per step gives the server and other background threads
     * time to answer between steps. run(0) does nothing.
     */
    private static void run(long seconds) {
        for (long i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * One asynchronous repository call; it gets a new DeviceRepository and the list its callback
     * appends the result to.
     */
    private interface Request {
        void send(DeviceRepository repository, List<String> out);
    }

    /**
     * Sends the request, then polls up to 500 times at 10 ms sleeps (about 5 s of real time),
     * idling the main looper until a result arrives. out.get(0) throws IndexOutOfBoundsException
     * if none came.
     */
    private static String await(Request request) {
        List<String> out = new ArrayList<>();
        request.send(new DeviceRepository(), out);
        for (int i = 0; i < 500 && out.isEmpty(); i++) {
            run(0);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return out.get(0);
    }

    /**
     * On failure the callback adds "" so that await returns at once instead of polling for its
     * full five seconds.
     */
    private static ResponseCallback<Response<BaiduChatGPTTokenRes>> tokenCallback(List<String> out) {
        return new ResponseCallback<Response<BaiduChatGPTTokenRes>>() {
            @Override
            public void onSuccess(Response<BaiduChatGPTTokenRes> response) {
                out.add(response.getData().getAccessToken());
            }

            @Override
            public void onFailure(FailBean failBean) {
                out.add("");
            }
        };
    }

    /**
     * Same shape as tokenCallback, reading the sign instead of the access token.
     */
    private static ResponseCallback<Response<BaiduAigcSignRes>> signCallback(List<String> out) {
        return new ResponseCallback<Response<BaiduAigcSignRes>>() {
            @Override
            public void onSuccess(Response<BaiduAigcSignRes> response) {
                out.add(response.getData().getSign());
            }

            @Override
            public void onFailure(FailBean failBean) {
                out.add("");
            }
        };
    }

    @Test
    public void aQuestionSpokenOnTheWatchIsAnsweredOnTheWatchAndKeptInTheHistory() {
        watch.openApp(JieliAiWatch.CHAT);
        watch.speak("how far is the moon");
        // Eight simulated seconds cover recognition of the speech, the chat request and the
        // answer's way back to the watch.
        run(8);

        // The question shown back on the watch, then the answer (the chat stand-in echoes the question).
        List<String> messages = watch.chatMessages();
        assertEquals("how far is the moon", messages.get(0));
        assertTrue(messages.get(1).contains("how far is the moon"));
        // The history is read for the connected device's address, from a fixed start day up to
        // today, so both rows written during this test fall inside the range.
        List<AIChatBean> history = AIChatDB.getAIChat(((RDApplication) app).getChangesDeviceEvent().getBleBase().getAddressWithoutSymbol(), "2023-01-01", DateUtils.getToday());
        // Exactly two rows are stored, the question and then the answer, and both carry one
        // session id.
        assertEquals(2, history.size());
        assertEquals("how far is the moon", history.get(0).getContent());
        assertEquals(messages.get(1), history.get(1).getContent());
        assertEquals(history.get(0).getSessionId(), history.get(1).getSessionId());
    }

    @Test
    public void aPromptSpokenOnTheWatchBecomesTheAiFacePushedToIt() {
        // The face flow runs with the overlay permission reported as granted.
        ShadowSettings.setCanDrawOverlays(true);
        watch.openApp(JieliAiWatch.FACE);
        // Silence: nothing is recognised, the watch only hears that listening ended.
        watch.speak("");
        run(3);
        // Each entry is a state and a text joined by a colon; the empty utterance yields only
        // "2:", with no "0:" entry.
        assertEquals(List.of("2:"), watch.faceStates());
        watch.speak("a red fox in the snow");
        run(8);
        // A recognised prompt adds "0:" with its text before the closing "2:", so the list grows
        // from one entry to three.
        assertEquals(List.of("2:", "0:a red fox in the snow", "2:"), watch.faceStates());

        // A job the AI host refuses (a stale sign) tells the watch that making the face failed.
        String sign = AppSettings.getInstance().getBdaigcSign();
        // The good sign is kept so it can be restored once the refused job has been checked.
        AppSettings.getInstance().setBdaigcSign("stale");
        watch.faceKey(1);
        run(3);
        // commands filters what the app sent the watch by its two header bytes; get(0) takes the
        // first such command, which here is the reply to the refused job, and its first data byte
        // must be 3.
        assertEquals(3, watch.commands(0x03, 0x53).get(0).data[0]);
        AppSettings.getInstance().setBdaigcSign(sign);

        // The face is made from the spoken prompt and its picture offered to the watch (03 44, kind 2).
        watch.faceKey(1);
        // Fifteen simulated seconds for the image job at VendorServer and the offer of its preview
        // to the watch.
        run(15);
        assertEquals(2, watch.commands(0x03, 0x44).get(0).data[0]);
        watch.faceKey(2);
        // Another fifteen seconds for building and sending the face before the face the watch
        // shows is checked.
        run(15);
        // The picture fitted to the watch's screen is the background of the face the watch now
        // shows (the same picture as its preview), and the app lists the face under the prompt.
        assertEquals("WOTA0000", watch.jieli.currentFace);
        Bitmap background = watch.jieli.face("WOTA0000").widget("11").image();
        assertEquals(List.of(240, 280), List.of(background.getWidth(), background.getHeight()));
        // Point (30, 35) of the preview is compared with (60, 70) of the 240 by 280 background;
        // the coordinates double, which matches a preview half the background's size in each
        // direction.
        int shown = WatchFace.image(watch.pictures.get(2)).getPixel(30, 35), pushed = background.getPixel(60, 70);
        // shift takes 0, 8 and 16, so blue, green and red are compared and alpha is not; each
        // channel may differ by up to 24 out of 255.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals((shown >> shift) & 0xFF, (pushed >> shift) & 0xFF, 24);
        }
        // The first entry of the app's AI face list is named after the spoken prompt.
        assertEquals("a red fox in the snow", ((RDApplication) app).getSettings().getAIGarveBexList().get(0).getName());
    }

    @Test
    public void theAiTokensAreAskedOnlyOfAWatchWithTheAiFeature() {
        AtomicInteger asked = new AtomicInteger();
        // The route answers the sign endpoint with a fixed sign and client id and counts each
        // call, so asked tells how often the app requested the sign.
        server.route("/api/dcschat/open/aiSign", r -> {
            asked.incrementAndGet();
            return Map.of("sign", "s", "clientId", "watch-app");
        });
        // The main screen is open when the watch reconnects and syncs, as in the app.
        Robolectric.buildActivity(MainActivity.class).setup();
        // 3L << 32 sets bits 32 and 33; clearing them from the watch's feature mask gives the
        // watch that must not be asked for the sign.
        watch.features &= ~(3L << 32);
        watch.dropConnection();
        // Forty-five simulated seconds for the reconnect, authentication and sync after the
        // dropped connection.
        run(45);
        assertTrue(((RDApplication) app).getChangesDeviceEvent().getBleStatus().isAuthenticated());
        // Although the watch authenticated and synced, no sign was requested.
        assertEquals(0, asked.get());
        watch.features |= 3L << 32;
        watch.dropConnection();
        run(45);
        // With both bits set again, one more reconnect leads to exactly one request.
        assertEquals(1, asked.get());
    }

    @Test
    public void aDecodeThatEndsOnAPartBlockIsFlushedAndReturns() throws Exception {
        // The decoded speech ends with 1024 bytes, less than the 5120-byte block the recorder encodes.
        app.audio.AudioRecorder recorder = new app.audio.AudioRecorder();
        recorder.init(app, null);
        // 1024 bytes is a fifth of the 5120-byte block, so it never fills a whole block and is
        // left for flushBuffer.
        recorder.writeChunk(new byte[1024]);
        // flushBuffer runs on a daemon thread so that, if it never returns, join gives up after 5
        // s and the assertion fails instead of the test hanging, and the stuck thread does not
        // keep the JVM alive.
        Thread flush = new Thread(recorder::flushBuffer);
        flush.setDaemon(true);
        flush.start();
        flush.join(5000);
        assertTrue("flushBuffer returns", !flush.isAlive());
        // Once flushed, the partial block no longer sits in the buffer.
        assertEquals(0, recorder.buffer.size());
    }
}
