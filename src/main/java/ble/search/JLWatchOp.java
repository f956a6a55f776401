package ble.search;

import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Scan parameters of BleScanner and BleScanner2. No filter: watches are told apart afterwards by
 * the service UUIDs they advertise (BleScanner2.buildBleBase).
 */
public class JLWatchOp {

    public static List<ScanFilter> getScanFilters() {
        return new ArrayList<>();
    }

    public static List<ScanFilter> buildScanFilters() {
        return getScanFilters();
    }

    public static ScanSettings getScanSettings() {
        return new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
    }

    public static ScanSettings buildScanSettings() {
        return getScanSettings();
    }

    /** While the screen is off the scan runs in low-power mode. */
    public static ScanSettings getScreenOffScanSettings() {
        return new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).build();
    }
}
