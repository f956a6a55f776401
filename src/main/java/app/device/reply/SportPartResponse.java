/*
 * Splits a byte payload into 32-byte sport records and decodes each field big-endian into a
 * SportRecord. The four paces are formatted as minute and second text, and the average blood
 * pressure is derived from the last two bytes. Records are appended in payload order, and a
 * trailing partial record is dropped.
 */
package app.device.reply;

import java.util.ArrayList;
import java.util.Locale;

import app.util2.DateUtils;
import device.WatchCommand;

/**
 * 运动分段: 32-byte records. Bytes 0-5 start yy MM dd HH mm ss, 6 mode, 7-8 duration (s), 9-12
 * distance (m), 13-14 calories (kcal), 15-18 steps, 19-20 current pace, 21-22 max pace, 23-24 min
 * pace, 25-26 average pace (s per km), 27 max heart rate, 28 min heart rate, 29 average heart
 * rate, 30 max, 31 min blood pressure value; the average of the last two is kept as the
 * average blood pressure.
 */
public class SportPartResponse extends DeviceResponse {

    public static class SportRecord {
        public long startTime;
        public int mode;
        public int duration;
        public float distance;
        public float calorie;
        public long steps;
        public String[] paces = new String[4];
        public int[] heart = new int[3];
        public int[] bp = new int[3];

        public long getStartTime() {
            return startTime;
        }

        public int getMode() {
            return mode;
        }

        /**
         * Formats startTime with DateUtils.formatDateTime on every call.
         */
        public String getLabel() {
            return DateUtils.formatDateTime(startTime);
        }

        public float getDistance() {
            return distance;
        }

        public int getDuration() {
            return duration;
        }

        public float getCalories() {
            return calorie;
        }

        public long getSteps() {
            return steps;
        }

        public String getPace() {
            return paces[0];
        }

        public String getMaxPace() {
            return paces[1];
        }

        public String getMinPace() {
            return paces[2];
        }

        public String getAveragePace() {
            return paces[3];
        }

        public int getMaxHeartRate() {
            return heart[0];
        }

        public int getMinHeartRate() {
            return heart[1];
        }

        public int getAverageHeartRate() {
            return heart[2];
        }

        public int getMaxBp() {
            return bp[0];
        }

        public int getMinBp() {
            return bp[1];
        }

        public int getAverageBp() {
            return bp[2];
        }
    }

    public final ArrayList<SportRecord> records = new ArrayList<>();

    public SportPartResponse(byte[] data) {
        super(WatchCommand.SportPart);
        for (int i = 0; i + 32 <= data.length; i += 32) {
            SportRecord r = new SportRecord();
            r.startTime = DateUtils.toMillis(2000 + (data[i] & 0xff), data[i + 1] & 0xff, data[i + 2] & 0xff,
                    data[i + 3] & 0xff, data[i + 4] & 0xff, data[i + 5] & 0xff);
            r.mode = data[i + 6] & 0xff;
            r.duration = u16(data, i + 7);
            // Two 16-bit halves form a 32-bit distance, high half first: halves 0x0001 and 0x86A0
            // give 100000.
            r.distance = u16(data, i + 9) << 16 | u16(data, i + 11);
            r.calorie = u16(data, i + 13);
            // The cast to long happens before the shift, so a high half of 0x8000 or more does not
            // turn the count negative.
            r.steps = (long) u16(data, i + 15) << 16 | u16(data, i + 17);
            for (int k = 0; k < 4; k++) {
                // Each pace is a count of seconds; 330 formats as 5'30" with the seconds padded to
                // two digits.
                int s = u16(data, i + 19 + k * 2);
                // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
                r.paces[k] = String.format(Locale.ENGLISH, "%d'%02d\"", s / 60, s % 60);
            }
            r.heart[0] = data[i + 27] & 0xff;
            r.heart[1] = data[i + 28] & 0xff;
            r.heart[2] = data[i + 29] & 0xff;
            r.bp[0] = data[i + 30] & 0xff;
            r.bp[1] = data[i + 31] & 0xff;
            // Integer division truncates: 121 and 80 give 100.
            r.bp[2] = (r.bp[0] + r.bp[1]) / 2;
            records.add(r);
        }
    }

    /**
     * Reads two bytes starting at index at as an unsigned big-endian value from 0 to 65535. at + 1
     * must be inside the array, which the 32-byte loop bound ensures.
     */
    private static int u16(byte[] d, int at) {
        return (d[at] & 0xff) << 8 | (d[at + 1] & 0xff);
    }

    public ArrayList<SportRecord> getRecords() {
        return records;
    }
}
