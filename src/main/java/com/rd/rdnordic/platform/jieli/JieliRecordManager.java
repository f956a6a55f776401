/*
 * Turns voice recording events from a watch's record operation into audio for the registered
 * StreamListener objects. Each state event picks a path by the record param's voice type. Type 2
 * blocks go to the Opus decoder and type 1 blocks to the Speex decoder, which report back through
 * OpusDecodeCallback and SpeexDecodeCallback using the shared listener list. Type 0 blocks go
 * straight to the listeners. init must run after JieliWatchSystemManager.init, because it builds
 * the record operation on that manager's watch op and registers onRecordStateChange there. A
 * 4-second handler timeout, re-armed by every start or data event, stops decoding and the
 * recording once blocks stop arriving.
 */
package com.rd.rdnordic.platform.jieli;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jieli.jl_audio_decode.exceptions.OpusException;
import com.jieli.jl_audio_decode.exceptions.SpeexException;
import com.jieli.jl_audio_decode.opus.OpusManager;
import com.jieli.jl_audio_decode.speex.SpeexManager;
import com.jieli.jl_rcsp.impl.RecordOpImpl;
import com.jieli.jl_rcsp.interfaces.record.OnRecordStateCallback;
import com.jieli.jl_rcsp.model.RecordParam;
import com.jieli.jl_rcsp.model.RecordState;
import com.jieli.jl_rcsp.util.JL_Log;

