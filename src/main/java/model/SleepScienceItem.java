package model;

/**
 * One name/value row of PairListAdapter (reference ranges, step maxima and totals). The screens
 * set the name as title or label and the value as value or content.
 */
public class SleepScienceItem {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setTitle(String title) {
        this.name = title;
    }

    public void setLabel(String label) {
        this.name = label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setContent(String content) {
        this.value = content;
    }
}
