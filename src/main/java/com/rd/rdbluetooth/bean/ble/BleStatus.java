/*
 * Holds one connection-state code for a BLE link. It starts unbound, uses the constants below as
 * its values, and isAuthenticated groups the two highest states.
 */
package com.rd.rdbluetooth.bean.ble;

public class BleStatus implements Cloneable {


    private int state = state_Unbind;

    /**
     * 断开连接
     */
    public static final int state_disconnect = -1;
    public static final int state_Unbind = -2;

    /**
     * 正在连接
     */
    public static final int state_connecting = 0;

    /**
     * 已连接
     */
    public static final int state_connected = 1;

    /**
     * 已经发现服务
     */
    public static final int state_ServicesDiscovered = 2;

    /**
     * 已经发现服务和特征值,并且设备认证成功
     */
    public static final int state_authenticated = 3;

    public BleStatus() {
    }


    /**
     * True for states 2 and 3, so a link already counts as authenticated once services are
     * discovered, before the state reaches state_authenticated.
     */
    public boolean isAuthenticated() {
        int status = getState();
        return status == state_ServicesDiscovered || status == state_authenticated;
    }

    public int getState() {
        return state;
    }

    @Override
    public BleStatus clone() {
        BleStatus base = null;
        try {
            base = (BleStatus) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return base;
    }

    /**
     * Any int is accepted; codes other than the constants make isAuthenticated return false.
     */
    public void setState(int state) {
        this.state = state;
    }
}