import app.util2.Logger;
import ble.callback2.StreamListener;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class JieliRecordManager {
    private final static String TAG = "j";
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile JieliRecordManager instance;
    private JieliWatchOp watchOp;
    private RecordOpImpl recordOp;
    private RecordParam recordParam;
    /**
     * Message code used both to post and to cancel the timeout; removeMessages matches on it, so
     * restartTimeout, cancelTimeout and the handler check must all use this value.
     */
    private int timeoutMessage = 0;
    private boolean decodeStarted;
    private boolean opusStarted;
    private boolean speexStarted;
    private RecordTimeoutHandler timeoutHandler;
    private OpusManager opusManager;
    private SpeexManager speexManager;
    /**
     * Copy-on-write list: the dispatch loops here and in the decode callbacks walk a snapshot, so
     * a listener added during a callback is seen only from the next event on.
     */
    private CopyOnWriteArrayList<StreamListener> decodeListeners = new CopyOnWriteArrayList<>();
    private OnRecordStateCallback recordStateCallback = this::onRecordStateChange;

    public static JieliRecordManager getInstance() {
        if (instance == null) {
            synchronized (JieliWatchSystemManager.class) {
                if (null == instance) {
                    instance = new JieliRecordManager();
                }
            }
        }
        return instance;
    }

    public JieliRecordManager() {
        new LinkedBlockingQueue<>();
    }

    public static String getTag() {
        return TAG;
    }

    public static CopyOnWriteArrayList<StreamListener> getDecodeListeners(JieliRecordManager manager) {
        return manager.decodeListeners;
    }

    public static RecordOpImpl getRecordOp(JieliRecordManager manager) {
        return manager.recordOp;
    }

    /**
     * The record param is stored only in the state-1 branch. A state-2 event that arrives before
     * any state-1 event therefore sees voice type -1, and its block is dropped. States other than
     * 0, 1 and 2 reach only the closing log line.
     */
    private void onRecordStateChange(BluetoothDevice device, RecordState recordState) {
        switch (recordState.getState()) {
            case 1:
                recordParam = recordState.getRecordParam();
                // Arming the timeout at the start event means a recording that never sends data is
                // still stopped after 4000 ms.
                restartTimeout();
                Log.d(TAG, "OnRecordStateCallback: VoiceType = " + getVoiceType());
                // On the decoder paths, listeners get onDecodeStart later from the decoder's own
                // onStart; only type 0 notifies them directly here. If a decoder failed to
                // construct in init, its voice type gets no start notification at all.
                if (getVoiceType() == 2) {
                    if (opusManager != null) {
                        opusManager.startDecodeStream(new OpusDecodeCallback(this));
                    }
                } else if (getVoiceType() == 1) {
                    if (this.speexManager != null) {
                        this.speexManager.startDecodeStream(new SpeexDecodeCallback(this));
                    }
                } else if (this.getVoiceType() == 0) {
                    for (StreamListener streamListener : decodeListeners) {
                        if (streamListener != null) {
                            streamListener.onDecodeStart();
                        }
                    }
                }
                break;
            case 2:
                // Each block pushes the deadline back. For example, with blocks at 0 s, 1 s and 2
                // s and none after, the timeout fires at 6 s.
                restartTimeout();
                Logger.debug(TAG + " record voiceType: " + getVoiceType());
                if (getVoiceType() == 2) {
                    if (opusManager != null && opusManager.isDecodeStream()) {
                        Logger.debug(TAG + " opusManage writeAudioStream");
                        opusManager.writeAudioStream(recordState.getVoiceDataBlock());
                    }
                } else if (getVoiceType() == 1) {
                    if (speexManager != null && speexManager.isDecodeStream()) {
                        Logger.debug(TAG + " speexManager writeAudioStream");
                        speexManager.writeAudioStream(recordState.getVoiceDataBlock());
                    }
                } else if (getVoiceType() == 0) {
                    for (StreamListener streamListener : decodeListeners) {
                        streamListener.onDecodeStream(recordState.getVoiceDataBlock());
                    }
                }
                break;
            case 0:
                if (recordState.getReason() >= 0) {
                    recordState.isPlayTTS();
                    recordState.isSyncIatText();
                    recordState.isSyncNlpText();
                }
                // Cancelling here stops a pending timeout from issuing a second stopRecord after
                // the recording has already ended.
                cancelTimeout();

                // Both decoders are checked and stopped whatever the current voice type, so a
                // stream left open under another type is closed too.
                if (opusManager != null && opusManager.isDecodeStream()) {
                    opusManager.stopDecodeStream();
                }

                if (speexManager != null && speexManager.isDecodeStream()) {
                    speexManager.stopDecodeStream();
                }
                if (this.getVoiceType() == 0) {
                    for (StreamListener streamListener : decodeListeners) {
                        // The reason is read from recordOp's current state, not from the
                        // recordState passed to this event.
                        streamListener.onDecodeComplete(recordOp.getRecordState().getReason(), "pcm decode complete");
                    }
                }
                break;
        }

        Logger.debug(TAG + " onRecordStateChange recordState state:" + recordState.getState() + " message:" + recordState.getMessage());
    }

    /**
     * On repeated calls the handler, watch op and record op are kept, but both decoders are
     * rebuilt. A constructor exception is only logged and leaves that field at its earlier value,
     * which is null on the first call, so that voice type is then skipped by the null checks.
     */
    public void init(Context context) {
        if (timeoutHandler == null) {
            // Built without a looper argument, so timeout messages run on the looper of the thread
            // that first calls init.
            timeoutHandler = new RecordTimeoutHandler(this);
        }
        if (watchOp == null) {
            JieliWatchSystemManager jieliWatchSystemManager = JieliWatchSystemManager.getInstance();
            // getWatchOp returns null until JieliWatchSystemManager.init has created the watch op.
            watchOp = jieliWatchSystemManager.getWatchOp();
        }
        if (this.recordOp == null) {
            this.recordOp = new RecordOpImpl(watchOp);
        }
        this.recordOp.addOnRecordStateCallback(this.recordStateCallback);
        try {
            this.opusManager = new OpusManager();
        } catch (OpusException e) {
            e.printStackTrace();
            JL_Log.w("zzc_record", "OpusManager or SpeexManager error : " + e.getMessage());
        }
        try {
            this.speexManager = new SpeexManager();
        } catch (SpeexException e) {
            e.printStackTrace();
            JL_Log.w("zzc_record", "OpusManager or SpeexManager error : " + e.getMessage());
        }
    }

    public void addDecodeListener(StreamListener streamListener) {
        if (!this.decodeListeners.contains(streamListener)) {
            this.decodeListeners.add(streamListener);
        }
    }

    /**
     * Returns -1 while no record param has been received, a value that matches none of the
     * voice-type branches.
     */
    private int getVoiceType() {
        if (recordParam == null) {
            return -1;
        }
        return recordParam.getVoiceType();
    }


    /**
     * Removes any pending timeout before posting a new one 4000 ms out, so at most one deadline is
     * queued.
     */
    private void restartTimeout() {
        timeoutHandler.removeMessages(timeoutMessage);
        timeoutHandler.sendEmptyMessageDelayed(timeoutMessage, 4000);
    }

    public void stopOpusDecode() {
        if (opusManager != null && opusManager.isDecodeStream()) {
            opusManager.stopDecodeStream();
        }
    }

    private void cancelTimeout() {
        timeoutHandler.removeMessages(timeoutMessage);
    }

    /**
     * Holds the manager weakly and does nothing once it is gone. On the timeout message it clears
     * the started flags, stops the Opus stream and asks the record op to stop recording on its
     * connected device.
     */
    private class RecordTimeoutHandler extends Handler {
        WeakReference<JieliRecordManager> managerRef;

        RecordTimeoutHandler(JieliRecordManager recordManager) {
            managerRef = new WeakReference<>(recordManager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JieliRecordManager recordManager = managerRef.get();
            if (recordManager == null) {
                return;
            }
            if (msg.what == timeoutMessage) {
                decodeStarted = false;
                opusStarted = false;
                speexStarted = false;
                stopOpusDecode();
                if (recordOp != null) {
                    recordOp.stopRecord(recordOp.getConnectedDevice(), 1, false, false, false, null);
                }
            }
        }
    }

}
