/*
 * Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp): not the real SDK; called members only.
 * Turns the watch's recording frames (OP_RECORD: state, voice type, reason, voice bytes) into
 * RecordState changes, and asks the watch to stop recording.
 */
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.interfaces.record.OnRecordStateCallback;
import com.jieli.jl_rcsp.model.RecordParam;
import com.jieli.jl_rcsp.model.RecordState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RecordOpImpl {
    private final WatchOpImpl watchOp;
    private final List<OnRecordStateCallback> callbacks = new CopyOnWriteArrayList<>();
    private RecordState recordState = new RecordState(0, null, null, 0, "idle");
    private RecordParam param = new RecordParam(0, 16000);

    public RecordOpImpl(WatchOpImpl watchOp) {
        this.watchOp = watchOp;
        if (watchOp != null) {
            watchOp.frameListeners.add(f -> {
                if (f.op == RcspFrame.OP_RECORD && f.payload.length >= 3) {
                    onRecordFrame(f.payload);
                }
            });
        }
    }

    private void onRecordFrame(byte[] p) {
        int state = p[0];
        byte[] voice = new byte[p.length - 3];
        System.arraycopy(p, 3, voice, 0, voice.length);
        if (state == 1) {
            param = new RecordParam(p[1], 16000);
        }
        recordState = new RecordState(state, param, voice, p[2], state == 0 ? "stop" : state == 1 ? "start" : "working");
        for (OnRecordStateCallback cb : callbacks) {
            cb.onStateChange(getConnectedDevice(), recordState);
        }
    }

    public void addOnRecordStateCallback(OnRecordStateCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public RecordState getRecordState() {
        return recordState;
    }

    public BluetoothDevice getConnectedDevice() {
        return watchOp == null ? null : watchOp.getConnectedDevice();
    }

    public void stopRecord(BluetoothDevice device, int reason, boolean playTts, boolean syncIat, boolean syncNlp, Object callback) {
        if (watchOp != null) {
            watchOp.send(RcspFrame.OP_STOP_RECORD, new byte[]{(byte) reason});
        }
        recordState = new RecordState(0, param, null, reason, "stop");
        for (OnRecordStateCallback cb : callbacks) {
            cb.onStateChange(device, recordState);
        }
    }
}
