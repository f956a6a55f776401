package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

/**
 * Raw Ali-agent (ZaltaVo) bytes from the watch, handed on to the agent SDK.
 */
public class RealDataEvent extends EventBean {

    private byte[] data;

    public RealDataEvent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
