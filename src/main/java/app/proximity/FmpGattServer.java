/*
 * Supplies a GATT server with one primary Immediate Alert service holding a writable alert level
 * characteristic. The server object comes in through bindServer, and alert levels go to the
 * listener, which is a DefaultAlerter unless setListener replaces it. Static getters expose the
 * bound server and listener to the callback object, which is built with a reference to this
 * instance. One shared instance is created lazily by getInstance.
 */
package app.proximity;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.Log;

import ble.gatt.GattCharacteristicUuids;
import ble.gatt.GattServerProvider;
import ble.gatt.GattServiceUuids;

import java.util.ArrayList;
import java.util.List;

public class FmpGattServer implements GattServerProvider {

    /**
     * Created by the first getInstance call, whose context is used from then on.
     */
    public static FmpGattServer instance = null;

    public Context context = null;
    public AlertHandler listener = null;

    public BluetoothGattServer server = null;

    public final BluetoothGattServerCallback serverCallback = new FmpServerCallback(this);


    public FmpGattServer(Context context) {
        this.context = context;
        // Every new instance starts with a DefaultAlerter built from the given context.
        listener = createAlerter();
    }


    public static BluetoothGattServer getServer(FmpGattServer gattServer) {
        return gattServer.server;
    }

    public static AlertHandler getListener(FmpGattServer gattServer) {
        return gattServer.listener;
    }

    public static FmpGattServer getInstance(Context context)
    {
        // Later calls ignore their context argument once the instance exists.
        if (instance == null) {
            instance = new FmpGattServer(context);
        }
        return instance;
    }

    @Override
    public void bindServer(BluetoothGattServer gattServer) {
        server = gattServer;
    }

    @Override
    public List<BluetoothGattService> getServices() {
        // Each call builds a new list and new service objects.
        List<BluetoothGattService> services= new ArrayList<BluetoothGattService>();
            //To construct the Gatt attribute table.
            BluetoothGattService immediateAlertServer = new BluetoothGattService(GattServiceUuids.serviceImmediateAlert,
                    BluetoothGattService.SERVICE_TYPE_PRIMARY);
            // Clients can write the level only without a response, and the permission allows
            // writes only.
            BluetoothGattCharacteristic alertLevelChar = new BluetoothGattCharacteristic(
                    GattCharacteristicUuids.alertLevel,
                    BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);

            // Stores 0 as a one-byte unsigned value at offset 0, so the initial level is the one
            // DefaultAlerter treats as stop.
            alertLevelChar.setValue(0, BluetoothGattCharacteristic.FORMAT_UINT8, 0);
            immediateAlertServer.addCharacteristic(alertLevelChar);

            services.add(immediateAlertServer);
            return services;
    }

    @Override
    public BluetoothGattServerCallback getServerCallback() {
        return serverCallback;
    }

    public final DefaultAlerter createAlerter() {
        Log.d("FmpGattServer", "makeAlerter: alerterType");
        return new DefaultAlerter(this.context);
    }

    /**
     * No null check here; GattServerController filters out null handlers before calling this.
     */
    public void setListener(final AlertHandler alertHandler) {
        listener = alertHandler;
    }
}
