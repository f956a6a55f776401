/*
 * Each profile keeps the set of characteristic UUIDs it wants and an enabled flag, which
 * WearableManager.dispatch checks before posting an event to it. Subclasses override only the
 * callbacks they need.
 */
package wearable;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * A GATT client profile on the MTK watch link (pedometer, proximity): the characteristics it
 * wants and the GATT events WearableManager hands it. Every callback does nothing by default.
 */
public abstract class WearableListener {
    /**
     * A TreeSet keeps the UUIDs in UUID order; setUuids stores the caller's set itself, so the
     * caller's later changes show here.
     */
    private Set<UUID> uuids = new TreeSet<>();
    private boolean enabled = true;

    public void setUuids(Set<UUID> uuids) {
        this.uuids = uuids;
    }

    public void setCharacteristicUuids(Set<UUID> uuids) {
        setUuids(uuids);
    }

    public Set<UUID> getUuids() {
        return uuids;
    }

    /**
     * While false, WearableManager.dispatch posts no new events to this profile.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
    }

    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
    }

    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    }

    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    }

    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
    }

    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
    }

    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
    }

    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        // The three-argument form forwards to the two-argument one, so a subclass may override
        // either; overriding this one without calling super cuts the other off.
        onReadRemoteRssi(gatt, rssi);
    }

    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi) {
    }

    public void onMtuChanged(BluetoothGatt gatt, int status) {
    }

    public void onMtuChanged(BluetoothGatt gatt, int status, int mtu) {
        // Forwards without mtu, so a subclass that only overrides the two-argument form never sees
        // the new MTU value.
        onMtuChanged(gatt, status);
    }
}
