/*
 * Parses sleep segments from a split device message: each field from index 4 on, given as
 * date|time|state, becomes one SleepSegment in field order. The newest segment timestamp is
 * tracked in latestTime as the loop runs.
 */
package app.bean;

import app.util2.DateUtils;
import app.util2.ValueUtils;

import java.util.ArrayList;

public class SleepMessage extends BaseBean {

    public ArrayList<SleepSegment> segments = new ArrayList<>();

    public long latestTime = 0;

    public SleepMessage(String[] data) {
        super(BeanType.Sleep);
        //从第4项起每项为 [日期|时间|睡眠状态]

        if (data.length < 3) {
            return;
        }

        // The loop starts at index 4, so a message with three or four fields passes the length
        // check but adds no segments.
        for (int i = 4; i < data.length; i++) {
            SleepMessage.SleepSegment segment = new SleepMessage.SleepSegment();

            String[] info2 = data[i].split("\\|");
            long timestamp = DateUtils.parseDateMinuteToMillis(info2[0] + " " + info2[1]);
            segment.setTimestamp(timestamp);
            segment.setState(ValueUtils.parseIntSafe(info2[2]));

            segments.add(segment);

            // latestTime starts at 0 and stays 0 when there are no segments; with segment
            // timestamps 100 then 250 it ends at 250.
            if (timestamp > latestTime) latestTime = timestamp;
        }
    }

    public ArrayList<SleepSegment> getSegments() {
        return segments;
    }

    public long getLatestTime() {
        return latestTime;
    }

    public static class SleepSegment {

        public long timestamp;//时间戳
        public int state;//睡眠状态

        public int getState() {
            return state;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
