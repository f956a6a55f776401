package mtk.excd;

import android.content.Context;

import mtk.battery.BatteryListener;

/**
 * Mode of the MTK watch link (0 normal, 2 the other mode CommandSender switches to) and the
 * listener of its battery reports.
 */
public class DeviceModeSwitch {
    private static int mode = 0;
    private static BatteryListener batteryListener;

    public static void init(Context context) {
        mode = 0;
    }

    public static void switchMode(int newMode) {
        mode = newMode;
    }

    public static int getMode() {
        return mode;
    }

    public static void registerBatteryListener(BatteryListener listener) {
        batteryListener = listener;
    }

    public static void unregisterBatteryListener() {
        batteryListener = null;
    }

    /** Hands a battery report of the watch to the registered listener. */
    public static void onBattery(int value, boolean charging) {
        if (batteryListener != null) {
            batteryListener.onBatteryValueChanged(value, charging);
        }
    }
}
