/*
 * Pairs a name with an on/off flag; the constructor argument always replaces the field's initial
 * false.
 */
package app.event;

public class ToggleItem {

    public String name;

    public boolean enabled = false;

    public ToggleItem(boolean enabled, String name) {
        this.enabled = enabled;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
