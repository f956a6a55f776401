package com.rd.rdbluetooth.bean;

/**
 * A QR code put on the watch: app type (payment app or card), QR type, the code's text and its name.
 */
public class QrCodeBean {
    private String appType = "";
    private String qrType = "";
    private String content = "";
    private String name = "";

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getQrType() {
        return qrType;
    }

    public void setQrType(String qrType) {
        this.qrType = qrType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
