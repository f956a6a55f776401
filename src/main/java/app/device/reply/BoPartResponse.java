/*
 * Splits a byte payload into fixed 7-byte SpO2 samples. Each becomes a millisecond timestamp plus
 * an unsigned percentage, appended in payload order to the list that getSamples returns.
 */
package app.device.reply;

import java.util.ArrayList;

import app.util2.DateUtils;
import device.WatchCommand;

/**
 * 血氧分段: records of yy MM dd HH mm ss, SpO2 %.
 */
public class BoPartResponse extends DeviceResponse {

    public static class BoSample {
        public long timestamp;
        public int value;

        public long getTimestamp() {
            return timestamp;
        }

        public int getValue() {
            return value;
        }
    }

    public final ArrayList<BoSample> list = new ArrayList<>();

    public BoPartResponse(byte[] data) {
        super(WatchCommand.BoPart);
        // Whole 7-byte records only; a trailing partial record is ignored.
        for (int i = 0; i + 7 <= data.length; i += 7) {
            BoSample s = new BoSample();
            // The year byte is an offset from 2000 and is added back before DateUtils.toMillis
            // turns the six masked fields into milliseconds.
            s.timestamp = DateUtils.toMillis(2000 + (data[i] & 0xff), data[i + 1] & 0xff, data[i + 2] & 0xff, data[i + 3] & 0xff, data[i + 4] & 0xff, data[i + 5] & 0xff);
            s.value = (data[i + 6] & 0xff);
            list.add(s);
        }
    }

    public ArrayList<BoSample> getSamples() {
        return list;
    }
}
