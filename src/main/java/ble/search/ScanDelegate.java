package ble.search;

import com.rd.rdbluetooth.bean.ble.BleBase;

import app.util2.Logger;

import ble.callback.BleResultCallback;

/**
 * Manages BLE scan lifecycle. Delegates device discovery to {@link BleScanner2}
 * and filters results to only forward MTK / MCU / JieLi OTA-interrupted devices.
 */
public class ScanDelegate implements BleResultCallback {

    /**
     * Non-null means this delegate has been added to BleScanner2; stop and start both rely on
     * that.
     */
    public BleResultCallback listener;

    /** Stops scanning and releases the scan result listener */
    public void stop() {
        Logger.e("SCAN <RDBleSearch>  cancel");
        if (listener != null) {
            listener = null;
            BleScanner2.getInstance().removeListener(this);
        }
    }
    
    /** Starts BLE scanning and sets the result callback */
    public void start(BleResultCallback cb) {
        Logger.debug("SCAN <RDBleSearch>  start ===> " + (listener == null));
        if (listener == null) {
            listener = cb;
            BleScanner2.getInstance().addListener(this);
        } else {
            // A second start keeps the first callback. cb is ignored and the scanner is only asked
            // to prepare again.
            BleScanner2.getInstance().onScanPrepare();
        }
    }

    /** Callback for scan results — filters to only MTK, MCU and JieLi devices */
    @Override
    public void onResult(BleBase base) {
        // Results that arrive after stop are dropped here.
        if (listener == null) return;
        boolean match = base.isMtkDevice()
                || base.isMcuAgmDevice()
                || base.isJieLiOtaInterruptDevice();
        if (!match) return;
        Logger.verbose("onLeScan isMtkDevice " + base.isMtkDevice()
                + " isMcuAgmDevice:" + base.isMcuAgmDevice()
                + " isJieLiOtaInterruptDevice:" + base.isJieLiOtaInterruptDevice());
        Logger.verbose("onLeScan Name:" + base.getName() + " Address:" + base.getAddress());
        listener.onResult(base);
    }
}
