/*
 * Relays Opus decoder events for one record manager to that manager's stream listeners, skipping
 * null entries in the list. Decoded blocks are forwarded unchanged, and a null block is only
 * logged. Completion passes the reason from the record op's current state together with the
 * decoder's message.
 */
package com.rd.rdnordic.platform.jieli;

import com.jieli.jl_audio_decode.callback.OnDecodeStreamCallback;

import app.util2.Logger;
import ble.callback2.StreamListener;

import java.util.Locale;

public class OpusDecodeCallback implements OnDecodeStreamCallback {
    /**
     * The listener list is fetched from this manager on every event, so listeners added after
     * decoding starts still receive later events.
     */
    private final JieliRecordManager manager;

    public OpusDecodeCallback(JieliRecordManager recordManager) {
        this.manager = recordManager;
    }

    @Override
    public void onStart() {
        Logger.debug(JieliRecordManager.getTag() + " onStart--------->>>");
        for (StreamListener streamListener : JieliRecordManager.getDecodeListeners(manager)) {
            if (streamListener != null) {
                streamListener.onDecodeStart();
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        Logger.debug(JieliRecordManager.getTag() + " onError code: " + code + ", message: " + message);
        for (StreamListener streamListener : JieliRecordManager.getDecodeListeners(manager)) {
            if (streamListener != null) {
                streamListener.onDecodeError(code, message);
            }
        }
    }

    @Override
    public void onDecodeStream(byte[] bytes) {
        if (bytes == null) {
            Logger.debug(JieliRecordManager.getTag() + " onDecodeStream bytes = null");
        } else {
            Logger.debug(JieliRecordManager.getTag() + " voice:VOICE_TYPE_OPUS,onDecodeStream: " + String.format(Locale.getDefault(), "decode data length: %d", bytes.length));
            for (StreamListener streamListener : JieliRecordManager.getDecodeListeners(manager)) {
                if (streamListener != null) {
                    streamListener.onDecodeStream(bytes);
                }
            }
        }
    }

    @Override
    public void onComplete(String msg) {
        Logger.debug(JieliRecordManager.getTag() + " onComplete--------->>>" + msg);
        for (StreamListener streamListener : JieliRecordManager.getDecodeListeners(manager)) {
            if (streamListener != null) {
                // getRecordOp is set here, because decoding only starts from the record state
                // callback that init registers on that record op.
                streamListener.onDecodeComplete(JieliRecordManager.getRecordOp(manager).getRecordState().getReason(), msg);
            }
        }
    }
}
