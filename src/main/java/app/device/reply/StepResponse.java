/*
 * Reads today's step, distance and calorie totals from an int array of byte values, each a
 * four-value big-endian number, and stamps the reply with the phone's clock at parse time.
 */
package app.device.reply;

import app.util2.DateUtils;
import device.WatchCommand;

/**
 * 当天计步回复: bytes 2-5 steps, 6-9 distance in metres, 10-13 calories in kcal (big-endian).
 * The time is the phone's at parse time.
 */
public class StepResponse extends DeviceResponse {
    public long timestamp = 0;
    public int steps;
    public float distance;
    public float calories;

    public StepResponse(int[] d) {
        super(WatchCommand.Step);
        if (d.length < 14) {
            return;
        }
        // Values 0, 0, 1, 44 at positions 2 to 5 give 256 + 44 = 300 steps.
        steps = d[2] << 24 | d[3] << 16 | d[4] << 8 | d[5];
        distance = d[6] << 24 | d[7] << 16 | d[8] << 8 | d[9];
        calories = d[10] << 24 | d[11] << 16 | d[12] << 8 | d[13];
        timestamp = DateUtils.getCurrentSecondStartMillis();
    }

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
