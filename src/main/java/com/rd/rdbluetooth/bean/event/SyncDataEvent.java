package com.rd.rdbluetooth.bean.event;

/**
 * Progress of a data sync with the watch. state 0: running (progress 0-100), 1: done,
 * 2: timed out; syncDataType is BleAdapter's sync type (1 bind, 2 reconnect, 0 manual).
 */
public class SyncDataEvent extends EventBean {

    private final int state;
    private final int syncDataType;
    private final int progress;

    public SyncDataEvent(int state, int syncDataType, int progress) {
        this.state = state;
        this.syncDataType = syncDataType;
        this.progress = progress;
    }

    public int getState() {
        return state;
    }

    public int getSyncDataType() {
        return syncDataType;
    }

    public int getProgress() {
        return progress;
    }
}
