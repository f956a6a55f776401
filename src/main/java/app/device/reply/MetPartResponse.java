package app.device.reply;

import java.util.ArrayList;

import app.util2.DateUtils;
import device.WatchCommand;

/**
 * MET分段: records of yy MM dd HH mm ss, MET in tenths (2).
 */
public class MetPartResponse extends DeviceResponse {

    public static class MetSample {
        public long timestamp;
        public float value;

        public long getTimestamp() {
            return timestamp;
        }

        public float getValue() {
            return value;
        }
    }

    public final ArrayList<MetSample> list = new ArrayList<>();

    public MetPartResponse(byte[] data) {
        super(WatchCommand.MetPart);
        // Whole 8-byte records only; a trailing partial record is ignored.
        for (int i = 0; i + 8 <= data.length; i += 8) {
            MetSample s = new MetSample();
            s.timestamp = DateUtils.toMillis(2000 + (data[i] & 0xff), data[i + 1] & 0xff, data[i + 2] & 0xff, data[i + 3] & 0xff, data[i + 4] & 0xff, data[i + 5] & 0xff);
            s.value = ((data[i + 6] & 0xff) << 8 | (data[i + 7] & 0xff)) / 10f;
            list.add(s);
        }
    }

    public ArrayList<MetSample> getSamples() {
        return list;
    }
}
