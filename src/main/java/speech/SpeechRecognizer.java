/*
 * Feeds a device audio stream into a speech recognizer and reports recognized text. start
 * initializes the AudioRecorder singleton, installs a record listener and registers this object as
 * a decode listener. The decode callbacks then drive the recorder: a decode start resumes and
 * pauses it, stream chunks are written to it, completion flushes and unpauses it, and an error
 * unpauses it and clears the text. Partial results arrive as JSON, and successful non-empty ones
 * go to the SpeechCallback.
 */
package speech;

import android.content.Context;
import android.text.TextUtils;

import app.audio.AudioRecorder;
import app.device.reply.ErrorResult;

import ble.callback2.StreamListener;

import com.rd.rdnordic.platform.jieli.JieliRecordManager;

import com.google.gson.Gson;

import app.util2.Logger;

public class SpeechRecognizer implements StreamListener {
    public AudioRecorder speechRecognizeManager;
    public JieliRecordManager jieliRecognizer;
    /**
     * Holds the latest non-empty partial result; it is cleared on a decode error.
     */
    public String recognizedText = "";
    public static final String TAG = "a";
    public static volatile SpeechRecognizer instance;

    public static SpeechRecognizer getInstance() {
        if (instance == null) {
            synchronized (SpeechRecognizer.class) {
                if (instance == null) {
                    instance = new SpeechRecognizer();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before any decode event arrives, because each decode callback ignores events while
     * speechRecognizeManager is null.
     */
    public void start(Context context, String appSecret) {
        speechRecognizeManager = AudioRecorder.getInstance();
        speechRecognizeManager.init(context, appSecret);

        speechRecognizeManager.setOnRecordListener(new AudioRecorder.RecordListener() {
            @Override
            public void onPartial(String content) {
                Logger.log(TAG + " onRecognizeClosed content:" + content);
                // Gson returns null for null content, which the next check catches.
                ErrorResult  chatRecognizeBean = new Gson().fromJson(content, ErrorResult .class);
                if (chatRecognizeBean == null) {
                    Logger.log(TAG + " chatRecognizeBean = null");
                    return;
                }
                Logger.log(TAG + " chatRecognizeBean:" + chatRecognizeBean);
                // Only errNo 0 with a non-empty result counts. For example, errNo 0 with result
                // "hi" sets recognizedText to "hi" and calls onRecognized("hi"), while any other
                // errNo leaves the previous text in place.
                if (chatRecognizeBean.getErrNo() == 0) {
                    if ( !TextUtils.isEmpty( chatRecognizeBean.getResult())) {
                        recognizedText =  chatRecognizeBean.getResult();
                        if (callback != null && !TextUtils.isEmpty(recognizedText)) {
                            callback.onRecognized(recognizedText);
                        }
                    }
                }
            }

            @Override
            public void onFinal(String content) {
                Logger.log(TAG + " onRecordFinished content:" + content);
            }

            @Override
            public void onStop() {
                if (callback != null) {
                    callback.onRecognizeEnd();
                }
            }
        });

        jieliRecognizer = JieliRecordManager.getInstance();
        jieliRecognizer.init(context);
        jieliRecognizer.addDecodeListener(this);
    }

    /**
     * Does not remove the decode listener. Decode callbacks after stop find the recorder null and
     * return after logging.
     */
    public void stop() {
        speechRecognizeManager = null;
        jieliRecognizer = null;
    }

    @Override
    public void onDecodeError(int code, String msg) {
        Logger.log(TAG + " onDecodeError errorCode:" + code + " errorMsg:" + msg);
        if (speechRecognizeManager == null) {
            Logger.log(TAG + " onDecodeError speechRecognizeManager = null");
            return;
        }
        // Lifts the pause and resets recognizedText to empty, so text from a failed session does
        // not linger.
        speechRecognizeManager.setPaused(false);
        if (!TextUtils.isEmpty(recognizedText)) {
            recognizedText = "";
        }
    }

    @Override
    public void onDecodeComplete(int code, String msg) {
        Logger.log(TAG + " onDecodeComplete code:" + code + " message:" + msg);
        if (speechRecognizeManager == null) {
            Logger.log(TAG + " onDecodeComplete speechRecognizeManager = null");
            return;
        }
        // Flushes buffered audio first, then lifts the pause that onDecodeStart set.
        speechRecognizeManager.flushBuffer();
        speechRecognizeManager.setPaused(false);
    }

    @Override
    public void onDecodeStart() {
        Logger.log(TAG + " onDecodeStart");
        if (speechRecognizeManager == null) {
            Logger.log(TAG + " onDecodeStart speechRecognizeManager = null");
            return;
        } else {
            long startTime = System.currentTimeMillis();
            // Resumes the recorder, then marks it paused until completion or an error clears the
            // flag.
            speechRecognizeManager.resume();
            speechRecognizeManager.setPaused(true);
        }
    }


    @Override
    public void onDecodeStream(byte[] bytes) {
        if (bytes == null) {
            Logger.log(TAG + " onDecodeStream bytes = null");
            return;
        }
        if (speechRecognizeManager == null) {
            Logger.log(TAG + " onDecodeStream speechRecognizeManager = null");
            return;
        }
        Logger.log(TAG + " onDecodeStream");
        speechRecognizeManager.writeChunk(bytes);
    }

    /**
     * Null until setCallback runs; recognized results and end events are dropped while it is null.
     */
    public SpeechCallback callback;


    public void setCallback(SpeechCallback callback) {
        this.callback = callback;
    }

    public interface SpeechCallback {
        void onRecognized(String resultText);

        void onRecognizeEnd();
    }
}
