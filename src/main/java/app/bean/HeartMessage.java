/*
 * Parses one heart-rate reading from field 2 of a split device message, given as time|value.
 */
package app.bean;

import app.util2.DateUtils;
import app.util2.ValueUtils;

public class HeartMessage extends BaseBean {

    public long timestamp;//时间
    public int value;//心率值

    public HeartMessage(String[] data) {
        super(BeanType.Heart);

        if (data.length < 3) {
            return;
        }

        String[] info = data[2].split("\\|");
        // With fewer than three fields, or no | in field 2, timestamp and value both stay 0.
        if (info.length < 2) {
            return;
        }

        //时间只有时分，前面拼上当天日期
        timestamp = DateUtils.parseDateTimeToMillis(DateUtils.getToday() + " " + info[0]);
        value = ValueUtils.parseIntSafe(info[1]);
    }

    public int getValue() {
        return value;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
