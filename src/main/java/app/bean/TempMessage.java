/*
 * Parses one temperature reading from a split device message into a timestamp and a temperature
 * value.
 */
package app.bean;

import app.util2.DateUtils;
import app.util2.ValueUtils;

public class TempMessage extends BaseBean {

    public long timestamp;
    public float temperature;

    public TempMessage(String[] data) {
        super(BeanType.Temp);
        //第2项为 [时间|温度]

        if (data.length < 3) {
            return;
        }

        String[] info = data[2].split("\\|");
        // Fewer than three fields, or no | in field 2, leaves both values at 0.
        if (info.length < 2) {
            return;
        }

        // Example: field 2 "T|365" gives temperature 36.5.
        timestamp = DateUtils.parseDateTimeToMillis(info[0]);//时间
        temperature = ValueUtils.parseFloatSafe(info[1]) / 10F;//温度除以10
    }

    public float getTemperature() {
        return temperature;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
