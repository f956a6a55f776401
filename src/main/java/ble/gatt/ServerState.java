package ble.gatt;

/**
 * One process-wide flag shared by every caller. It starts false.
 */
public class ServerState {
    public static boolean enabled = false;

    /**
     * @return the enabled
     */
    public static final boolean getEnabled() {
        return enabled;
    }

    /**
     * @param newStatus the enabled to set
     */
    public static final void setEnabled(boolean newStatus) {
        enabled = newStatus;
    }


}
