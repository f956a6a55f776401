/*
 * Defines GATT service UUID constants. One static initializer builds them all on first use of the
 * class, so any code that compares services shares the same values.
 */
package ble.gatt;

import java.util.UUID;

public final class GattServiceUuids {

    /** The Constant serviceCurrentTime. */
    public static final UUID serviceCurrentTime;

    /** The Constant serviceTxPower. */
    public static final UUID serviceTxPower;

    /** The Constant serviceLinklost. */
    public static final UUID serviceLinklost;

    public static final UUID serviceBattery;

    /** The Constant serviceImmediateAlert. */
    public static final UUID serviceImmediateAlert;

    public static final UUID serviceAlertNotification;

    public static final UUID serviceVendor;


    static {
        // Fields are assigned in a different order than they are declared. Java allows this
        // because each final field only needs exactly one assignment before the initializer ends.
        serviceCurrentTime = UUID.fromString("00001805-0000-1000-8000-00805f9b34fb");
        serviceBattery = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");

        UUID.fromString("00001807-0000-1000-8000-00805f9b34fb");
        UUID.fromString("00001806-0000-1000-8000-00805f9b34fb");
        serviceTxPower = UUID.fromString("00001804-0000-1000-8000-00805f9b34fb");
        serviceLinklost = UUID.fromString("00001803-0000-1000-8000-00805f9b34fb");
        serviceImmediateAlert = UUID.fromString("00001802-0000-1000-8000-00805f9b34fb");

        serviceAlertNotification = UUID.fromString("00001811-0000-1000-8000-00805f9b34fb");
        // serviceVendor keeps the Bluetooth base-UUID layout used by the standard service values.
        serviceVendor = UUID.fromString("00001902-0000-1000-8000-00805f9b34fb");

    }

}
