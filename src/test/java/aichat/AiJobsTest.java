/*
 * Exercises the AI chat, image and speech paths and the certification session at unit level under
 * Robolectric. Each test calls presenters, managers or repositories directly rather than going
 * through a connected watch. startServer points the vendor, AIGC and TTS URLs at a VendorServer
 * before every test. Views are ViewRecorder proxies, and their await hands back the arguments of
 * the named call. The token helper and the polling loops wait on asynchronous callbacks by idling
 * the main looper with short real sleeps. The certification tests feed ZaltaVoManager JSON
 * messages and check the listener's states against simulated time.
 */
package aichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ai.garvebex.AiGarveBexManager;
import ai.image.view.AiImageView;
import app.audio.AudioEncoder;
import app.audio2.MediaManager;
import app.prilabex.AiGarveBexPresenter;
import app.repository.DeviceRepository;
import app.storage.AppSettings;
import app.watchfile.api.WatchFileBridge;
import app.zaltavo.ZaltaVoManager;
import callback.ResponseCallback;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.chatgpt.BaiduAigcSignRes;
import com.rd.rdhttp.bean.http.chatgpt.BaiduChatGPTTokenReq;
import com.rd.rdhttp.bean.http.chatgpt.BaiduChatGPTTokenRes;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import net.ellazo.HttpClientManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import stubs.server.VendorServer;
import stubs.server.ViewRecorder;
import tts.TtsAudioManager;

