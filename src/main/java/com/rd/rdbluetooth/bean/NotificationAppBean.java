package com.rd.rdbluetooth.bean;

/**
 * Which notification apps the watch supports, one flag byte each, as it reported them.
 */
public class NotificationAppBean {

    private byte[] notificationApp;

    public byte[] getNotificationApp() {
        return notificationApp;
    }

    public void setNotificationApp(byte[] notificationApp) {
        this.notificationApp = notificationApp;
    }
}
