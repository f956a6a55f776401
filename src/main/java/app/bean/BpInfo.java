package app.bean;

import app.util2.DateUtils;
import app.util2.ValueUtils;

/**
 * <p><b>Summary:</b></p>
 * <p>The {@code BpInfo} class holds a single blood pressure reading received
 * from the watch: a time and two pressure values.</p>
 */
public class BpInfo extends BaseBean {
    public BpInfo(String[] cmd) {
        super(BeanType.Bp);
        if (cmd.length < 3)
            return;
        String[] datas = cmd[2].split("\\|");
        if (datas.length < 3)
            return;
        timestamp = DateUtils.parseDateTimeToMillis(datas[0]);
        systolic = ValueUtils.parseIntSafe(datas[1]);
        diastolic = ValueUtils.parseIntSafe(datas[2]);
    }

    public int getSystolic() {
        return systolic;
    }

    public int getDiastolic() {
        return diastolic;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long timestamp = 0;//时间
    public int systolic = 0;//收缩压（mmHg）
    public int diastolic = 0;//舒张压（mmHg）
}