/** AI voice chat answered from the chat stream, and the Alipay agent certification. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class AiJobsTest {

    private final ViewRecorder recorder = new ViewRecorder();
    private VendorServer server;

    @Before
    public void startServer() throws Exception {
        app.support.BaseContextHelper.attach(RuntimeEnvironment.getApplication());
        server = new VendorServer(Files.createTempDirectory("data").toFile(), Files.createTempDirectory("work").toFile()).start(0);
        System.setProperty("vendor.api.url", server.getUrl());
        System.setProperty("aigc.api.url", server.getUrl());
        System.setProperty("tts.api.url", server.getUrl());
        HttpClientManager.getInstance().setApiHandler(new app.store.ValueStore());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aQuestionIsAnsweredFromTheChatStreamInItsSession() throws Exception {
        // token(false) takes the chat token through getBaiduToken.
        AppSettings.getInstance().setChatGptToken(token(false));

        // The view is a recorded WatchFileBridge, so the answer is captured as its sendFileData
        // call instead of reaching a watch.
        AIChatPresenter presenter = new AIChatPresenter(recorder.view(WatchFileBridge.class));
        // init takes a firmware string and the MAC with colons, while sendChat takes the same
        // address without them and a session id.
        presenter.init("RW01_1.0.3_20240105", "AA:BB:CC:DD:EE:01");
        presenter.sendChat("how far is the moon", "AABBCCDDEE01", "session-1");

        Object[] answer = recorder.await("sendFileData");
        // The answer text contains the question, and the session id comes back unchanged in the
        // next argument.
        assertTrue(((String) answer[1]).contains("how far is the moon"));
        assertEquals("session-1", answer[2]);
    }

    /** A chat request that fails hands its caller an empty frame, so it waits no longer. */
    @Test
    public void aFailedChatRequestStillReachesItsCaller() {
        // Port 1 on the loopback address, where no server answers, so the chat request fails.
        System.setProperty("aigc.api.url", "http://127.0.0.1:1");
        new app.ai.AiService();
        List<String> frames = new ArrayList<>();
        app.ai.ChatClient.Companion.getInstance().sendChat(
                new com.daltenix.ctc.base.ChatRequestBody(new com.daltenix.ctc.base.ChatRequestBody.Query("hi"), ""),
                frame -> {
                    frames.add(frame);
                    return kotlin.Unit.INSTANCE;
                });
        // No looper is idled before this check, so exactly one frame, an empty one, has been
        // delivered by the time sendChat returns.
        assertEquals(List.of(""), frames);
    }

    /** Two phones of one model and build are told apart by the id the AI requests carry. */
    @Test
    public void twoPhonesOfOneModelGetDifferentIds() {
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        android.provider.Settings.Secure.putString(resolver, android.provider.Settings.Secure.ANDROID_ID, "1a2b3c4d5e6f7a8b");
        String first = com.daltenix.ctc.uitls.DeviceUtils.getUniqueDeviceId();
        // Only ANDROID_ID changes between the two reads, while model and build stay the same, so
        // the two ids differ because of it alone.
        android.provider.Settings.Secure.putString(resolver, android.provider.Settings.Secure.ANDROID_ID, "8b7a6f5e4d3c2b1a");
        assertFalse(first.equals(com.daltenix.ctc.uitls.DeviceUtils.getUniqueDeviceId()));
    }

    @Test
    public void aWatchThatNeedsCertificationIsCertifiedThroughTheAgent() throws Exception {
        List<String> states = startAlipaySession();
        // A BND message with step "bind" follows the FGS report; within five idled seconds the
        // listener goes from onNeedFetch to onSuccess, with no failure.
        ZaltaVoManager.getInstance().sendTransCode("{\"sid\":\"BND\",\"id\":\"8\",\"data\":{\"step\":\"bind\"}}"
                .getBytes(StandardCharsets.UTF_8));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        assertEquals(List.of("needFetch", "success"), states);
    }

    @Test
    public void aCertificationTheAgentNeverAnswersFailsAtTheDeadline() throws Exception {
        List<String> states = startAlipaySession();
        // At 4900 ms after the needfetch report only onNeedFetch has fired; the next 100 ms reach
        // 5000 ms, where onFailure fires, so the deadline lies between 4900 and 5000 ms.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertEquals(List.of("needFetch"), states);

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(List.of("needFetch", "failure"), states);
    }

    /** Starts the app's agent session and has the watch report its FGS status "needfetch". */
    private List<String> startAlipaySession() {
        // A new list per call collects the listener's states in order; the idleMainLooper below
        // lets the FGS report be handled before the list is returned.
        List<String> states = new ArrayList<>();
        ZaltaVoManager manager = ZaltaVoManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        manager.setStateListener(new ZaltaVoManager.ZaltaVoStateListener() {
            @Override
            public void onSuccess() {
                states.add("success");
            }

            @Override
            public void onFailure() {
                states.add("failure");
            }

            @Override
            public void onNeedFetch() {
                states.add("needFetch");
            }
        });
        manager.sendTransCode("{\"sid\":\"FGS\",\"id\":\"7\",\"data\":{\"tripplestatus\":\"needfetch\"}}"
                .getBytes(StandardCharsets.UTF_8));
        ShadowLooper.idleMainLooper();
        return states;
    }

    @Test
    public void aSpokenPromptBecomesAnImageJobWhoseResultIsShown() throws Exception {
        List<String> sign = new ArrayList<>();
        new DeviceRepository().getAigcSign(new BaiduChatGPTTokenReq(), new ResponseCallback<Response<BaiduAigcSignRes>>() {
            @Override
            public void onSuccess(Response<BaiduAigcSignRes> response) {
                sign.add(response.getData().getSign());
            }

            @Override
            public void onFailure(FailBean failBean) {
                sign.add("");
            }
        });
        // Same polling as token: up to 500 rounds at 10 ms, with "" stored if the request failed.
        for (int i = 0; i < 500 && sign.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        AppSettings.getInstance().setBdaigcSign(sign.get(0));

        // The watch's screen, as its dial reply leaves it in the app's settings.
        app.data.AppPrefs.getInstance().saveGarveBex(new com.google.gson.Gson().fromJson(
                "{\"width\":240,\"height\":280,\"shape\":0}", com.rd.rdbluetooth.bean.GarveBexBean.class));
        AiGarveBexPresenter presenter = new AiGarveBexPresenter(recorder.view(AiImageView.class));
        presenter.createImage("user-1", "a red fox in the snow", "default");
        // Fifteen rounds, each advancing the looper one simulated second with 50 ms of real sleep,
        // so both the job's timers and the server's replies can proceed.
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(50);
        }

        Object[] result = recorder.await("showResult");
        @SuppressWarnings("unchecked")
        List<String> images = (List<String>) result[2];
        // showResult's third argument is the list of image URLs, one served by VendorServer, and
        // its fourth is the prompt.
        assertEquals(1, images.size());
        assertTrue(images.get(0).startsWith(server.getUrl()));
        assertEquals("a red fox in the snow", result[3]);
    }

    /** A token the server hands out: the chat token, or the speech token MainActivity keeps after a sync. */
    private static String token(boolean speech) throws InterruptedException {
        List<String> token = new ArrayList<>();
        ResponseCallback<Response<BaiduChatGPTTokenRes>> callback = new ResponseCallback<Response<BaiduChatGPTTokenRes>>() {
            @Override
            public void onSuccess(Response<BaiduChatGPTTokenRes> response) {
                token.add(response.getData().getAccessToken());
            }

            @Override
            public void onFailure(FailBean failBean) {
                token.add("");
            }
        };
        // speech true asks getBaiduChatGptToken and false asks getBaiduToken; a failure adds "" so
        // the loop below ends at once.
        if (speech) {
            new DeviceRepository().getBaiduChatGptToken(new BaiduChatGPTTokenReq(), callback);
        } else {
            new DeviceRepository().getBaiduToken(new BaiduChatGPTTokenReq(), callback);
        }
        for (int i = 0; i < 500 && token.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // Throws IndexOutOfBoundsException if no answer came within about 5 s of polling.
        return token.get(0);
    }

    @Test
    public void theAnswerIsSpokenOnThePhoneAsLongAsItsText() throws Exception {
        // LitePal is initialised against the test application before the chat path touches the
        // database.
        org.litepal.LitePal.initialize(RuntimeEnvironment.getApplication());
        AppSettings.getInstance().setChatGptToken(token(false));
        AppSettings.getInstance().setBaiduAsrToken(token(true));
        // Clearing the MediaManager singleton gives this test its own player and file queue.
        MediaManager.instance = null;
        // Robolectric's ShadowMediaPlayer needs media info for a data source before it can prepare
        // it; this provider gives every source an empty MediaInfo, so the synthesized file can
        // play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The AI manager as init leaves it for the chat's answers (its handler and speech synthesis).
        AiGarveBexManager manager = new AiGarveBexManager();
        // context is set before the ChatHandler is built, and the long-text voice manager gets the
        // manager itself as its callback.
        manager.context = RuntimeEnvironment.getApplication();
        manager.messageHandler = manager.new ChatHandler(manager);
        manager.voiceManager = TtsAudioManager.getInstance().prepareLongText();
        manager.voiceManager.setLongCallback(manager);
        // The manager itself is the presenter's view here, so the answer goes to its handler and
        // speech synthesis instead of a recorder.
        AIChatPresenter presenter = new AIChatPresenter(manager);
        presenter.init("RW01_1.0.3_20240105", "AA:BB:CC:DD:EE:01");
        presenter.sendChat("how far is the moon", "AABBCCDDEE01", "session-2");

        MediaManager media = MediaManager.getInstance(RuntimeEnvironment.getApplication());
        // Polls up to 500 times until a file is queued, the player exists and it is playing.
        for (int i = 0; i < 500 && (media.fileQueue.isEmpty() || media.player == null || !media.player.isPlaying()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // The phone plays the synthesized answer, a WAV that says it: the speech engine stand-in hears the answer back.
        File spoken = media.fileQueue.peek();
        assertTrue(media.player.isPlaying());
        byte[] wav = Files.readAllBytes(spoken.toPath());
        assertEquals("RIFF", new String(wav, 0, 4, StandardCharsets.US_ASCII));
        List<String> heard = new ArrayList<>();
        AudioEncoder engine = new AudioEncoder(new AudioEncoder.AudioEncoderListener() {
            @Override
            public void onPartial(String text) {
            }

            @Override
            public void onFinal(String text) {
                // onFinal receives JSON whose "result" field holds the recognised text.
                heard.add(com.google.gson.JsonParser.parseString(text).getAsJsonObject().get("result").getAsString());
            }

            @Override
            public void onStop() {
            }
        }, "");
        engine.start();
        // Skips the 44-byte header of a plain PCM WAV and feeds the rest to the engine; by the
        // time restart returns, onFinal must have reported exactly the question.
        engine.encode(Arrays.copyOfRange(wav, 44, wav.length));
        engine.restart();
        assertEquals(List.of("how far is the moon"), heard);

        // Once played, the answer's file is gone and the player is free for the next one.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(spoken.exists());
        assertFalse(media.busy);
    }
}
