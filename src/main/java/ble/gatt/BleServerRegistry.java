package ble.gatt;

import app.proximity.AlertHandler;

/**
 * Holds what the MTK LE servers share: the alerter that plays the anti-lost (proximity) alert.
 */
public class BleServerRegistry {
    private static final BleServerRegistry instance = new BleServerRegistry();
    private AlertHandler alerter;

    public static BleServerRegistry getInstance() {
        return instance;
    }

    public void setAlerter(AlertHandler alerter) {
        this.alerter = alerter;
    }

    public AlertHandler getAlerter() {
        return alerter;
    }
}
