/*
 * Reads an on/off flag for the pressure test from byte 2; payloads under three values leave it
 * false.
 */
package app.device.reply;

import device.WatchCommand;

/**
 * oo- 气压测试回复
 */
public class AtmospherePressureBean extends DeviceResponse {
    public boolean enabled;

    public AtmospherePressureBean(int[] data) {
        super(WatchCommand.AtitudePressure);
        if (data.length < 3) {
            return;
        }
        this.enabled = (data[2] & 0xff) == 1;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
