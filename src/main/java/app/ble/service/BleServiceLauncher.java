/*
 * Sends commands to BluetoothLeService by starting it with an Intent whose action string names the
 * command, sometimes with a payload under the "CONNECT_DATA_BASE" extra. Every sender goes through
 * startIntent, which drops the request when RomUtils.canStartService returns false. Otherwise it
 * starts the service as a foreground service on Android O and later, and as a plain service below
 * that. The same extra key carries a BleBase for connect and unbind but a boolean for the suspend
 * command, so a reader must pick the type from the action.
 */
package app.ble.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.ble.BleAdapter;
import app.util2.RomUtils;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.main.BluetoothLeService;
import com.rd.rdbluetooth.main.PhoneStateListenerUtils;

public class BleServiceLauncher {
    public static void sendUnbind(Context context, BleBase item) {
        // A null item sends nothing at all.
        if (item == null) return;
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction("CONNECT_ACTION_UNBINDING");
        intent.putExtra("CONNECT_DATA_BASE", item);
        startIntent(context, intent);
    }

    public static void sendAutoConnect(Context context) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction("AUTO_CONNECT_DATA_BASE");
        startIntent(context, intent);
    }

    public static void sendConnect(Context context, BleBase item) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction("CONNECT_ACTION_CONNECT");
        intent.putExtra("CONNECT_DATA_BASE", item);
        startIntent(context, intent);
    }

    public static void sendOpenPhoneService(Context context) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction("OPEN_PHONE_SERVICE");
        startIntent(context, intent);
    }

    public static void sendDualDeviceReconnect(Context context) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction("DUALDEVICE_RECONNECT");
        startIntent(context, intent);
    }

    public static void sendSmsPermissionChange(Context context) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction("SMS_PERMISSION_CHANGE");
        startIntent(context, intent);
    }

    public static void sendSetSuspendRec(Context context, boolean enable) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction("CONNECT_ACTION_SET_SUSPEND_REC");
        // The payload here is a boolean under the key that other actions use for a BleBase.
        intent.putExtra("CONNECT_DATA_BASE", enable);
        startIntent(context, intent);
    }

    public static void sendStart(Context context) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction("CONNECT_ACTION_START");
        startIntent(context, intent);

        // Runs after the start request even when startIntent skipped the start because
        // canStartService returned false.
        PhoneStateListenerUtils.getInstance().init(context, BleAdapter.getInstance());
    }

    public static void startIntent(Context context, Intent intent) {
        if (!RomUtils.canStartService(context)) return;

        // From API 26 a service started this way must promote itself with startForeground soon
        // after starting, so the service side has to do that for every action sent here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void sendWeatherSync(Context context) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction("CONNECT_ACTION_WEATHER_SYNC");
        startIntent(context, intent);
    }


}
