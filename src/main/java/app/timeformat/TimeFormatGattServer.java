/*
 * Serves the phone's 12/24 hour time format to a Bluetooth LE client through a vendor GATT service
 * with one readable, notifiable characteristic. getInstance creates a single instance; its
 * constructor registers a TimeFormatObserver on the system setting and caches the current format
 * in mTimeFormat. bindServer stores the BluetoothGattServer that the callback uses for responses
 * and the observer uses for notifications. The static accessors let TimeFormatGattCallback and
 * TimeFormatObserver read and write this shared state.
 */
package app.timeformat;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.provider.Settings;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import ble.gatt.ClientConfigDescriptorUuid;
import ble.gatt.GattCharacteristicUuids;
import ble.gatt.GattServerProvider;
import ble.gatt.GattServiceUuids;

public class TimeFormatGattServer implements GattServerProvider {
    public static TimeFormatGattServer instance;
    public Context context = null;
    public ContentObserver observer = null;
    public BluetoothGattServer gattServer;
    /**
     * Cached format, 0 for 12 hour and 1 for 24 hour. It is set at construction and by the
     * observer when the setting changes.
     */
    public int mTimeFormat = 0;
    /**
     * A single flag, set by descriptor writes and cleared on disconnect.
     */
    public boolean mNotificationsEnabled = false;
    public final BluetoothGattServerCallback serverCallback = new TimeFormatGattCallback(this);
    /**
     * Replaced each time getServices runs; the observer notifies through the latest one.
     */
    public BluetoothGattCharacteristic mTimeFormatCharacteristic = null;
    /**
     * The last connected device, or null after a disconnect.
     */
    public BluetoothDevice mConnectedDevice = null;

    /** Reads the system 12/24 hour setting: 0 for 12 hour (or unknown), 1 for 24 hour. */
    public final int queryCurrentTimeFormat() {
        Context context = this.context;
        if (context != null) {
            ContentResolver res = context.getContentResolver();
            if (res != null) {
                String format = Settings.System.getString(res, Settings.System.TIME_12_24);
                if ("12".equals(format)) {
                    return 0;
                } else if ("24".equals(format)) {
                    return 1;
                }
            }
        }
        return 0;
    }

    /**
     * Returns the cached value, not a fresh query; the observer keeps it current.
     */
    public final int getTimeFormat() {
        return mTimeFormat;
    }

    public final void initTimeFormat() {
        Context context = this.context;
        if (context != null) {
            // Descendant URIs are included. The constructor creates the observer before calling
            // this method.
            context.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.TIME_12_24), true, observer);
        }
        mTimeFormat = queryCurrentTimeFormat();
        Log.d("TimeFormatGattServer", "init time format is " + mTimeFormat);
    }

    /**
     * Not synchronized. The context from the first call is kept, and later contexts are ignored.
     */
    public static final TimeFormatGattServer getInstance(Context context) {
        if (instance == null) {
            instance = new TimeFormatGattServer(context);
        }
        return instance;
    }

    public TimeFormatGattServer(Context context) {
        this.context = context;
        // The observer must exist before initTimeFormat registers it.
        this.observer = new TimeFormatObserver(this, new TimeFormatHandler(this));
        initTimeFormat();
    }

    @Override // ble.gatt.GattServerProvider
    public void bindServer(BluetoothGattServer server) {
        // Until this is called, the callback sends no responses.
        gattServer = server;
    }

    @Override // ble.gatt.GattServerProvider
    public List<BluetoothGattService> getServices() {
        List<BluetoothGattService> services = new ArrayList<>();
        BluetoothGattService service = new BluetoothGattService(GattServiceUuids.serviceVendor, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // Read and notify only, with no write property. The initial byte 0 is replaced by the
        // cached format on each read.
        mTimeFormatCharacteristic = new BluetoothGattCharacteristic(GattCharacteristicUuids.extendedCharacteristic, BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        mTimeFormatCharacteristic.setValue(0, BluetoothGattCharacteristic.FORMAT_UINT8, 0);
        // Client configuration descriptor, writable so a client can turn notifications on. It
        // starts disabled.
        BluetoothGattDescriptor descriptor = new BluetoothGattDescriptor(ClientConfigDescriptorUuid.clientconfigdescriptor, BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        mTimeFormatCharacteristic.addDescriptor(descriptor);
        service.addCharacteristic(mTimeFormatCharacteristic);
        services.add(service);

        return services;
    }

    @Override // ble.gatt.GattServerProvider
    public BluetoothGattServerCallback getServerCallback() {
        return serverCallback;
    }

    public static int queryTimeFormat(TimeFormatGattServer server) {
        return server.queryCurrentTimeFormat();
    }

    /**
     * Returns the same cached field as storedTimeFormatOf.
     */
    public static int timeFormatOf(TimeFormatGattServer server) {
        return server.getTimeFormat();
    }

    public static int storedTimeFormatOf(TimeFormatGattServer server) {
        return server.mTimeFormat;
    }

    public static void setTimeFormat(TimeFormatGattServer server, int timeFormat) {
        server.mTimeFormat = timeFormat;
    }

    public static BluetoothDevice getConnectedDevice(TimeFormatGattServer server) {
        return server.mConnectedDevice;
    }

    public static void setConnectedDevice(TimeFormatGattServer server, BluetoothDevice bluetoothDevice) {
        server.mConnectedDevice = bluetoothDevice;
    }

    public static boolean isNotificationsEnabled(TimeFormatGattServer server) {
        return server.mNotificationsEnabled;
    }

    public static void setNotificationsEnabled(TimeFormatGattServer server, boolean enabled) {
        server.mNotificationsEnabled = enabled;
    }

    public static BluetoothGattServer getGattServer(TimeFormatGattServer server) {
        return server.gattServer;
    }

    public static BluetoothGattCharacteristic getTimeFormatCharacteristic(TimeFormatGattServer server) {
        return server.mTimeFormatCharacteristic;
    }
}
