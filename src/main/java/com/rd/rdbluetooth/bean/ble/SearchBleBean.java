package com.rd.rdbluetooth.bean.ble;

/**
 * A scanned device and its advertising record, as BleScanner2 hands it to the main thread (as JSON).
 */
public class SearchBleBean {

    private BleBase bleBase;
    private byte[] scanRecord;

    public BleBase getBleBase() {
        return bleBase;
    }

    public void setBleBase(BleBase bleBase) {
        this.bleBase = bleBase;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(byte[] scanRecord) {
        this.scanRecord = scanRecord;
    }
}
