/*
 * Captures a single heart rate from byte 2, stamped with a time from DateUtils at parse time
 * rather than a time from the payload; short payloads leave both zero.
 */
package app.device.reply;

import app.util2.DateUtils;
import device.WatchCommand;

/**
 * oo- 心率测试回复
 */
public class HeartRateBean2 extends DeviceResponse {
    public long timestamp = 0;
    public int heartRate = 0;

    public HeartRateBean2(int[] data) {
        super(WatchCommand.HeartRate);
        if (data.length < 3) {
            return;
        }
        heartRate = data[2];
        this.timestamp = DateUtils.getCurrentSecondStartMillis();
    }

    public int getHeartRate() {
        return heartRate;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
