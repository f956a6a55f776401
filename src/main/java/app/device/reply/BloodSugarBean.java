/*
 * Reads one value from the unsigned third byte in tenths, so 65 becomes 6.5. The time comes from
 * DateUtils.getCurrentSecondStartMillis at construction, because none is read from the packet.
 */
package app.device.reply;

import app.util2.DateUtils;
import device.WatchCommand;

// 血糖
public class BloodSugarBean extends DeviceResponse {
    public float value = 0;
    public long timestamp = 0;

    public BloodSugarBean(int[] values) {
        super(WatchCommand.BS);
        //0,1,2 .... n
        if(values.length < 3){
            return;
        }
        value = (values[2] & 0xff) / 10f;
        timestamp = DateUtils.getCurrentSecondStartMillis();
    }

    public float getValue() {
        return value;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
