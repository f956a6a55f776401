package wearable;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * Represents a GATT event and holds information about the GATT operation result.
 * This class stores the GATT, characteristic, and descriptor state,
 * as well as status codes for the operation.
 */
public class GattEvent {

    // The GATT instance associated with this event
    public BluetoothGatt gatt = null;

    // The characteristic associated with this event
    public BluetoothGattCharacteristic characteristic = null;

    // The descriptor associated with this event
    public BluetoothGattDescriptor descriptor = null;

    // The status of the GATT operation (e.g., success or failure)
    public int status = 0;

    // The new connection state (e.g., connected, disconnected)
    public int newState = 0;

    // The received signal strength indication (RSSI)
    public int rssi = 0;

    /**
     * Every field starts as null or 0, and callers set only what an event carries. A status that
     * is never set reads as 0, which equals BluetoothGatt.GATT_SUCCESS.
     */
    public GattEvent() {
    }

    /**
     * Sets the descriptor for this GATT event
     */
    public void setDescriptor(BluetoothGattDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    /**
     * Sets the status of the GATT operation
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Sets the new connection state
     * */
    public void setNewState(int newState) {
        // newState stays 0 for events other than a connection change, so it only means something
        // alongside one.
        this.newState = newState;
    }

    /**
     * Gets the characteristic associated with this GATT event
     */
    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    /**
     * Gets the descriptor associated with this GATT event
     */
    public BluetoothGattDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Gets the new connection state
     *  */
    public int getNewState() {
        return newState;
    }

    /** Gets the GATT instance associated with this event */
    public BluetoothGatt getGatt() {
        return gatt;
    }

    /** Gets the RSSI (received signal strength indication) */
    public int getRssi() {
        // Stays 0 unless setRssi ran, so 0 can mean "not set" rather than a measured level.
        return rssi;
    }

    /** Gets the result of the GATT operation
      */
    public int getStatus() {
        return status;
    }

    /** Sets the characteristic associated with this GATT event */
    public void setCharacteristic(BluetoothGattCharacteristic characteristic) {
        this.characteristic = characteristic;
    }

    /** Sets the GATT instance associated with this event */
    public void setGatt(BluetoothGatt gatt) {
        // The fields are public, so writes can also skip these setters; no value is checked either
        // way.
        this.gatt = gatt;
    }

    /** Sets the RSSI (received signal strength indication) for this event */
    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    /**
     * Returns a string representation of the GATT event
     */
    @Override
    public String toString() {
        // Construct a string representation of the GATT event with key details
        return "BluetoothGatt = " + gatt +
                "\nCharacteristic: " + (characteristic == null ? null : characteristic.getUuid()) +
                "\nDescriptor: " + (descriptor == null ? null : descriptor.getUuid()) +
                "\nStatus = " + status + ", NewState = " + newState + ", Rssi = " + rssi;
    }
}
