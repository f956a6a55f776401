/*
 * Parses the breathing reminder settings: an on/off flag and a count-prefixed list of hour and
 * minute pairs, each stored as a BreatheEntry.
 */
package app.device.reply;

import java.util.ArrayList;

import device.WatchCommand;

/**
 * 呼吸提醒设置: byte 2 on/off, byte 3 count n, then n pairs of hour and minute.
 */
public class BreatheInfoResponse extends DeviceResponse {

    public static class BreatheEntry {
        public final int first;
        public final int second;

        public BreatheEntry(int first, int second) {
            this.first = first;
            this.second = second;
        }

        public int getFirst() {
            return first;
        }

        public int getSecond() {
            return second;
        }
    }

    public boolean enabled;
    public final ArrayList<BreatheEntry> entries = new ArrayList<>();

    public BreatheInfoResponse(int[] d) {
        super(WatchCommand.BreatheInfo);
        if (d.length < 4) {
            return;
        }
        enabled = d[2] == 1;
        // Stops at the stated count or when a pair's second value would fall past the array. For
        // example, a count of 3 with only 8 values yields 2 entries.
        for (int i = 0; i < d[3] && 5 + i * 2 < d.length; i++) {
            entries.add(new BreatheEntry(d[4 + i * 2], d[5 + i * 2]));
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ArrayList<BreatheEntry> getEntries() {
        return entries;
    }
}
