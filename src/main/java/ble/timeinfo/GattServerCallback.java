/*
 * Answers GATT server requests for the time service: CurrentTimeServer first refreshes a
 * characteristic, then its bytes are sent back. It also tracks the connected device and whether
 * the client enabled notifications. Reads of three characteristic UUIDs are filled by the server's
 * read methods before the response is built, and other UUIDs are ignored. The client configuration
 * descriptor of the current-time characteristic is the only descriptor handled: its reads report
 * the server's notifiable flag and its writes set that flag. Disconnecting clears both the device
 * and the flag.
 */
package ble.timeinfo;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import ble.gatt.ClientConfigDescriptorUuid;
import ble.gatt.GattCharacteristicUuids;
import ble.gatt.GattServiceUuids;

import java.util.Arrays;
import java.util.UUID;

public class GattServerCallback extends BluetoothGattServerCallback
{
  public final CurrentTimeServer server;

  public GattServerCallback(CurrentTimeServer server)
  {
    this.server = server;
  }

  @Override
  public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic)
  {
    UUID uuid = characteristic.getUuid();
    // Each branch refreshes the characteristic's value in place before it is read below. An
    // unknown UUID returns without sending any response.
    if (uuid.equals(GattCharacteristicUuids.currentTime))
      this.server.readCurrentTime(characteristic);
    else if (uuid.equals(GattCharacteristicUuids.localTimeInfo))
      this.server.readLocalTimeInfo(characteristic);
    else if (uuid.equals(GattCharacteristicUuids.referenceTimeInfo))
      this.server.readReferenceTimeInfo(characteristic);
    else
      return;
    if (CurrentTimeServer.getBluetoothGattServer(this.server) != null)
    {
      byte[] value = characteristic.getValue();
      // An offset equal to the length is allowed and yields an empty array. For a 10-byte value,
      // offset 4 returns bytes 4 to 9, and offset 11 is rejected with GATT_INVALID_OFFSET.
      if ((offset < 0) || (offset > value.length))
      {
        Log.e("CtsGattServer", "onCharacteristicReadRequest(), invalid offset: " + offset);
        CurrentTimeServer.getBluetoothGattServer(this.server).sendResponse(device, requestId, BluetoothGatt.GATT_INVALID_OFFSET, offset, null);
        return;
      }
      CurrentTimeServer.getBluetoothGattServer(this.server).sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, Arrays.copyOfRange(value, offset, value.length));
    }
    else
    {
      Log.e("CtsGattServer", "onCharacteristicReadRequest(), mBluetoothGattServer = null");
    }
  }

  @Override
  public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value)
  {
  }

  @Override
  public void onConnectionStateChange(BluetoothDevice device, int status, int newState)
  {
    Log.v("CtsGattServer", "onConnectionStateChange- device:" + device + " status:" + status + " newState:" + newState);
    // A disconnect also clears notifications, so a new client must write the descriptor again.
    if (newState == BluetoothProfile.STATE_DISCONNECTED)
    {
      CurrentTimeServer.setConnectedDevice(this.server, null);
      CurrentTimeServer.setNotifiable(this.server, false);
      return;
    }
    // Only STATE_CONNECTED records the device; connecting and disconnecting states leave the
    // stored device unchanged.
    if (newState == BluetoothProfile.STATE_CONNECTED)
      CurrentTimeServer.setConnectedDevice(this.server, device);
  }

  @Override
  public void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattDescriptor descriptor)
  {
    BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
    UUID descriptorUuid = descriptor.getUuid();
    UUID characteristicUuid = characteristic.getUuid();
    UUID serviceUuid = characteristic.getService().getUuid();
    if (CurrentTimeServer.getBluetoothGattServer(this.server) != null)
    {
      if ((ClientConfigDescriptorUuid.clientconfigdescriptor.equals(descriptorUuid)) && (GattCharacteristicUuids.currentTime.equals(characteristicUuid)) && (GattServiceUuids.serviceCurrentTime.equals(serviceUuid)))
      {
        // The reply comes from the server's notifiable flag, not from the descriptor's stored
        // value, so it reflects the last accepted write even when that write was a prepared write.
        byte[] value = CurrentTimeServer.isNotifiable(this.server)
            ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
        Log.d("CtsGattServer", "onDescriptorReadRequest, result = " + CurrentTimeServer.isNotifiable(this.server));
        CurrentTimeServer.getBluetoothGattServer(this.server).sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
        return;
      }
      // A mismatched descriptor, or a missing GATT server below, is only logged, and the request
      // gets no response.
      Log.e("CtsGattServer", "onDescriptorReadRequest(), UUID not matched: service: " + serviceUuid + ", characteristic: " + characteristicUuid + ", descriptor: " + descriptorUuid);
      return;
    }
    Log.e("CtsGattServer", "onDescriptorReadRequest(), UUID error: service: " + serviceUuid + ", charactor: " + characteristicUuid + ", desc: " + descriptorUuid);
  }

  @Override
  public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value)
  {
    byte[] currentValue = descriptor.getValue();
    BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
    UUID descriptorUuid = descriptor.getUuid();
    UUID characteristicUuid = characteristic.getUuid();
    UUID serviceUuid = characteristic.getService().getUuid();
    if ((ClientConfigDescriptorUuid.clientconfigdescriptor.equals(descriptorUuid)) && (GattCharacteristicUuids.currentTime.equals(characteristicUuid)) && (GattServiceUuids.serviceCurrentTime.equals(serviceUuid)))
    {
      // A descriptor with no stored value is treated as empty, so only offset 0 passes the check
      // below.
      if (currentValue == null)
        currentValue = new byte[0];
      if ((value == null) || (value.length == 0) || (offset < 0) || (offset > currentValue.length))
      {
        Log.e("CtsGattServer", "onDescriptorWriteRequest(), invalid write: offset = " + offset);
        if (responseNeeded && (CurrentTimeServer.getBluetoothGattServer(this.server) != null))
        {
          // An empty or null payload is reported as a length error even when the offset is also
          // out of range.
          int status = ((value == null) || (value.length == 0))
              ? BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH
              : BluetoothGatt.GATT_INVALID_OFFSET;
          CurrentTimeServer.getBluetoothGattServer(this.server).sendResponse(device, requestId, status, offset, null);
        }
        return;
      }
      // Merge the written bytes into the stored value at the given offset
      byte[] newValue;
      // Either branch builds offset + value.length bytes: the stored prefix up to offset, then the
      // written bytes, with any stored bytes past the write dropped. With stored {01 00}, offset 1
      // and value {02 03}, the result is {01 02 03}.
      if (currentValue.length >= offset + value.length)
      {
        newValue = new byte[value.length + offset];
        System.arraycopy(currentValue, 0, newValue, 0, offset);
        System.arraycopy(value, 0, newValue, offset, value.length);
      }
      else
      {
        newValue = new byte[offset + value.length];
        System.arraycopy(currentValue, 0, newValue, 0, currentValue.length);
        System.arraycopy(value, 0, newValue, offset, value.length);
      }
      // A prepared write is only logged and newValue is not stored, yet the notifiable flag below
      // is still updated from it.
      if (preparedWrite)
      {
        Log.v("CtsGattServer", "onCharacteristicWriteRequest - preparedWrite write\n");
      }
      else
      {
        Log.v("CtsGattServer", "onDescriptorWriteRequest - a normal write\n");
        descriptor.setValue(newValue);
      }
      // Only bit 0 of the first byte decides the result. ENABLE_NOTIFICATION_VALUE[0] is 0x01 and
      // DISABLE_NOTIFICATION_VALUE[0] is 0x00, so the second test always matches. {01 00} enables,
      // while {02 00}, the indication value, disables.
      boolean enabled = false;
      if ((BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE[0] & value[0]) == BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE[0])
        enabled = true;
      else if ((BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE[0] & value[0]) == BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE[0])
        enabled = false;
      CurrentTimeServer.setNotifiable(this.server, enabled);
      Log.d("CtsGattServer", "onDescriptorWriteRequest, enabled: " + CurrentTimeServer.isNotifiable(this.server));
      // The response echoes the written bytes, not the merged value.
      if (responseNeeded && (CurrentTimeServer.getBluetoothGattServer(this.server) != null))
        CurrentTimeServer.getBluetoothGattServer(this.server).sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
    }
  }

  @Override
  public void onExecuteWrite(BluetoothDevice device, int requestId, boolean execute)
  {
  }

  @Override
  public void onServiceAdded(int status, BluetoothGattService service)
  {
  }
}
