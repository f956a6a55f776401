/*
 * Single-method listener that is handed a BleBase result and has no error path.
 */
package ble.callback;

import com.rd.rdbluetooth.bean.ble.BleBase;

public interface BleResultCallback {
    void onResult(BleBase bleBase);
}
