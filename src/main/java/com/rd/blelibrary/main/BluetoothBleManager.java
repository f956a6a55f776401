package com.rd.blelibrary.main;

/**
 * The connection layer under BLEManager: BLEBase's GATT state machine plus connecting by address
 * and name.
 */
public abstract class BluetoothBleManager extends BLEBase {

    public boolean connect(String mac, String name) {
        return connect2(mac, name);
    }
}
