/*
 * Reads a temperature as the whole part from element 2 plus tenths from element 3, so 36 and 5
 * give 36.5. The time comes from DateUtils.getCurrentSecondStartMillis when the object is built.
 */
package app.device.reply;

import app.util2.DateUtils;
import device.WatchCommand;

public class TempBean2 extends DeviceResponse {
    public long timestamp = 0;
    public float temperature = 0;
    public TempBean2(int[] values) {
        super(WatchCommand.Temp);
        if(values.length < 4){
            return;
        }

        temperature = values[2] + values[3] / 10f;
        //秒
        timestamp = DateUtils.getCurrentSecondStartMillis();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public float getTemperature() {
        return temperature;
    }
}
