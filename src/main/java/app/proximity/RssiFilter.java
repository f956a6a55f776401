/*
 * Smooths RSSI readings by first rejecting sudden jumps and then picking a value from two sliding
 * windows; 255 means no usable value.
 */
package app.proximity;

public class RssiFilter {
    public int shortWindowSize = 0, longWindowSize = 0;
    public double jumpRatio = 1.0;
    /**
     * 255 means there is no previous reading yet.
     */
    public int lastRssi = 255;
    public RssiWindow shortWindow = null;
    public RssiWindow longWindow = null;

    public RssiFilter(int shortWindowSize, int longWindowSize, double threshold) {
        this.shortWindowSize = shortWindowSize;
        this.longWindowSize = longWindowSize;
        this.shortWindow = new RssiWindow(this, shortWindowSize);
        this.longWindow = new RssiWindow(this, this.longWindowSize);
        this.jumpRatio = threshold;
    }

    public int filterRssi(int rssi) {
        int filteredRssi = 255;

        if (this.lastRssi == 255) {
            this.lastRssi = rssi;
        } else {
            int lastRssi_abs = Math.abs(this.lastRssi);
            int drop = Math.abs(this.lastRssi - rssi);
            this.lastRssi = rssi;
            // Jump check against the previous reading, which is replaced even when the new reading
            // is rejected. For example, last -60 and new -80 give 20 / 60, about 0.33, which is
            // above 0.25, so 255 is returned.
            if (((double) drop) / ((double) lastRssi_abs) > jumpRatio) {
                return filteredRssi;
            }
        }

        if (shortWindow != null) {
            shortWindow.addSample(rssi);
        } else {
            return filteredRssi = rssi;
        }

        if (longWindow != null) {
            longWindow.addSample(rssi);
        } else {
            return filteredRssi = rssi;
        }

        // Until the long window holds more than shortWindowSize samples, its rounded mean is
        // returned; after that, the short window sample nearest that mean is returned.
        int mean = longWindow.average();
        if (longWindow.size() <= shortWindowSize) {
            return filteredRssi = mean;
        } else {
            return filteredRssi = RssiWindow.nearestSampleOf(shortWindow, mean);
        }
    }
}
