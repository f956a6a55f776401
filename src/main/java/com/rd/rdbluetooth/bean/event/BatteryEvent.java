/*
 * Mutable holder for a battery report sent on the event bus: three integer readings and two flags.
 * Each starts at zero or false and changes only through its setter, with no range checks.
 */
package com.rd.rdbluetooth.bean.event;

public class BatteryEvent extends EventBean {
    private int battery = 0;
    private int batteryLevel = 0;
    private int batteryState = 0;
    /**
     * Defaults to false, so a battery of zero alone can't show whether a reading was ever set.
     */
    private boolean batteryGetted = false;
    private boolean lowPower = false;

    public BatteryEvent() {
    }

    public int getBattery() {
        return this.battery;
    }

    public int getBatteryLevel() {
        return this.batteryLevel;
    }

    public int getBatteryState() {
        return this.batteryState;
    }

    public boolean isBatteryGetted() {
        return this.batteryGetted;
    }

    public boolean isLowPower() {
        return this.lowPower;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setBatteryGetted(boolean batteryGetted) {
        this.batteryGetted = batteryGetted;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setBatteryState(int batteryState) {
        this.batteryState = batteryState;
    }

    public void setLowPower(boolean lowPower) {
        this.lowPower = lowPower;
    }
}
