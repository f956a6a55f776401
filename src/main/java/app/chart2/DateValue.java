/*
 * Pairs a time label with one integer reading for BloodOxygenChart.
 */
package app.chart2;

public class DateValue {

    public String date;
    public int value;


    public int getValue() {
        return value;
    }


    public String getDate() {
        return date;
    }
}
