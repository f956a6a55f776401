/*
 * Splits a byte payload into 12-byte step samples, each with a millisecond time, a 16-bit step
 * count and scaled distance and calorie values, stored in payload order for getItems.
 */
package app.device.reply;

import java.util.ArrayList;

import app.util2.DateUtils;
import device.WatchCommand;

/**
 * 计步分段: records of yy MM dd HH mm ss, steps (2), distance in 10 m (2), calories in 0.1 kcal (2).
 */
public class StepPartResponse extends DeviceResponse {

    public static class StepSample {
        public long timestamp;
        public int steps;
        public float distance;
        public float calories;

        public long getTimestamp() {
            return timestamp;
        }

        public int getSteps() {
            return steps;
        }

        public float getDistance() {
            return distance;
        }

        public float getCalories() {
            return calories;
        }
    }

    public final ArrayList<StepSample> list = new ArrayList<>();

    public StepPartResponse(byte[] data) {
        super(WatchCommand.StepPart);
        // Whole 12-byte records only; a trailing partial record is ignored.
        for (int i = 0; i + 12 <= data.length; i += 12) {
            StepSample s = new StepSample();
            s.timestamp = DateUtils.toMillis(2000 + (data[i] & 0xff), data[i + 1] & 0xff, data[i + 2] & 0xff, data[i + 3] & 0xff, data[i + 4] & 0xff, data[i + 5] & 0xff);
            // Big-endian 16-bit value: bytes 0x01 0x2C give 300 steps.
            s.steps = ((data[i + 6] & 0xff) << 8 | (data[i + 7] & 0xff));
            // The raw 16-bit value is divided by 100, so bytes 0x01 0x2C give 3.0.
            s.distance = ((data[i + 8] & 0xff) << 8 | (data[i + 9] & 0xff)) / 100f;
            // The raw value is divided by 10, so bytes 0x00 0x7B give 12.3.
            s.calories = ((data[i + 10] & 0xff) << 8 | (data[i + 11] & 0xff)) / 10f;
            list.add(s);
        }
    }

    public ArrayList<StepSample> getItems() {
        return list;
    }
}
