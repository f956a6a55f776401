package app.device.reply;

import app.util2.DateUtils;
import device.WatchCommand;

/**
 * MET回复: byte 2 whole part, byte 3 tenths. The time is the phone's at parse time.
 */
public class MetResponse extends DeviceResponse {
    public long timestamp = 0;
    public float value;

    public MetResponse(int[] d) {
        super(WatchCommand.Met);
        if (d.length < 4) {
            return;
        }
        value = d[2] + d[3] / 10f;
        timestamp = DateUtils.getCurrentSecondStartMillis();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public float getValue() {
        return value;
    }
}
