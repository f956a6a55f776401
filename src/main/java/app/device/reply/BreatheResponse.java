package app.device.reply;

import app.util2.DateUtils;
import device.WatchCommand;

/**
 * 呼吸测试回复: byte 2 today's value. It is stamped at the start of today, the key that
 * WatchBreatheDB.getDayBreathe looks a day's breathing up by.
 */
public class BreatheResponse extends DeviceResponse {
    public long timestamp = 0;
    public int value;

    public BreatheResponse(int[] d) {
        super(WatchCommand.Breathe);
        if (d.length < 3) {
            return;
        }
        value = d[2];
        timestamp = DateUtils.getTodayStartMillis();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getValue() {
        return value;
    }
}
