/*
 * Decodes blood sugar auto-measurement settings from bytes 2 to 7, and marks the reply valid only
 * when at least eight bytes arrive and byte 5 is non-zero.
 */
package app.device.reply;

import device.WatchCommand;

/**
 * oo- 血糖自动测量
 */
public class BSAutoMonitorBean extends DeviceResponse {
    public boolean valid = false;
    public int lowLimit;
    public int highLimit;
    public int minValue;
    public int maxValue;
    public int step;
    public boolean enabled;

    public BSAutoMonitorBean(byte[] data) {
        super(WatchCommand.BSAutoMonitor);
        // A zero low limit in byte 5 counts as no configuration, so every field keeps its default
        // and valid is false.
        if (data.length >= 8) {
            if (data[5] != 0) {
                valid = true;
                enabled = (data[2] == 1);
                // Bytes are read signed, so raw values above 127 come out negative.
                minValue = data[3];
                maxValue = data[4];
                lowLimit = data[5];
                highLimit = data[6];
                step = data[7];
                return;
            }
        }
        valid = false;
    }

    public int getLowLimit() {
        return lowLimit;
    }

    public int getHighLimit() {
        return highLimit;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getStep() {
        return step;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getValid() {
        return valid;
    }
}
