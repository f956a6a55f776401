/*
 * Holds a connection flag, an int typeIc, the MAC address and the device name; the strings start
 * empty, so readers see null only if a setter passes null.
 */
package com.rd.rdbluetooth.bean.ble;

/**
 * The watch's classic Bluetooth (calls) identity, from its BTInfo reply.
 */
public class BtInfoBean {

    /**
     * false until a setter changes it.
     */
    private boolean btConnect;
    /**
     * Stored as given, with no range check.
     */
    private int typeIc;
    private String macAddress = "";
    private String name = "";

    public boolean isBtConnect() {
        return btConnect;
    }

    public void setBtConnect(boolean btConnect) {
        this.btConnect = btConnect;
    }

    public int getTypeIc() {
        return typeIc;
    }

    public void setTypeIc(int typeIc) {
        this.typeIc = typeIc;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
