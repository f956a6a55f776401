/*
 * Pairs a text label with a float value, exposed through getters.
 */
package app.chart2;

public class LabelValue {

    public String label;
    public float value;

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
