/*
 * Contract for a component that lists its GATT services, accepts a BluetoothGattServer and
 * supplies a server callback.
 */
package ble.gatt;

import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;

import java.util.List;

public interface GattServerProvider {

	public List getServices();
	public void bindServer(BluetoothGattServer server);
	public BluetoothGattServerCallback getServerCallback();
	
}
