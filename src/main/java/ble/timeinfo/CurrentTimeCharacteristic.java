/*
 * Holds the fields of a current-time value (date and time, day of week, 1/256 fraction, adjust
 * reason) and packs them into a GATT characteristic at fixed byte offsets. The set methods only
 * log and store, and nothing reaches the characteristic until writeTimeCharacteristic runs. That
 * method writes the three single-byte extras and then the date and time. The offsets are computed
 * once in the static block, each from the previous field's format, with the year as a two-byte
 * UINT16 at offset 0.
 */
package ble.timeinfo;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import org.joda.time.DateTime;

public class CurrentTimeCharacteristic extends BitUtil
{
	// Byte offsets of the fields within the characteristic value
	public static final int monthOffset;
	public static final int dayOffset;
	public static final int hoursOffset;
	public static final int minutesOffset;
	public static final int secondsOffset;
	public static final int dayOfWeekBase;
	public static final int dayOfWeekOffset;
	public static final int fractionBase;
	public static final int fractionOffset;
	public static final int adjustReasonBase;
	public static final int adjustReasonOffset;
	/**
	 * Starts null, and writeTimeCharacteristic dereferences it through writeDateTime, so
	 * setDateTime must be called before the first write or a NullPointerException is thrown.
	 */
	public DateTime dateTime = null;
	public int dayOfWeek = 0;
	public int fraction256 = 0;
	public int adjustReason = 0;

	static
	{
		// Android's format constants hold the byte size in their low four bits (FORMAT_UINT16 is
		// 0x12, FORMAT_UINT8 is 0x11). If lowNibble yields those bits, month lands at 2 after the
		// two-byte year, then day at 3, hours 4, minutes 5, seconds 6, day of week 7, fraction 8
		// and adjust reason 9.
		monthOffset = lowNibble(BluetoothGattCharacteristic.FORMAT_UINT16) + 0;
		dayOffset = monthOffset + lowNibble(BluetoothGattCharacteristic.FORMAT_UINT8);
		hoursOffset = dayOffset + lowNibble(BluetoothGattCharacteristic.FORMAT_UINT8);
		minutesOffset = hoursOffset + lowNibble(BluetoothGattCharacteristic.FORMAT_UINT8);
		secondsOffset = minutesOffset + lowNibble(BluetoothGattCharacteristic.FORMAT_UINT8);
		dayOfWeekBase = secondsOffset + lowNibble(BluetoothGattCharacteristic.FORMAT_UINT8);
		dayOfWeekOffset = dayOfWeekBase;
		fractionBase = dayOfWeekOffset + lowNibble(BluetoothGattCharacteristic.FORMAT_UINT8);
		fractionOffset = fractionBase;
		adjustReasonBase = fractionOffset + lowNibble(BluetoothGattCharacteristic.FORMAT_UINT8);
		adjustReasonOffset = adjustReasonBase;
	}

	public boolean setAdjustReason(int adjustReason)
	{
		Log.d("CurrentTime", "setAdjustReason: ar = " + adjustReason);
		this.adjustReason = adjustReason;
		return true;
	}

	public boolean setDateTime(DateTime dateTime)
	{
		Log.d("CurrentTime", "setDateTime: dt = " + dateTime);
		this.dateTime = dateTime;
		return true;
	}

	public boolean setDayOfWeek(int dayOfWeek)
	{
		Log.d("CurrentTime", "setDayOfWeek: dow = " + dayOfWeek);
		this.dayOfWeek = dayOfWeek;
		return true;
	}

	public boolean setFraction256(int fraction256)
	{
		Log.d("CurrentTime", "setFraction256: fraction256 = " + fraction256);
		this.fraction256 = fraction256;
		return true;
	}

	/**
	 * Adjust reason is written first because, on a characteristic with no value yet, Android's
	 * setValue allocates offset plus field-size bytes, so the highest offset sizes the array for
	 * the later, lower-offset fields. Only writeDateTime's result is returned, and the three
	 * earlier results are dropped.
	 */
	public boolean writeTimeCharacteristic(BluetoothGattCharacteristic gattCharacteristic)
	{
		writeAdjustReason(gattCharacteristic, this.adjustReason);
		writeFraction256(gattCharacteristic, this.fraction256);
		writeDayOfWeek(gattCharacteristic, this.dayOfWeek);
		return this.writeDateTime(gattCharacteristic, this.dateTime);
	}

	public final boolean writeAdjustReason(BluetoothGattCharacteristic gattCharacteristic, int adjustReason)
	{
		return gattCharacteristic.setValue(adjustReason, BluetoothGattCharacteristic.FORMAT_UINT8, adjustReasonOffset);
	}

	/**
	 * Writes from seconds down to year, highest offset first, and returns only the year write's
	 * result. Joda values go in unconverted, so a March date writes month byte 3, and 13:05 writes
	 * hours 13 and minutes 5.
	 */
	public final boolean writeDateTime(BluetoothGattCharacteristic gattCharacteristic, DateTime dateTime)
	{
		this.writeSeconds(gattCharacteristic, dateTime.getSecondOfMinute());
		this.writeMinutes(gattCharacteristic, dateTime.getMinuteOfHour());
		this.writeHours(gattCharacteristic, dateTime.getHourOfDay());
		this.writeDay(gattCharacteristic, dateTime.getDayOfMonth());
		this.writeMonth(gattCharacteristic, dateTime.getMonthOfYear());
		return this.writeYear(gattCharacteristic, dateTime.getYear());
	}

	public final boolean writeDayOfWeek(BluetoothGattCharacteristic gattCharacteristic, int dayOfWeek)
	{
		return gattCharacteristic.setValue(dayOfWeek, BluetoothGattCharacteristic.FORMAT_UINT8, dayOfWeekOffset);
	}

	public final boolean writeDay(BluetoothGattCharacteristic gattCharacteristic, int day)
	{
		return gattCharacteristic.setValue(day, BluetoothGattCharacteristic.FORMAT_UINT8, dayOffset);
	}

	public final boolean writeFraction256(BluetoothGattCharacteristic gattCharacteristic, int fraction256)
	{
		return gattCharacteristic.setValue(fraction256, BluetoothGattCharacteristic.FORMAT_UINT8, fractionOffset);
	}

	public final boolean writeHours(BluetoothGattCharacteristic gattCharacteristic, int hour)
	{
		return gattCharacteristic.setValue(hour, BluetoothGattCharacteristic.FORMAT_UINT8, hoursOffset);
	}

	public final boolean writeMinutes(BluetoothGattCharacteristic gattCharacteristic, int minute)
	{
		return gattCharacteristic.setValue(minute, BluetoothGattCharacteristic.FORMAT_UINT8, minutesOffset);
	}

	public final boolean writeMonth(BluetoothGattCharacteristic gattCharacteristic, int month)
	{
		return gattCharacteristic.setValue(month, BluetoothGattCharacteristic.FORMAT_UINT8, monthOffset);
	}

	public final boolean writeSeconds(BluetoothGattCharacteristic gattCharacteristic, int second)
	{
		return gattCharacteristic.setValue(second, BluetoothGattCharacteristic.FORMAT_UINT8, secondsOffset);
	}

	/**
	 * The year is the only two-byte field, and Android's setValue stores it low byte first at
	 * offset 0.
	 */
	public final boolean writeYear(BluetoothGattCharacteristic gattCharacteristic, int year)
	{
		return gattCharacteristic.setValue(year, BluetoothGattCharacteristic.FORMAT_UINT16, 0);
	}
}
