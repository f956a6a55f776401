package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

/**
 * The watch has answered a file-transfer request (enabled = it accepts).
 */
public class FileTransferEvent extends EventBean {

    private boolean enabled;

    public FileTransferEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
