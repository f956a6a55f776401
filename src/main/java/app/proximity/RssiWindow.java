/*
 * Keeps a bounded first-in-first-out list of RSSI samples, with helpers for the rounded mean and
 * for the sample nearest a target.
 */
package app.proximity;

import java.util.ArrayList;

public class RssiWindow {
    public ArrayList<Integer> samples = new ArrayList<Integer>();
    public int maxSize = 0;

    public RssiWindow(RssiFilter filter, int maxSize) {
        this.maxSize = maxSize;
    }

    public static int nearestSampleOf(RssiWindow window, int target) {
        return window.nearestSample(target);
    }

    public void addSample(int sample) {
        synchronized (samples) {
            // At capacity the oldest sample is removed before the new one is added.
            if (samples.size() >= maxSize) {
                samples.remove(0);
            }
            samples.add(sample);
        }
    }

    /**
     * Returns the first sample at the smallest distance from target, or 255 when the window is
     * empty.
     */
    public final int nearestSample(int target) {
        int ret = 255;
        int minDist = Integer.MAX_VALUE;
        for (int sample : samples) {
            int dist = Math.abs(sample - target);
            if (minDist > dist) {
                minDist = dist;
                ret = sample;
            }
        }
        return ret;
    }

    /**
     * Rounded mean; for example, samples -70 and -73 give (-143 + 1) / 2 = -71.
     */
    public int average() {
        int sum = 0, size = 0;
        synchronized (samples) {
            size = samples.size();
            for (int sample : samples) {
                sum += sample;
            }
        }
        // round
        return (sum + (size >> 1)) / size;
    }

    public int size() {
        return samples.size();
    }
}
