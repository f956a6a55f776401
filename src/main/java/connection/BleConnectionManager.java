package connection;

import android.content.Context;

import com.rd.rdbluetooth.main.PhoneStateListenerUtils;

import app.ble.service.BleServiceLauncher;

/**
 * The phone services that run for a connected watch: the call-state listener starts once the
 * watch is authenticated and is released when the watch is unbound.
 */
public class BleConnectionManager {
    public static volatile BleConnectionManager instance;

    public static BleConnectionManager getInstance() {
        if (instance == null) {
            synchronized (BleConnectionManager.class) {
                if (instance == null) {
                    instance = new BleConnectionManager();
                }
            }
        }
        return instance;
    }

    public void startBle(Context context) {
        BleServiceLauncher.sendOpenPhoneService(context);
    }

    public void stopBle(Context context) {
        PhoneStateListenerUtils.getInstance().release();
    }
}
