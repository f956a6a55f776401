/*
 * Wraps the list as one storable object; it starts empty, and setList keeps the given reference,
 * not a copy.
 */
package com.rd.rdbluetooth.bean.notification;

import java.util.ArrayList;

/**
 * The stored list of AppNotificationBeans.
 */
public class AppNotificationListBean {
    private ArrayList<AppNotificationBean> list = new ArrayList<>();

    public ArrayList<AppNotificationBean> getList() {
        return list;
    }

    public void setList(ArrayList<AppNotificationBean> list) {
        this.list = list;
    }
}
