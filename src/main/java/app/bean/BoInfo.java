package app.bean;

import app.util2.DateUtils;
import app.util2.ValueUtils;

/**
 * <p><b>Summary:</b></p>
 * <p>The {@code BoInfo} class represents a single blood oxygen (SpO₂) reading
 * received from the watch as a time and a value.</p>
 *
 * <p><b>Fields:</b></p>
 * <ul>
 *     <li>{@code timestamp} – Time of the measurement in milliseconds.</li>
 *     <li>{@code value} – Blood oxygen saturation percentage (%).</li>
 * </ul>
 */
public class BoInfo extends BaseBean {
    public BoInfo(String[] cmd) {
        super(BeanType.Bo);
        if (cmd.length < 3)
            return;
        String[] datas = cmd[2].split("\\|");
        if (datas.length < 2)
            return;
        timestamp = DateUtils.parseDateTimeToMillis(datas[0]);
        value = ValueUtils.parseIntSafe(datas[1]);
    }

    public int getValue() {
        return value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long timestamp = 0;//时间
    public int value = 0;//血氧（%）
}
