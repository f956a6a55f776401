/*
 * Carries one date label with minimum, maximum and average integer values, exposed through plain
 * getters.
 */
package app.chart2;

public class DailyStats {

    public String date;

    public int min, max, avg;

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public int getAvg() {
        return avg;
    }

    public String getDate() {
        return date;
    }
}
