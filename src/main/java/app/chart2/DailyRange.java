/*
 * Holds one time label with the high and low readings that BloodPressureChart plots.
 */
package app.chart2;

public class DailyRange {

    public String date;

    public int low, high;

    public int getHigh() {
        return high;
    }

    public int getLow() {
        return low;
    }

    public String getDate() {
        return date;
    }
}
