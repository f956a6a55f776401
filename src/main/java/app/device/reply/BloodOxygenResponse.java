/*
 * Reads one SpO2 percentage from an int array of byte values and stamps it with the phone's
 * current time, truncated to the second.
 */
package app.device.reply;

import app.util2.DateUtils;
import device.WatchCommand;

/**
 * 血氧测试回复: byte 2 SpO2 %. The time is the phone's at parse time.
 */
public class BloodOxygenResponse extends DeviceResponse {
    public long timestamp = 0;
    public int oxygen;

    public BloodOxygenResponse(int[] d) {
        super(WatchCommand.BO);
        // A reply that is too short keeps oxygen at 0 and timestamp at 0.
        if (d.length < 3) {
            return;
        }
        oxygen = d[2];
        timestamp = DateUtils.getCurrentSecondStartMillis();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getOxygen() {
        return oxygen;
    }
}
