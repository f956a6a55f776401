package app.proximity;

import ble.gatt.BleServerRegistry;

/**
 * Plays an alert level on the phone through the alerter the MTK stack registered
 * (BleServerRegistry).
 */
public class JLWatchSystem {
    private static final JLWatchSystem instance = new JLWatchSystem();

    public static JLWatchSystem getInstance() {
        return instance;
    }

    public void sendAlert(int level) {
        AlertHandler alerter = BleServerRegistry.getInstance().getAlerter();
        if (alerter != null) {
            alerter.handleAlert(level);
        }
    }
}
