/*
 * Turns text into audio over HTTP with one shared OkHttpClient, taking the base URL from the
 * tts.api.url system property when it is set. synthesizeText sends at most maxLength characters
 * through synthesizeShortText and keeps the rest in remainingText. Each completed request hands
 * its bytes to the callback chosen by mode, then calls synthesizeText on the remainder, so the
 * pieces go out one after another in order. synthesizeLongText posts a JSON query and, while the
 * first task reports running, re-posts itself every 100 ms through TtsHandler.
 */
package tts;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.async.LookupCallback;
import app.async.RxAsyncHelper;
import app.task.TaskDetail;
import app.task.TaskList;

import com.google.gson.Gson;

import app.util2.Logger;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TtsAudioManager {
    /**
     * Any value other than 1, not only 0, routes audio to longCallback.
     */
    public int mode = 0;// 0:长文本，1:短文 ,默认为长文本
    /**
     * Split threshold in chars. For example, 150 chars go out as 60, 60, then 30, while exactly 60
     * is sent whole with an empty remainder, which ends the chain.
     */
    public int maxLength = 60;//最大长度
    public String remainingText = "";//未处理文本
    public AudioCallback shortCallback;
    /**
     * Reset at each request and read again in onComplete, so callbacks get the start time of the
     * latest request.
     */
    public long startTime;
    public AudioCallback longCallback;
    public static final OkHttpClient httpClient = new OkHttpClient().newBuilder().build();

    public static final String TAG = "a";
    public static volatile TtsAudioManager instance;

    public interface AudioCallback {
        void onAudioData(byte[] audioData,long startTime);
    }


    /**
     * Copies the stream in 1024-byte blocks until read returns -1; an empty stream yields an empty
     * array. The stream is left open.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        while ((bytesRead = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, bytesRead);
        }
        return outputStream.toByteArray();
    }

    public static TtsAudioManager getInstance() {
        if (instance == null) {
            synchronized (TtsAudioManager.class) {
                if (instance == null) {
                    instance = new TtsAudioManager();
                }
            }
        }
        return instance;
    }

    /**
     * The json string is resent unchanged on each poll. The token passed in is used only for the
     * first request; later polls use the token field via the handler.
     */
    public void synthesizeLongText(String json, String token) {
        RxAsyncHelper.getLookupData(new LookupCallback<String>() {
            @Override
            public String lookup(String s) {
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

                Request request = new Request.Builder()
                        .url(System.getProperty("tts.api.url", "https://aip.baidubce.com") + "/rpc/2.0/tts/v1/query?access_token=" + token)
                        .method("POST", body)
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Accept", "application/json")
                        .build();
                try {
                    okhttp3.Response response = httpClient.newCall(request).execute();
                    Logger.logDetail("getAudio ResponseBody:" + response.body().toString());
                    InputStream inputStream = response.body().byteStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    // Only the first line of the body is parsed as a TaskList.
                    String responseBody = reader.readLine();
                    Logger.logDetail("longText2Audio getAudio content:" + responseBody);
                    Gson jsonParser = new Gson();
                    TaskList mResponseBody = jsonParser.fromJson(responseBody, TaskList.class);
                    // A null or empty task list schedules nothing, which ends the polling.
                    if (mResponseBody.getTasks() != null && !mResponseBody.getTasks().isEmpty()) {
                        Logger.log(TAG + " getAudio isRunning():" + mResponseBody.getTasks().get(0).isRunning());
                        // Only the first task is checked; while it is running, the same json is
                        // queued as message 0 for 100 ms later.
                        if (mResponseBody.getTasks().get(0).isRunning()) {
                            Message message = new Message();
                            message.what = 0;
                            message.obj = json;
                            // Reading handler once into a local keeps the null check and the send
                            // on one object even if releaseHandler runs meanwhile. With no
                            // handler, polling stops.
                            TtsHandler h = handler;
                            if (h != null) {
                                h.sendMessageDelayed(message, 100);
                            }
                        } else if (mResponseBody.getTasks().get(0).isSuccess()) {
                            if (longCallback != null) {
                                TaskDetail taskId = mResponseBody.getTasks().get(0).getDetail();
                            }
                        }
                    }
                    Logger.log(TAG + " getAudio result" + response.body().string());
                    return response.body().toString();
                } catch (IOException e) {
                    e.printStackTrace();
                    Logger.log(TAG + " getAudio IOException" + e.toString());
                    return "";
                }
            }


            @Override
            public void onComplete(String result) {
            }
        }, null);

    }

    public TtsHandler handler;

    /**
     * Creates the handler only once and clears any pending remainder. TtsHandler's implicit
     * super() binds the handler to the calling thread's Looper, so this must run on a thread that
     * has one.
     */
    public TtsAudioManager prepareLongText() {
        if (handler == null) {
            handler = new TtsHandler(this);
        }
        remainingText = "";
        return TtsAudioManager.instance;
    }

    /**
     * Inner class, so each message reaches the outer object's synthesizeLongText and token; only
     * what 0 does anything.
     */
    public class TtsHandler extends Handler {

        public TtsHandler(TtsAudioManager ttsTask) {
            new WeakReference<>(ttsTask);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String json = (String) msg.obj;
                    synthesizeLongText(json, TtsAudioManager.this.token);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Null or empty text returns at once without touching remainingText. For example, 59 chars go
     * straight out, while 61 chars send the first 60 and keep 1 for the next round.
     */
    public void synthesizeText(String text, String token, String cuid) {
        if (TextUtils.isEmpty(text)) {
            Logger.log("shortText2Audio srcText = null");
            return;
        }
        Logger.log("shortText2Audio text:" + text + " deviceId:" + cuid);
        int length = text.length();
        startTime = System.currentTimeMillis();
        if (length < maxLength) {//短文处理方式,小于maxLength字直接处理
            remainingText = "";
            synthesizeShortText(text, token, cuid);
        } else {//长文处理方式,不小于maxLength字分多次处理
            //每次处理maxLength字,剩余部分留到下一轮处理
            String cut = text.substring(0, maxLength);
            remainingText = text.substring(maxLength, text.length());
            synthesizeShortText(cut, token, cuid);
        }
    }

    public void releaseHandler() {
        handler = null;
    }
    public void setLongCallback(AudioCallback callback) {
        this.longCallback = callback;
    }

    /**
     * Read only by the handler-driven polling; synthesizeShortText takes its token as a parameter.
     */
    public String token;

    public void onAudioReady(String requestId) {

    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Text, token and cuid are URL-encoded with Uri.encode into a form body, and the other
     * parameters are fixed. The whole response body is returned as the audio bytes, or an empty
     * array on IOException.
     */
    public void synthesizeShortText(String tex, String token, String cuid) {
        Logger.log("shortText2Audio text:" + tex + " deviceId:" + cuid);
        this.startTime = System.currentTimeMillis();
        RxAsyncHelper.getLookupData(new LookupCallback<byte[]>() {
            @Override
            public byte[] lookup(String s) {
                RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "tex="+Uri.encode(tex)+"&tok="+Uri.encode(token)+"&cuid=" +Uri.encode(cuid)+ "&ctp=1&lan=zh&spd=5&pit=5&vol=5&per=0&aue=6");
                Request request = new Request.Builder()
                        .url(System.getProperty("tts.api.url", "https://tsn.baidu.com") + "/text2audio")
                        .method("POST", body)
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .addHeader("Accept", "*/*")
                        .build();
                try {
                    Response response = httpClient.newCall(request).execute();
                    byte[] audioBytes = readAllBytes(response.body().byteStream());
                    Logger.log(TAG + " shortText2Audio data lenght:" + audioBytes.length);
                    return audioBytes;
                } catch (IOException e) {
                    Logger.log(TAG + " shortText2Audio IOException" + e.toString());
                    return new byte[0];
                }
            }

            @Override
            public void onComplete(byte[] audioData) {
                if (mode == 1) {
                    if (shortCallback != null) {
                        shortCallback.onAudioData(audioData,startTime);
                    }
                } else {
                    if (longCallback != null) {
                        longCallback.onAudioData(audioData,startTime);
                    }
                }
                // The next piece is requested only after this piece's audio has been handed on,
                // reusing the same token and cuid, which keeps the pieces in order.
                if (!TextUtils.isEmpty(remainingText)) {
                    synthesizeText(remainingText, token, cuid);
                }
            }
        }, null);
    }
}
