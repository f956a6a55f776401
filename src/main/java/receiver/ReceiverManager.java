/*
 * Process-wide holder for four receiver objects: BLE, location, data-change and screen. init
 * creates each one and registers it against a Context, and release unregisters them. The listener
 * and screen methods forward to the BLE or screen receiver and silently do nothing while that
 * field is null, so listeners only attach after init has run.
 */
package receiver;

import ble.callback.ScanCallback2;
import ble.callback.StateCallback;

import android.content.Context;

import com.rd.rdbluetooth.receive.BleReceive;
import com.rd.rdbluetooth.receive.DataChangeReceiver;
import com.rd.rdbluetooth.receive.LocationReceive;
import com.rd.rdbluetooth.receive.ScreenReceive;

public class ReceiverManager {
    public BleReceive bleReceive;
    public LocationReceive locationReceive;
    public ScreenReceive screenReceive;
    public DataChangeReceiver dataChangeReceiver;

    public static volatile ReceiverManager instance;
    /**
     * Double-checked locking. The volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from both constructing one.
     */
    public static ReceiverManager getInstance(){
        if(instance==null) {
            synchronized (ReceiverManager.class) {
                if (instance == null) {
                    instance = new ReceiverManager();
                }
            }
        }
        return instance;
    }

    public void addBleListener(ScanCallback2 scanCallback) {
        if(bleReceive!=null) {
            bleReceive.addListener(scanCallback);
        }
    }

    public void addScreenListener(StateCallback scanCallback) {
        if(screenReceive!=null) {
            screenReceive.addListener(scanCallback);
        }
    }

    public void init(Context context) {
        bleReceive = new BleReceive();
        bleReceive.register(context);

        locationReceive = new LocationReceive();
        locationReceive.register(context);

        dataChangeReceiver = new DataChangeReceiver();
        dataChangeReceiver.register(context);

        screenReceive = new ScreenReceive();
        screenReceive.register(context);
    }

    /**
     * Returns false before init, while screenReceive is still null.
     */
    public boolean isScreenOn() {
        return screenReceive!=null && screenReceive.isScreenOn();
    }

    /**
     * The fields keep their references after unregistering, so later listener calls still reach
     * the unregistered receivers.
     */
    public void release() {
        if(bleReceive!=null) {
            bleReceive.unregister();
        }
        if(locationReceive!=null) {
            locationReceive.unregister();
        }
        if (dataChangeReceiver != null) {
            dataChangeReceiver.unregister();
        }
        if (screenReceive != null) {
            screenReceive.unregister();
        }
    }

    public void removeBleListener(ScanCallback2 scanCallback) {
        if(bleReceive!=null) {
            bleReceive.removeListener(scanCallback);
        }
    }

    public void removeScreenListener(StateCallback scanCallback) {
        if(screenReceive!=null) {
            screenReceive.removeListener(scanCallback);
        }
    }

    public void resetScreen() {
        if(screenReceive!=null){
            screenReceive.setScreenOn();
        }
    }
}
