/*
 * Listener that gets either a BleBase result through onResult or an argument-free onError signal.
 */
package ble.callback;

import com.rd.rdbluetooth.bean.ble.BleBase;

public interface BleDataCallback {
    void onResult(BleBase bleBase);
    void onError();
}
