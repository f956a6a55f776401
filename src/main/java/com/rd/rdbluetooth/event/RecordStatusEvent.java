/*
 * Carries one int status fixed at construction; with no setter, it cannot change after the event
 * is built.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

/**
 * Recording status reported by the watch.
 */
public class RecordStatusEvent extends EventBean {

    private int status;

    public RecordStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
