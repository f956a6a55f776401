/*
 * Splits a byte payload into fixed 8-byte blood pressure samples. Each six-byte time is converted
 * to milliseconds and the two unsigned pressure bytes are read, and the samples are appended in
 * payload order to the list that getSamples returns.
 */
package app.device.reply;

import java.util.ArrayList;

import app.util2.DateUtils;
import device.WatchCommand;

/**
 * 血压分段: records of yy MM dd HH mm ss, systolic, diastolic.
 */
public class BpPartResponse extends DeviceResponse {

    public static class BpSample {
        public long timestamp;
        public int systolic;
        public int diastolic;

        public long getTimestamp() {
            return timestamp;
        }

        public int getSystolic() {
            return systolic;
        }

        public int getDiastolic() {
            return diastolic;
        }
    }

    public final ArrayList<BpSample> list = new ArrayList<>();

    public BpPartResponse(byte[] data) {
        super(WatchCommand.BpPart);
        // Whole 8-byte records only; a trailing partial record is ignored.
        for (int i = 0; i + 8 <= data.length; i += 8) {
            BpSample s = new BpSample();
            // The year is stored as an offset from 2000 and is added back before
            // DateUtils.toMillis builds the time.
            s.timestamp = DateUtils.toMillis(2000 + (data[i] & 0xff), data[i + 1] & 0xff, data[i + 2] & 0xff, data[i + 3] & 0xff, data[i + 4] & 0xff, data[i + 5] & 0xff);
            s.systolic = (data[i + 6] & 0xff);
            s.diastolic = (data[i + 7] & 0xff);
            list.add(s);
        }
    }

    /**
     * Returns the field itself, so a caller that changes the list changes this reply's samples.
     */
    public ArrayList<BpSample> getSamples() {
        return list;
    }
}
