package app.bean;

import app.util2.DateUtils;
import app.util2.ValueUtils;

import java.util.ArrayList;

/**
 * <p><b>Summary:</b></p>
 * <p>The {@code BpPartInfo} class represents a collection of blood pressure records
 * received from the watch. Each record holds a time in milliseconds and two pressure values.</p>
 *
 * <p><b>Nested Class:</b></p>
 * <ul>
 *     <li>{@code BpPartItem} – A single blood pressure record.</li>
 * </ul>
 */
public class BpPartInfo extends BaseBean {
    public BpPartInfo(String[] cmd) {
        super(BeanType.BpPart);
        if (cmd.length < 3)
            return;
        for (int i = 2; i < cmd.length; i++) {
            String[] datas = cmd[i].split("\\|");
            if (datas.length < 3)
                return;
            BpPartItem item = new BpPartItem();
            item.setTimestamp(DateUtils.parseDateTimeToMillis(datas[0]));
            item.setDiastolic(ValueUtils.parseIntSafe(datas[1]));
            item.setSystolic(ValueUtils.parseIntSafe(datas[2]));
            items.add(item);
        }
    }

    public ArrayList<BpPartItem> getItems() {
        return items;
    }

    public ArrayList<BpPartItem> items = new ArrayList<>();

    public class BpPartItem {
        public int getDiastolic() {
            return diastolic;
        }

        public int getSystolic() {
            return systolic;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setDiastolic(int diastolic) {
            this.diastolic = diastolic;
        }

        public void setSystolic(int systolic) {
            this.systolic = systolic;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public long timestamp;//时间
        public int systolic;//收缩压（mmHg）
        public int diastolic;//舒张压（mmHg）
    }
}
