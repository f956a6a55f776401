/*
 * Holds four one-byte values: time source, accuracy, days since update and hours since update. The
 * setters log and store a value without range checks and always return true. fillCharacteristic
 * later writes all four into a BluetoothGattCharacteristic as UINT8 at byte offsets 0 to 3, so a
 * setter only takes effect on the next fill.
 */
package ble.timeinfo;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

/**
 * 参考时间信息
 */
public class ReferenceTimeInformation extends BitUtil {

    public int timeSource = 0x00;
    /**
     * Each offset adds the byte width of the field before it, taken as the low nibble of
     * FORMAT_UINT8 (0x11 gives 1). Static initialization runs in text order, so accuracy lands at
     * 1, days at 2 and hours at 3.
     */
    public static final int accuracyOffsetBase = 0 + lowNibble(BluetoothGattCharacteristic.FORMAT_UINT8);
    public int accuracy = 255;
    public static final int accuracyOffset = accuracyOffsetBase;
    public int daysSinceUpdate = 255;
    public static final int daysOffsetBase = accuracyOffset + lowNibble(BluetoothGattCharacteristic.FORMAT_UINT8);
    public static final int daysOffset = daysOffsetBase;
    public int hoursSinceUpdate = 255;
    public static final int hoursOffsetBase = daysOffset + lowNibble(BluetoothGattCharacteristic.FORMAT_UINT8);
    public static final int hoursOffset = hoursOffsetBase;

    public ReferenceTimeInformation() {
    }

    public boolean setTimeSource(int state) {
        Log.d("ReferenceTimeInformation", "setTimeSource: state = " + state);
        timeSource = state;
        return true;
    }

    public boolean setAccuracy(int accuracy) {
        Log.d("ReferenceTimeInformation", "setAccuracy: accuracy = " + accuracy);
        this.accuracy = accuracy;
        return true;
    }

    public boolean setDaysSinceUpdate(int daysSinceUpdate) {
        Log.d("ReferenceTimeInformation", "setDaysSinceUpdate: daysSinceUpdate = " + daysSinceUpdate);
        this.daysSinceUpdate = daysSinceUpdate;
        return true;
    }

    public boolean setHoursSinceUpdate(int hoursSinceUpdate) {
        Log.d("ReferenceTimeInformation", "setHoursSinceUpdate: hoursSinceUpdate = " + hoursSinceUpdate);
        this.hoursSinceUpdate = hoursSinceUpdate;
        return true;
    }

    /**
     * The highest offset is written first. When the characteristic has no value yet, setValue
     * sizes the new array from that first write, so starting at offset 3 makes room for offsets 0
     * to 2. The return value reflects only the timeSource write.
     */
    public boolean fillCharacteristic(BluetoothGattCharacteristic characteristic) {
        writeHoursSinceUpdate(characteristic, hoursSinceUpdate);
        writeDaysSinceUpdate(characteristic, daysSinceUpdate);
        writeAccuracy(characteristic, accuracy);
        return writeTimeSource(characteristic, timeSource);
    }

    public final boolean writeTimeSource(BluetoothGattCharacteristic characteristic, int ts) {
        Log.d("ReferenceTimeInformation", "setTimeSource: ts = " + ts);
        return characteristic.setValue(ts, BluetoothGattCharacteristic.FORMAT_UINT8, 0);
    }

    public final boolean writeAccuracy(BluetoothGattCharacteristic characteristic, int accuracy) {
        Log.d("ReferenceTimeInformation", "setAccuracy: accuracy = " + accuracy);
        return characteristic.setValue(accuracy, BluetoothGattCharacteristic.FORMAT_UINT8, accuracyOffset);
    }

    public final boolean writeDaysSinceUpdate(BluetoothGattCharacteristic characteristic, int days) {
        Log.d("ReferenceTimeInformation", "setDaysSinceUpdate: days = " + days);
        return characteristic.setValue(days, BluetoothGattCharacteristic.FORMAT_UINT8, daysOffset);
    }

    public final boolean writeHoursSinceUpdate(BluetoothGattCharacteristic characteristic, int hours) {
        Log.d("ReferenceTimeInformation", "setHoursSinceUpdate: hours = " + hours);
        return characteristic.setValue(hours, BluetoothGattCharacteristic.FORMAT_UINT8, hoursOffset);
    }
}
