/*
 * Holds fixed BLE settings behind a lazily created shared instance. Every getter returns a
 * constant or one of three fixed UUID string arrays, so no setting changes while the app runs.
 * Callers reach it through getInstance(), which builds the instance on the first call.
 */
package app.ble4;

public class BleConfig {

    public static BleConfig instance;
    public final String[] serviceUuids = { "00002222-0000-1000-8000-00805f9b34fb",
            "00004444-0000-1000-8000-00805f9b34fb"};

    /**
     * Creates the instance only when the static field is still null, and returns the same object
     * on every later call. The public field can also be read directly, and it is null until the
     * first call.
     */
    public static BleConfig getInstance() {
        if (instance == null) {
            instance = new BleConfig();
        }
        return instance;
    }
    public boolean isLegacyMode() {
        return false;
    }

    public boolean isScanEnabled() {
        return true;
    }

    public boolean isSecure() {
        return true;
    }

    public boolean isBonding() {
        return false;
    }

    public boolean isRetryOnFail() {
        return false;
    }

    /**
     * Returns the array itself, not a copy. A caller that writes an element changes it for every
     * later caller, even though the field is final.
     */
    public String[] getPrimaryUuids() {
        return primaryUuids;
    }

    public  String[]  getServiceUuids() {
        return serviceUuids;
    }

    public String[]  getSecondaryUuids() {
        return secondaryUuids;
    }

    public final String[] primaryUuids = {"00000106-0000-1000-8000-00805f9b34fb"};
    public final String[] secondaryUuids = {"00000206-0000-1000-8000-00805f9b34fb"};

    public int getMaxRetry() {
        return 5;
    }

    public int getTimeout() {
        return 10;
    }

    public int getMtu() {
        return 35;
    }

    public boolean isAutoConnect() {
        return true;
    }

    public boolean isDebugMode() {
        return false;
    }

    public boolean isNotifyEnabled() {
        return true;
    }

    /** Accounts (sign-in, registration, profile) are offered. */
    public boolean isAccountEnabled() {
        return true;
    }

    /** The vendor server keeps the account and profile. */
    public boolean isCloudEnabled() {
        return true;
    }

    /** No usage analytics are reported. */
    public boolean isAnalyticsEnabled() {
        return false;
    }
}
