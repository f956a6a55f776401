/*
 * Lazily created shared provider that forwards every GattServerProvider call to the FmpGattServer
 * singleton. A null server makes the getters return null and the other calls do nothing.
 */
package app.proximity;

import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import ble.gatt.GattServerProvider;

import java.util.List;

public class GattServerController implements GattServerProvider {

    public static GattServerController instance = null;

    public FmpGattServer server = null;


    public GattServerController(Context context) {
        // The context matters only if FmpGattServer has not been created yet.
        server = FmpGattServer.getInstance(context);
    }


    public static final GattServerController getInstance(Context context)
    {
        if (instance == null) {
            instance = new GattServerController(context);
        }
        return instance;
    }

    @Override
    public void bindServer(BluetoothGattServer gattServer) {
        if (null != server) {
            server.bindServer(gattServer);
        }
    }

    @Override
    public List<BluetoothGattService> getServices() {
        return (null != server) ? server.getServices() : null;
    }

    @Override
    public BluetoothGattServerCallback getServerCallback() {

        return (null != server) ? server.getServerCallback() : null;
    }

    public void setListener(final AlertHandler alertHandler) {
        // A null handler is ignored, so the current listener stays in place.
        if ((null != server) && (null != alertHandler)) {
            server.setListener(alertHandler);
        }
    }
}
