package mtk.battery;

/**
 * Battery level reports of an MTK watch.
 */
public interface BatteryListener {
    void onBatteryValueChanged(int value, boolean isDeviceCharging);
}
