/*
 * Gathers GATT characteristic UUIDs as public constants, so the rest of the program can match
 * characteristics against shared values instead of repeating literal strings. One static
 * initializer builds every constant, and it runs once when the class is first used. The fields
 * have no setter, so their values stay fixed after that.
 */
package ble.gatt;

import java.util.UUID;

/**
 * Callers read these static fields through the class name. Each field is final and is assigned in
 * the static block, so the compiler rejects a missing or repeated assignment.
 */
public final class GattCharacteristicUuids {
    /**
     * The Constant batteryLevel
     */
    public static final UUID batteryLevel;

    /**
     * The Constant alertLevel
     */
    public static final UUID alertLevel;

    /**
     * The Constant alertControlPoint
     */
    public static final UUID alertControlPoint;

    /**
     * The Constant supportedNewAlertCategory
     */
    public static final UUID supportedNewAlertCategory;

    /**
     * The Constant extendedCharacteristic
     */
    public static final UUID extendedCharacteristic;

    /**
     * The Constant supportedUnreadAlertCategory
     */
    public static final UUID supportedUnreadAlertCategory;

    /**
     * The Constant referenceTimeInfo
     */
    public static final UUID referenceTimeInfo;

    /**
     * The Constant currentTime
     */
    public static final UUID currentTime;

    /**
     * The Constant localTimeInfo
     */
    public static final UUID localTimeInfo;

    /**
     * The Constant txPowerLevel
     */
    public static final UUID txPowerLevel;

    /**
     * The Constant newAlert
     */
    public static final UUID newAlert;

    /**
     * The Constant unreadAlertStatus
     */
    public static final UUID unreadAlertStatus;

    /**
     * The Constant vendorCharacteristic
     */
    public static final UUID vendorCharacteristic;

    static {
        // Each string follows the Bluetooth base UUID layout, where only the first group of eight
        // hex digits varies. UUID.fromString rejects a malformed string, and that would fail class
        // initialization, so every later access to this class would throw.
        batteryLevel = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
        alertLevel = UUID.fromString("00002a06-0000-1000-8000-00805f9b34fb");
        alertControlPoint = UUID.fromString("00002a44-0000-1000-8000-00805f9b34fb");
        supportedNewAlertCategory = UUID.fromString("00002a47-0000-1000-8000-00805f9b34fb");
        extendedCharacteristic = UUID.fromString("00002b01-0000-1000-8000-00805f9b34fb");
        supportedUnreadAlertCategory = UUID.fromString("00002a48-0000-1000-8000-00805f9b34fb");
        referenceTimeInfo = UUID.fromString("00002a14-0000-1000-8000-00805f9b34fb");
        currentTime = UUID.fromString("00002a2b-0000-1000-8000-00805f9b34fb");
        localTimeInfo = UUID.fromString("00002a0f-0000-1000-8000-00805f9b34fb");
        UUID.fromString("00002a11-0000-1000-8000-00805f9b34fb");
        UUID.fromString("00002a16-0000-1000-8000-00805f9b34fb");
        UUID.fromString("00002a17-0000-1000-8000-00805f9b34fb");
        txPowerLevel = UUID.fromString("00002a07-0000-1000-8000-00805f9b34fb");
        newAlert = UUID.fromString("00002a46-0000-1000-8000-00805f9b34fb");
        unreadAlertStatus = UUID.fromString("00002a45-0000-1000-8000-00805f9b34fb");
        // vendorCharacteristic uses the same base-UUID layout as the standard entries above, so it
        // compares with UUID.equals like the others.
        vendorCharacteristic = UUID.fromString("00002abc-0000-1000-8000-00805f9b34fb");
    }

}
