/*
 * Packs a time zone and a DST offset, both given in milliseconds, into a two-field characteristic
 * counted in 15-minute units: a SINT8 time zone at offset 0 and a UINT8 DST offset after it. The
 * setters store raw milliseconds, and conversion happens when writeLocalTimeInfo writes them.
 */
package ble.timeinfo;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

public class LocalTimeInfoCharacteristic extends BitUtil
{
	// The DST offset follows the one-byte time zone field
	public static final int timeZoneBase = lowNibble(BluetoothGattCharacteristic.FORMAT_SINT8) + 0;
	public static final int timeZoneOffset = timeZoneBase;
	/**
	 * Holds the time zone in milliseconds for writeTimeZone; -128 means unknown and is written as
	 * is.
	 */
	public int currentState = -128;
	public int dstOffset = 255;

	public final int convertDstOffset(int offset)
	{
		// Integer division truncates toward zero: 3,600,000 ms becomes 4, and anything from 0 up
		// to 899,999 ms becomes 0.
		int converted = (offset / 1000) / 60 / 15;
		Log.d("LocalTimeInformation", "convertDSTOffset: converted DST offset = " + converted);
		if ((converted < 0) || (converted > 8))
		{
			Log.e("LocalTimeInformation", "Invalid DST offset");
			return 255;
		}
		return converted;
	}

	public final int convertTimeZone(int timeZone)
	{
		// An offset of 19,800,000 ms converts to 22; results outside -48 to 56 become the unknown
		// value -128.
		int converted = (timeZone / 1000) / 60 / 15;
		Log.d("LocalTimeInformation", "convertTimeZone: converted time zone = " + converted);
		if ((converted < -48) || (converted > 56))
		{
			Log.e("LocalTimeInformation", "Invalid time zone");
			return -128;
		}
		return converted;
	}

	public boolean setCurrentState(int currentState)
	{
		Log.d("LocalTimeInformation", "setCurrentState: state = " + currentState);
		this.currentState = currentState;
		return true;
	}

	public boolean setDstOffset(int dstOffset)
	{
		Log.d("LocalTimeInformation", "setDSTOffset: offset = " + dstOffset);
		this.dstOffset = dstOffset;
		return true;
	}

	public final boolean writeDstOffset(BluetoothGattCharacteristic characteristic, int dstOffset)
	{
		Log.d("LocalTimeInformation", "setDSTOffset: offset = " + dstOffset);
		return characteristic.setValue(convertDstOffset(dstOffset), BluetoothGattCharacteristic.FORMAT_UINT8, timeZoneOffset);
	}

	public final boolean writeTimeZone(BluetoothGattCharacteristic characteristic, int timeZone)
	{
		Log.d("LocalTimeInformation", "setTimeZone: timeZone = " + timeZone);
		return characteristic.setValue(this.convertTimeZone(timeZone), BluetoothGattCharacteristic.FORMAT_SINT8, 0);
	}

	public boolean writeLocalTimeInfo(BluetoothGattCharacteristic characteristic)
	{
		// Sentinels are written raw because converting them would give valid-looking values: 255
		// ms and -128 ms both convert to 0. The DST byte goes first, so on an empty characteristic
		// it sizes the value to two bytes. Only the time zone write's result is returned.
		if (dstOffset == 255)
		{
			characteristic.setValue(dstOffset, BluetoothGattCharacteristic.FORMAT_UINT8, timeZoneOffset);
		}
		else
		{
			writeDstOffset(characteristic, dstOffset);
		}
		if (currentState == -128)
		{
			return characteristic.setValue(currentState, BluetoothGattCharacteristic.FORMAT_SINT8, 0);
		}
		return this.writeTimeZone(characteristic, currentState);
	}
}
