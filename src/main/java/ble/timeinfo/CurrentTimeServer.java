/*
 * Serves the GATT Current Time Service to a watch. The constructor builds the service with three
 * readable characteristics, of which only current time also notifies, and starts a
 * TimeChangeObserver whose notifier reports clock changes. Reads are answered through the read
 * methods below, filling the characteristic the caller passes in. notifyTimeChanged pushes a fresh
 * current-time value only once the transport wrapper has bound the server and a device has been
 * recorded. The static accessors let helper classes reach private state: the bound server, the
 * connected device, the notification flag and the handler.
 */
package ble.timeinfo;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Looper;
import android.util.Log;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import ble.gatt.ClientConfigDescriptorUuid;
import ble.gatt.GattCharacteristicUuids;
import ble.gatt.GattServerProvider;
import ble.gatt.GattServiceUuids;

/**
 * The phone's Current Time Service (GATT server) for MTK watches: the watch reads the current
 * time, the local time info and the reference time info, and is notified when the phone's clock
 * or time zone changes.
 */
public class CurrentTimeServer implements GattServerProvider {
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic currentTime;
    private final TimeChangeHandler handler;
    private final TimeChangeObserver observer;
    private final GattServerCallback callback;
    /**
     * Set by bindServer once the transport wrapper has opened the server. It is null until then,
     * and notifyTimeChanged does nothing while it is.
     */
    private BluetoothGattServer server;
    /**
     * Recorded through setConnectedDevice. Notifications go to this one device only.
     */
    private BluetoothDevice connectedDevice;
    private boolean notifiable;

    private CurrentTimeServer(Context context) {
        service = new BluetoothGattService(GattServiceUuids.serviceCurrentTime, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        currentTime = new BluetoothGattCharacteristic(GattCharacteristicUuids.currentTime,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        // The client configuration descriptor is what the watch writes to enable notifications on
        // current time, hence its write permission.
        currentTime.addDescriptor(new BluetoothGattDescriptor(ClientConfigDescriptorUuid.clientconfigdescriptor,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(currentTime);
        service.addCharacteristic(new BluetoothGattCharacteristic(GattCharacteristicUuids.localTimeInfo,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ));
        service.addCharacteristic(new BluetoothGattCharacteristic(GattCharacteristicUuids.referenceTimeInfo,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ));
        handler = new TimeChangeHandler(this);
        callback = new GattServerCallback(this);
        observer = new TimeChangeObserver(context, new TimeChangeNotifier(this));
        // Observation starts during construction, before any GATT server has been bound.
        observer.start();
    }

    public static GattServerProvider createProvider(Context context) {
        // Prepares a Looper only when this thread has none, because calling Looper.prepare twice
        // on one thread throws.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        return new CurrentTimeServer(context);
    }

    @Override
    public List getServices() {
        // Each call builds a new single-element list, so the wrapper adds exactly this one service
        // to the server.
        List<BluetoothGattService> services = new ArrayList<>();
        services.add(service);
        return services;
    }

    @Override
    public void bindServer(BluetoothGattServer server) {
        this.server = server;
    }

    @Override
    public BluetoothGattServerCallback getServerCallback() {
        return callback;
    }

    public static BluetoothGattServer getBluetoothGattServer(CurrentTimeServer s) {
        return s.server;
    }

    public static void setConnectedDevice(CurrentTimeServer s, BluetoothDevice device) {
        s.connectedDevice = device;
    }

    public static boolean isNotifiable(CurrentTimeServer s) {
        return s.notifiable;
    }

    public static void setNotifiable(CurrentTimeServer s, boolean notifiable) {
        s.notifiable = notifiable;
    }

    public static TimeChangeHandler getHandler(CurrentTimeServer s) {
        return s.handler;
    }

    /** Notifies the connected watch of the new time and why it changed. */
    public static void notifyTimeChanged(CurrentTimeServer s, long time, int adjustReason) {
        if (s.server == null || s.connectedDevice == null) {
            Log.d("CtsGattServer", "notifyTimeChanged: no connected watch");
            return;
        }
        // The value is rebuilt in the shared characteristic first, because
        // notifyCharacteristicChanged sends the characteristic's current value. false requests a
        // notification rather than an indication.
        s.fillCurrentTime(s.currentTime, time, adjustReason);
        s.server.notifyCharacteristicChanged(s.connectedDevice, s.currentTime, false);
    }

    public void readCurrentTime(BluetoothGattCharacteristic characteristic) {
        // Reads use the present moment with adjust reason 0, which sets no adjust-reason flag.
        fillCurrentTime(characteristic, System.currentTimeMillis(), 0);
    }

    private void fillCurrentTime(BluetoothGattCharacteristic characteristic, long time, int adjustReason) {
        CurrentTimeCharacteristic value = new CurrentTimeCharacteristic();
        DateTime dateTime = new DateTime(time);
        value.setDateTime(dateTime);
        value.setDayOfWeek(dateTime.getDayOfWeek());
        // Fractions of a second are stored in 1/256 units. For example, 500 ms gives 500*256/1000
        // = 128, and 999 ms gives 255, so the result stays within 0 to 255. The long keeps the
        // product from overflowing.
        value.setFraction256((int) (dateTime.getMillisOfSecond() * 256L / 1000));
        value.setAdjustReason(adjustReason);
        // A 10-byte buffer is allocated first, matching the Current Time characteristic's layout,
        // and writeTimeCharacteristic fills it.
        characteristic.setValue(new byte[10]);
        value.writeTimeCharacteristic(characteristic);
    }

    public void readLocalTimeInfo(BluetoothGattCharacteristic characteristic) {
        TimeZone zone = TimeZone.getDefault();
        long now = System.currentTimeMillis();
        LocalTimeInfoCharacteristic value = new LocalTimeInfoCharacteristic();
        value.setCurrentState(zone.getRawOffset());
        // The DST offset is the zone's offset now minus its raw offset. For a zone one hour ahead
        // in summer this gives 7,200,000 - 3,600,000 = 3,600,000 ms, and 0 outside daylight
        // saving.
        value.setDstOffset(zone.getOffset(now) - zone.getRawOffset());
        // Local Time Information takes two bytes, time zone then DST offset.
        characteristic.setValue(new byte[2]);
        value.writeLocalTimeInfo(characteristic);
    }

    public void readReferenceTimeInfo(BluetoothGattCharacteristic characteristic) {
        ReferenceTimeInformation value = new ReferenceTimeInformation();
        // Reference Time Information takes four bytes, filled by ReferenceTimeInformation with its
        // own values.
        characteristic.setValue(new byte[4]);
        value.fillCharacteristic(characteristic);
    }
}
