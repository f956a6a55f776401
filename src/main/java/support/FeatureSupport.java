package support;

import com.rd.rdbluetooth.bean.ble.DevicePlatform;

import app.data.AppPrefs;

/**
 * What the bound watch supports beyond the base protocol, read from the feature flags it reported
 * (the DevicePlatform saved from its watch-info reply).
 */
public class FeatureSupport {

    private static final FeatureSupport instance = new FeatureSupport();

    public static FeatureSupport getInstance() {
        return instance;
    }

    private DevicePlatform platform() {
        DevicePlatform platform = AppPrefs.getInstance().getDevicePlatform();
        return platform != null ? platform : new DevicePlatform();
    }

    /**
     * Menstrual-cycle and take-medicine commands.
     */
    public boolean supportsExtendedFeatures() {
        DevicePlatform platform = platform();
        return platform.isMenstrualCycle() || platform.isTakeMedicine();
    }

    /**
     * Raise-to-wake with a time window.
     */
    public boolean supportsHandBrightPeriod() {
        return platform().isHandBright();
    }

    public boolean isSupportTime() {
        return supportsHandBrightPeriod();
    }
}
