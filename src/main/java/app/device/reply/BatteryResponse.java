/*
 * Parses a battery reply from an int array of byte values into percentage, charge state, level and
 * low-power flag fields, which plain getters return.
 */
package app.device.reply;

import device.WatchCommand;

/**
 * 电池电量回复: byte 2 battery %, byte 3 state (1 charging), byte 4 level (0-4), byte 5 low-power flag.
 */
public class BatteryResponse extends DeviceResponse {
    public int battery;
    public int batteryState;
    public int batteryLevel;
    public boolean lowPower;

    public BatteryResponse(int[] d) {
        super(WatchCommand.Battery);
        // With fewer than six values every field keeps its default: 0, or false for the low-power
        // flag.
        if (d.length < 6) {
            return;
        }
        battery = d[2];
        batteryState = d[3];
        batteryLevel = d[4];
        lowPower = d[5] == 1;
    }

    public int getBattery() {
        return battery;
    }

    public int getBatteryState() {
        return batteryState;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public boolean getLowPower() {
        return lowPower;
    }
}
