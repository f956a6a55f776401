/*
 * Catch-all event identified by an integer state code, with optional payload fields that a poster
 * fills through setters as needed. Both constructors set only state and mac, and the one-argument
 * form stores an empty string for mac. Every other field keeps its default until set: progress 0,
 * result false, json and userBean null, index 0. Codes sit in two bands, 1001 to 1061 and 2001 to
 * 2044, with 2016 to 2021 unassigned. MySqlEvent also starts at 1001, so a subscriber must check
 * the class before comparing state, as AppNotificationListenerService.onEvent does.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.event.EventBean;

public class OtherEvent extends EventBean {

    /**
     * AppNotificationListenerService.ensureCollectorRunning posts one of these two after it scans
     * the running services. Failure is posted before the component is toggled.
     */
    public static final int NotificationServiceRunning = 1001;
    public static final int NotificationServiceFailure = 1002;

    /**
     * Bluetooth off and on take consecutive codes, with the keep-live code right after them. Each
     * later feature group below starts its own block of ten at 1011, 1021, 1031 and so on up to
     * 1061.
     */
    public static final int STATE_CHANGE_BLUETOOTH_OFF = 1003;
    public static final int STATE_CHANGE_BLUETOOTH_ON = 1004;
    public static final int STATE_KEEP_LIVE_DO_WORK = 1005;

    public static final int STATE_CAMERA_OFF = 1011;
    public static final int STATE_CAMERA_ON = 1012;
    public static final int STATE_CAMERA_TAKE = 1013;

    public static final int STATE_FIND_PHONE_OFF = 1021;
    public static final int STATE_FIND_PHONE_ON = 1022;

    public static final int STATE_HEADSET_OFF = 1031;
    public static final int STATE_HEADSET_ON = 1032;

    /**
     * 是否同步app消息通知
     */
    public static final int STATE_APP_NOTIFICATION_UP_DATA = 1041;

    /**
     * 更新资源没按照步骤来
     */
    public static final int STATE_FIRMWARE_NOT_COMPLETE = 1051;

    /**
     * 语言改变
     */
    public static final int STATE_LOCALE_CHANGED = 1061;

    /**
     * 开始同步
     */
    public static final int STATE_START_SYNC = 2001;
    /**
     * From here through STATE_SET_BLE_INFO_BACK the codes run in unbroken sequence, 2002 to 2015.
     */
    public static final int STATE_UNIT = 2002;
    public static final int STATE_TIME_CHANGED = 2003;
    public static final int STATE_GET_DIAL_SUCCESS = 2004;
    public static final int STATE_WATCH_SETTING_SYNC_CHANGE = 2005;
    public static final int STATE_WATCH_SETTING_CHANGE = 2006;
    public static final int STATE_ALARM_CLOCK_CHANGE = 2007;
    public static final int STATE_PUSH_ADDRESS_BOOK = 2008;

    public static final int STATE_PHONE_CALL_HANGUP = 2009;
    public static final int STATE_PHONE_CALL_ANSWER = 2010;
    public static final int STATE_PHONE_CALL_MUTE = 2011;
    public static final int STATE_QR_CODE_APP_LIST_CHANGE = 2012;

    /**
     * 呼吸率数据update
     */
    public static final int STATE_BREATHE_INFO_CHANGE = 2013;

    public static final int STATE_BT_INFO_BACK = 2014;
    public static final int STATE_SET_BLE_INFO_BACK = 2015;

    /**
     * 气压高度开了或关了
     */
    public static final int STATE_ATITUDE_PRESSURE_ON = 2025;
    /**
     * Is STATE_ATITUDE_PRESSURE_ON plus one; the band then continues to 2044, though the
     * declarations are not in numeric order.
     */
    public static final int STATE_ATITUDE_PRESSURE_OFF = 2026;
    public static final int STATE_BS_MEASURE_ERROR = 2027;
    public static final int STATE_SINGLE_WATCH_DIAL = 2028;
    public static final int STATE_FIRMVERSION = 2029;
    public static final int STATE_ZALTAVO = 2030;
    public static final int STATE_SET_WEATHER_FINISHED = 2031;

    /**
     * 固件升级升级完成
     */
    public static final int STATE_FIRMWARE_UPDATE_FINISHED = 2032;
    public static final int STATE_ZALTAVO_CERT_STATE_RESP = 2033;
    public static final int STATE_SET_WEATHER_START = 2034;
    public static final int STATE_DUALDEVICE_RECONNECT = 2035;

    /**
     * 设置的步数目标更改
     */
    public static final int STATE_ACTIVITY_TARGET_CHANGE = 2036;

    /**
     * 发送短信成功
     */
    public static final int STATE_SMS_SEND_SUCCESS = 2037;

    /**
     * 询问是够又发送短信权限
     */
    public static final int STATE_QUEST_SMS_PERMISSION = 2038;

    /**
     * 发送失败 断开重连
     */
    public static final int STATE_SEND_FAIL_DISCONNECT_RECONNECT = 2039;

    /**
     * 获取天气回复
     */
    public static final int STATE_DEVICE_WEATHER_RESP = 2040;

    public static final int STATE_GET_BS_CALIBRATION = 2041;


    public static final int STATE_GET_ZALTAVO_STATE_RESP = 2042;

    /**
     * 证书同步完毕
     */
    public static final int STATE_ZALTAVO_CERT_READY = 2043;

    /**
     * 开启监听失败
     */
    public static final int STATE_ENABLE_NOTIFICATION_FAIL = 2044;


    /**
     * 经期藐变化
     */
    public static final int STATE_MENSTRUAL_CYCLE_CHANGE = 2023;

    /**
     * 服药变化
     */
    public static final int STATE_TAKE_MEDICINE = 2024;

    /**
     * Declared after 2023 and 2024 though numerically before them. Nothing enforces uniqueness, so
     * a new code must avoid every value already used in both bands.
     */
    public static final int STATE_BLE_BOND_BONDED = 2022;


    /**
     * Empty after the one-argument constructor; the two-argument constructor stores whatever it is
     * given, null included.
     */
    private String mac;
    /**
     * Both constructors replace this zero default with their argument.
     */
    private int state = 0;
    private UserBean userBean;

    private float progress = 0f;//进度


    /**
     * result, json and index have no constructor parameters and are set only through their
     * setters.
     */
    private boolean result;
    private String json;
    private int index;
    /**
     * Single-argument form for events posted without a MAC; mac becomes an empty string rather
     * than null.
     */
    public OtherEvent(int state) {
        setState(state);
        setMac("");
    }

    public OtherEvent(int state, String mac) {
        setState(state);
        setMac(mac);
    }

    public int getIndex() {
        return index;
    }

    public String getJson() {
        return json;
    }

    public float getProgress() {
        return progress;
    }

    public boolean isResult() {
        return result;
    }


    public String getMac() {
        return mac;
    }

    public int getState() {
        return state;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }


    public void setResult(boolean result) {
        this.result = result;
    }


    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

}
