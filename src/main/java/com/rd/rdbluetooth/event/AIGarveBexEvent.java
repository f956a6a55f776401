package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

/**
 * The watch reports an AI watch face (its dial id) during an AI dial job.
 */
public class AIGarveBexEvent extends EventBean {

    private int value;

    public AIGarveBexEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
