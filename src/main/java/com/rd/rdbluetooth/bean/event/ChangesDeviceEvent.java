package com.rd.rdbluetooth.bean.event;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.ble.BleStatus;
import com.rd.rdbluetooth.bean.ble.DevicePlatform;

/**
 * The current watch (bleBase), its connection state (bleStatus) and its feature flags
 * (devicePlatform). EventUtils posts a deep copy made with clone() and the parts' own clones.
 */
public class ChangesDeviceEvent extends EventBean implements Cloneable {

    private BleBase bleBase;
    private BleStatus bleStatus;
    private DevicePlatform devicePlatform;

    public ChangesDeviceEvent(BleBase bleBase, BleStatus bleStatus) {
        this.bleBase = bleBase;
        this.bleStatus = bleStatus;
        this.devicePlatform = new DevicePlatform();
    }

    public BleBase getBleBase() {
        return bleBase;
    }

    public void setBleBase(BleBase bleBase) {
        this.bleBase = bleBase;
    }

    public BleStatus getBleStatus() {
        return bleStatus;
    }

    public void setBleStatus(BleStatus bleStatus) {
        this.bleStatus = bleStatus;
    }

    public DevicePlatform getDevicePlatform() {
        return devicePlatform;
    }

    public void setDevicePlatform(DevicePlatform devicePlatform) {
        this.devicePlatform = devicePlatform;
    }

    /**
     * Shallow copy; EventUtils.post clones the parts itself.
     */
    @Override
    public ChangesDeviceEvent clone() {
        try {
            return (ChangesDeviceEvent) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
