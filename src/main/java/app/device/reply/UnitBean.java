/*
 * Ignores the reply values and reports enabled as true after construction. setEnabled can change
 * it later.
 */
package app.device.reply;

import device.WatchCommand;

public class UnitBean extends DeviceResponse {
    public boolean enabled = true;
    public UnitBean(int[] values) {
        super(WatchCommand.Unit);
        setEnabled(true);
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
