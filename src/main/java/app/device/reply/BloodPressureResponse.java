/*
 * Reads one systolic and diastolic pair from an int array of byte values and stamps it with the
 * phone's clock at parse time, truncated to the second.
 */
package app.device.reply;

import app.util2.DateUtils;
import device.WatchCommand;

/**
 * 血压测试回复: byte 2 systolic, byte 3 diastolic. The time is the phone's at parse time.
 */
public class BloodPressureResponse extends DeviceResponse {
    public long timestamp = 0;
    public int systolic;
    public int diastolic;

    public BloodPressureResponse(int[] d) {
        super(WatchCommand.BP);
        // With fewer than four values both readings and the timestamp stay 0.
        if (d.length < 4) {
            return;
        }
        systolic = d[2];
        diastolic = d[3];
        timestamp = DateUtils.getCurrentSecondStartMillis();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getSystolic() {
        return systolic;
    }

    public int getDiastolic() {
        return diastolic;
    }
}
