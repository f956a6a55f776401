/*
 * Opens one Android GATT server per provider in leServers, adds that provider's services to it and
 * hands the server back through bindServer. setLeServers must come before initialize, which uses
 * whatever list is set at that moment.
 */
package ble.gatt;

import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the GATT servers of the LE servers it is given: one server each, with that server's
 * callback and services, bound back to it.
 */
public class BleTransportWrapper {
    public final Context context;
    public final BluetoothManager manager;
    public List<GattServerProvider> leServers = new ArrayList<>();

    public BleTransportWrapper(Context context, BluetoothManager manager) {
        this.context = context;
        this.manager = manager;
    }

    public void setLeServers(List<GattServerProvider> servers) {
        leServers = servers;
    }

    public void initialize() {
        for (GattServerProvider provider : leServers) {
            BluetoothGattServer server = manager.openGattServer(context, provider.getServerCallback());
            // openGattServer returns null on failure. That provider is skipped and never bound, so
            // its server stays unset.
            if (server == null) {
                Log.w("BleTransportWrapper", "openGattServer failed for " + provider);
                continue;
            }
            List services = provider.getServices();
            if (services != null) {
                for (Object service : services) {
                    server.addService((BluetoothGattService) service);
                }
            }
            // Binding comes after the services have been added, so the provider receives a server
            // already carrying its services.
            provider.bindServer(server);
        }
    }
}
