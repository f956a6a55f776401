/*
 * Stores a firmware version string together with a flag that says whether the version has arrived.
 * The flag starts false and only setReceived changes it, so calling setVersion alone does not mark
 * the version as received.
 */
package com.rd.rdbluetooth.bean;

/**
 * description：获取固件版本号
 */

public class FirmversionBean {

    private String version;
    private boolean isReceived;// 是否已经接收到

    public FirmversionBean() {
        super();
        isReceived = false;// 初始化为 没有获取到
    }

    public String getVersion() {
        return version;
    }

    public boolean isReceived() {
        return isReceived;
    }

    public void setReceived(boolean isReceived) {
        this.isReceived = isReceived;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
