/*
 * Holds one enabled flag, false by default, and passes a null command to DeviceResponse.
 */
package app.device.reply;

public class StatusBean extends DeviceResponse {
    public boolean enabled = false;

    public boolean getEnabled() {
        return enabled;
    }

    protected StatusBean() {
        super(null);
    }
}
