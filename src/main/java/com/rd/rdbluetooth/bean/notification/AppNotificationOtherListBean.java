/*
 * Wraps the other-app list; it starts empty, and setList stores the given reference, so passing
 * null makes getList return null.
 */
package com.rd.rdbluetooth.bean.notification;

import java.util.ArrayList;

/**
 * The stored list of AppNotificationOtherBeans.
 */
public class AppNotificationOtherListBean {
    private ArrayList<AppNotificationOtherBean> list = new ArrayList<>();

    public ArrayList<AppNotificationOtherBean> getList() {
        return list;
    }

    public void setList(ArrayList<AppNotificationOtherBean> list) {
        this.list = list;
    }
}
