/*
 * Reassembles ECG text fragments into segments and summarises each one. The list constructor walks
 * the fragments in order. It starts a new segment at every fragment that contains "#", and glues a
 * fragment onto the previous entry when it begins with "|" or when the preceding fragment ended
 * with "|". Each finished group of entries goes to EcgSegment, which splits entries on "|", reads
 * a date and time from the "#" header, and sorts values into samples and extras while tracking
 * max, min and average.
 */
package app.bean;

import app.util2.DateUtils;
import app.util2.ValueUtils;

import java.util.ArrayList;
import java.util.Locale;

public class EcgPartInfo extends BaseBean {
    public ArrayList<EcgSegment> items = new ArrayList<>();

    /**
     * Leaves items empty; only the list constructor fills it.
     */
    public EcgPartInfo() {
        super(BeanType.EcgPart);
    }

    public ArrayList<EcgSegment> getItems() {
        return items;
    }

    /**
     * An empty list yields no segments, and the order of the list matters because each joining
     * decision looks at the neighbouring fragment.
     */
    public EcgPartInfo(ArrayList<String> list) {
        super(BeanType.EcgPart);
        if (list.isEmpty())
            return;
        ArrayList<String> itemList = new ArrayList<>();
        for (int i = 0; i < list.size(); ++i) {
            if (list.get(i).contains("#")) {
                // A "#" fragment closes the group being built, so the buffered entries become an
                // EcgSegment first; the very first "#" finds an empty buffer and flushes nothing.
                if (itemList.size() > 0) {
                    EcgSegment segment = new EcgSegment(itemList);
                    items.add(segment);
                }
                // Reusing the same buffer is fine because EcgSegment copies every value out in its
                // constructor and keeps no reference to the list.
                itemList.clear();
                itemList.add(list.get(i));
            } else if (list.get(i).substring(0, 1).contains("|")) {
                // A fragment starting with "|" continues the last buffered entry, e.g. "12|10"
                // followed by "|20" becomes "12|10|20".
                if (itemList.size() > 0) {
                    String oldLastItem = itemList.remove(itemList.size() - 1);
                    oldLastItem += list.get(i);
                    itemList.add(oldLastItem);
                } else {
                    itemList.add(list.get(i));
                }
            } else {
                // This check looks at the previous raw fragment, not the buffered entry: if that
                // fragment ended with "|", this one is its continuation, so "12|" followed by "34"
                // becomes "12|34".
                if (list.get(i - 1).substring(list.get(i - 1).length() - 1).contains("|")) {
                    String oldLastItem = itemList.remove(itemList.size() - 1);
                    oldLastItem += list.get(i);
                    itemList.add(oldLastItem);
                } else {
                    itemList.add(list.get(i));
                }
            }
        }
        // The last group has no following "#" to close it, so it is flushed after the loop.
        if (itemList.size() > 0) {
            EcgSegment segment = new EcgSegment(itemList);
            items.add(segment);
        }
        itemList.clear();
    }

    public static class EcgSegment {
        /**
         * Worked trace: entries "#D|T|10|1|20" and "30|3" give a timestamp parsed from "D T",
         * sample 10 with extras 1 and 20, then sample 30 with extra 3, so max 30, min 10 and
         * average (10+30)/2 = 20 by integer division.
         */
        public EcgSegment(ArrayList<String> stringList) {
            int sum = 0;
            for (int i = 0; i < stringList.size(); ++i) {
                String[] split = stringList.get(i).split("\\|");
                int startIndex = 0;
                // Only an entry whose first field contains "#" sets the timestamp, from the first
                // two fields joined by a space with "#" removed, and moves the value start past
                // those two fields.
                if (split[0].contains("#")) {
                    timestamp = DateUtils.parseDateTimeToMillis(String.format(Locale.ENGLISH, "%s %s", split[0].replace("#", ""), split[1]));
                    startIndex = 2;
                }
                for (int x = startIndex; x < split.length; ++x) {
                    // Only the first value of each entry counts as a sample and feeds sum, max and
                    // min; every later value in that entry goes to extras.
                    if (x == startIndex) {
                        int v = ValueUtils.parseIntSafe(split[x]);
                        sum += v;
                        samples.add(v);
                        // max starts at 0, so it only rises for positive samples.
                        if (max < v)
                            max = v;
                        // min starts at 0 and 0 counts as unset, so the first sample always sets
                        // it; a zero sample puts it back to 0 and the next sample then replaces
                        // it.
                        if (min > v || min == 0)
                            min = v;
                    } else {
                        int v = ValueUtils.parseIntSafe(split[x]);
                        extras.add(v);
                    }
                }
            }
            // Guards the division when no entry produced a sample; average then stays 0.
            if (samples.size() > 0) {
                average = sum / samples.size();
            }
        }

        public int getAverage() {
            return average;
        }

        public ArrayList<Integer> getExtras() {
            return extras;
        }

        public ArrayList<Integer> getSamples() {
            return samples;
        }

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public long timestamp;
        public int average;
        public int max;
        public int min;
        public ArrayList<Integer> samples = new ArrayList<>();
        public ArrayList<Integer> extras = new ArrayList<>();
    }
}
