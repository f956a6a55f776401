/*
 * Parses a batch of temperature samples from a split device message: each field from index 2 on
 * becomes one TempSample, with samples kept in field order and each value divided by ten.
 */
package app.bean;

import app.util2.DateUtils;
import app.util2.ValueUtils;

import java.util.ArrayList;

public class TempPartMessage extends BaseBean {

    public ArrayList<TempSample> samples = new ArrayList<>();

    public TempPartMessage(String[] data) {
        super(BeanType.TempPart);
        //从第2项起每项为 [时间|温度]

        if (data.length < 3) {
            return;
        }

        for (int i = 2; i < data.length; i++) {
            TempSample sample = new TempSample();
            // Every field from index 2 must contain a |, because part 1 is read without a length
            // check; for example, "T|372" gives temperature 37.2, and part 0 gives the time.
            sample.setTemperature(ValueUtils.parseFloatSafe(data[i].split("\\|")[1]) / 10F);
            sample.setTimestamp(DateUtils.parseDateTimeToMillis(data[i].split("\\|")[0]));
            samples.add(sample);
        }
    }

    public ArrayList<TempSample> getSamples() {
        return samples;
    }

    public class TempSample {

        public long timestamp;//时间
        public float temperature;//温度

        public float getTemperature() {
            return temperature;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTemperature(float temperature) {
            this.temperature = temperature;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
