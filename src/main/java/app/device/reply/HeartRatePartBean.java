/*
 * Splits a history payload into seven-byte records of date, time and heart rate, turning each into
 * an item with epoch milliseconds via DateUtils.
 */
package app.device.reply;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.Locale;

import app.util2.DateUtils;
import device.WatchCommand;

public class HeartRatePartBean extends DeviceResponse {

    public class HeartRateItem {
        public long timestamp = 0;
        public int heartRate = 0;

        public HeartRateItem(int heart_r, long time) {
            this.heartRate = heart_r;
            this.timestamp = time;
        }

        public int getHeartRate() {
            return heartRate;
        }

        public long getTimestamp() {
            return timestamp;
        }

    }

    public ArrayList<HeartRateItem> items = new ArrayList<>();

    @SuppressLint("DefaultLocale")
    public HeartRatePartBean(byte[] data) {
        super(WatchCommand.HeartRatePart);

        // Any length not a multiple of seven discards the whole payload; an empty array passes and
        // yields no items, and 14 bytes yield two.
        if (data.length % 7 != 0) {
            return;
        }

        // each record: yy MM dd HH mm ss heartRate
        for (int i = 0; i < data.length; i += 7) {
            // The year byte is a two-digit value placed after a fixed 20 prefix; masking keeps
            // every field unsigned before formatting.
            String timeS = String.format(Locale.ENGLISH, "20%02d-%02d-%02d %02d:%02d:%02d", (data[i] & 0xff), (data[i + 1] & 0xff), (data[i + 2] & 0xff),
                    (data[i + 3] & 0xff), (data[i + 4] & 0xff), (data[i + 5] & 0xff));
            long time = DateUtils.parseDateTimeToMillis(timeS);
            int hearR = (data[i + 6] & 0xff);
            HeartRateItem item = new HeartRateItem(hearR, time);
            items.add(item);
        }
    }

    public ArrayList<HeartRateItem> getItems() {
        return items;
    }
}
