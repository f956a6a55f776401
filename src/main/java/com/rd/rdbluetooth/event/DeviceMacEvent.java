/*
 * Event pairing a MAC string with a type code. The only declared type constant, 1, equals the
 * field default, though the constructor overwrites type with whatever is passed, unchecked.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class DeviceMacEvent extends EventBean {
    public static final int ALIPAY_MAC = 1;
    private String mac;
    private int type = 1;

    public DeviceMacEvent(int type, String mac) {
        this.type = type;
        this.mac = mac;
    }

    public String getMac() {
        return this.mac;
    }

    public int getType() {
        return this.type;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setType(int type) {
        this.type = type;
    }
}
