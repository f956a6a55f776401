/*
 * Parses a batch of heart-rate samples from a split device message: each field from index 2 on is
 * split on | into time and value and becomes one HeartSample, with samples kept in field order.
 */
package app.bean;

import app.util2.DateUtils;
import app.util2.ValueUtils;

import java.util.ArrayList;

public class HeartPartMessage extends BaseBean {

    public ArrayList<HeartSample> samples = new ArrayList<>();

    public HeartPartMessage(String[] data) {
        super(BeanType.HeartPart);
        //从第2项起每项为 [时间|心率值]

        if (data.length < 3) {
            return;
        }

        for (int i = 2; i < data.length; i++) {
            String[] info = data[i].split("\\|");
            // A field without a | is skipped, so one malformed entry does not stop the rest of the
            // batch.
            if (info.length < 2) {
                continue;
            }

            HeartSample sample = new HeartSample();
            // Unlike HeartMessage, the time string is parsed as given, with no date put in front.
            sample.setTimestamp(DateUtils.parseDateTimeToMillis(info[0]));//时间
            sample.setValue(ValueUtils.parseIntSafe(info[1]));//心率值
            samples.add(sample);
        }
    }

    public ArrayList<HeartSample> getSamples() {
        return samples;
    }

    public class HeartSample {

        public long timestamp;//时间
        public int value;//心率值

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
    }
}
