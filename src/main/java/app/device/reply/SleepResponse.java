package app.device.reply;

import java.util.ArrayList;

import app.util2.DateUtils;
import device.WatchCommand;

/**
 * 睡眠分段: records of yy MM dd HH mm ss, sleep stage.
 */
public class SleepResponse extends DeviceResponse {

    public static class SleepSegment {
        public long timestamp;
        public int type;

        public long getTimestamp() {
            return timestamp;
        }

        public int getType() {
            return type;
        }
    }

    public final ArrayList<SleepSegment> list = new ArrayList<>();

    public SleepResponse(byte[] data) {
        super(WatchCommand.Sleep);
        // Whole 7-byte records only; a trailing partial record is ignored.
        for (int i = 0; i + 7 <= data.length; i += 7) {
            SleepSegment s = new SleepSegment();
            s.timestamp = DateUtils.toMillis(2000 + (data[i] & 0xff), data[i + 1] & 0xff, data[i + 2] & 0xff, data[i + 3] & 0xff, data[i + 4] & 0xff, data[i + 5] & 0xff);
            s.type = (data[i + 6] & 0xff);
            list.add(s);
        }
    }

    public ArrayList<SleepSegment> getSegments() {
        return list;
    }
}
