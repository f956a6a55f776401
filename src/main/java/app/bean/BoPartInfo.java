package app.bean;

import app.util2.DateUtils;
import app.util2.ValueUtils;

import java.util.ArrayList;

/**
 * <p><b>Summary:</b></p>
 * <p>The {@code BoPartInfo} class represents a collection of blood oxygen (SpO₂) records
 * received from the watch. Each record holds a time in milliseconds and a SpO₂ value.</p>
 *
 * <p><b>Nested Class:</b></p>
 * <ul>
 *     <li>{@code BoPartItem} – A single SpO₂ record.</li>
 * </ul>
 */
public class BoPartInfo extends BaseBean {
    public BoPartInfo(String[] cmd) {
        super(BeanType.BoPart);
        if (cmd.length < 3)
            return;
        for (int i = 2; i < cmd.length; i++) {
            String[] datas = cmd[i].split("\\|");
            if (datas.length < 2)
                return;
            BoPartItem item = new BoPartItem();
            item.setTimestamp(DateUtils.parseDateTimeToMillis(datas[0]));
            item.setValue(ValueUtils.parseIntSafe(datas[1]));
            items.add(item);
        }
    }

    public ArrayList<BoPartItem> getItems() {
        return items;
    }

    public ArrayList<BoPartItem> items = new ArrayList<>();

    public class BoPartItem {
        public int getValue() {
            return value;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public long timestamp;//时间
        public int value;//血氧（%）
    }
}
