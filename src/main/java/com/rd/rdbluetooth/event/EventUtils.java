/*
 * Routes registration and posting through the default greenrobot EventBus. Register and unregister
 * catch every exception and only print it, so a double registration or a class without subscriber
 * methods fails quietly. Every post overload except the ChangesDeviceEvent one hands the event to
 * the bus unchanged.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;

import org.greenrobot.eventbus.EventBus;

public class EventUtils {

    public static void register(Object subscriber) {
        try {
            EventBus.getDefault().register(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void unregister(Object subscriber) {
        try {
            EventBus.getDefault().unregister(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void post(ChangesDeviceEvent changesDeviceEvent) {
        if (changesDeviceEvent == null) {
            return;
        }
        // Subscribers get this clone, not the caller's instance, with status, base and platform
        // each replaced below by their own clone. A null event or any null part drops the post
        // silently.
        ChangesDeviceEvent temp = changesDeviceEvent.clone();
        if (temp.getBleStatus() == null) {
            return;
        }
        if (temp.getBleBase() == null) {
            return;
        }
        if (temp.getDevicePlatform() == null) {
            return;
        }
        temp.setBleStatus(temp.getBleStatus().clone());
        temp.setBleBase(temp.getBleBase().clone());
        temp.setDevicePlatform(temp.getDevicePlatform().clone());
        EventBus.getDefault().post(temp);
    }

    public static void post(EventBean event) {
        EventBus.getDefault().post(event);
    }

    public static void post(MySqlEvent event) {
        EventBus.getDefault().post(event);
    }
    public static void post(OtherEvent event) {
        EventBus.getDefault().post(event);
    }
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
