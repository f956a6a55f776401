package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

/**
 * type is meant to be STOP, CHATGPT or AI_GARVEBEX. Neither the constructor nor the setter checks
 * it, and maxLength is stored as given.
 */
public class DeviceRecordEvent extends EventBean {
    public static final int AI_GARVEBEX = 2;
    public static final int CHATGPT = 1;
    public static final int STOP = 0;
    private int maxLength;
    private int type;

    public DeviceRecordEvent(int type, int maxLength) {
        this.type = type;
        this.maxLength = maxLength;
    }

    public int getMaxLength() {
        return this.maxLength;
    }

    public int getType() {
        return this.type;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setType(int type) {
        this.type = type;
    }
}
