package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

/**
 * The watch has answered the write-MAC command.
 */
public class WriteMacEvent extends EventBean {

    private boolean success;

    public WriteMacEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
