/*
 * Singleton that sends the device sync sequence through CommandSender. syncAll always sends SET
 * 44, SET 55 and GET 80 in that order, then adds GET requests chosen from WatchInfoBean flags,
 * four of which also need a positive goal value.
 */
package device.command;

import android.content.Context;

import app.bean.WatchInfoBean;

/**
 * 设备同步管理器
 */
public class DeviceSyncManager {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    public static volatile DeviceSyncManager instance;

    public static DeviceSyncManager getInstance() {
        if (null == instance) {
            synchronized (DeviceSyncManager.class) {
                if (null == instance) {
                    instance = new DeviceSyncManager();
                }
            }
        }
        return instance;
    }

    /**
     * 同步设备信息
     */
    public void syncAll(Context context, WatchInfoBean watchInfo) {
        CommandSender.setDeviceInfo(context);
        CommandSender.syncTime(context);
        CommandSender.requestSettings80(context);

        if (watchInfo.isWristCheck()) {
            CommandSender.requestSettings20(context);
            CommandSender.requestSettings21(context);
        }
        // Both conditions must hold: alarm on with a step goal of 0 sends no GET 23.
        if (watchInfo.isAlarmOn() && watchInfo.getStepGoal() > 0) {
            CommandSender.requestSettings23(context);
        }
        if (watchInfo.isCameraOn() && watchInfo.getSleepGoal() > 0) {
            CommandSender.requestSettings24(context);
        }
        if (watchInfo.isFindPhoneOn() && watchInfo.getHeartGoal() > 0) {
            CommandSender.requestStatus51(context);
        }
        if (watchInfo.isDialOn() && watchInfo.getBpGoal() > 0) {
            CommandSender.requestStatus52(context);
        }
        if (watchInfo.isEcgOn()) {
            CommandSender.requestSettings85(context);
        }
    }

    /**
     * 请求设备信息
     */
    public void requestDeviceInfo(Context context) {
        CommandSender.requestBatteryLevel(context);
    }

}
