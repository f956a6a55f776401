/*
 * Unpairs a bonded device found by address and tears down its links, using hidden framework
 * methods reached through reflection. unpairDevice finds the device, cancels discovery, then calls
 * closeRfcommSocket, removeBond and disconnectProfiles in that order. The first two run
 * synchronously, but the profile disconnect happens later in a callback, after unpairDevice has
 * returned. Reflection failures are printed and swallowed, so callers get no signal that a step
 * failed.
 */
package app.ble4;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

/**
 * Utils for {@link BluetoothDevice}
 */
@SuppressLint("MissingPermission")
public class BluetoothDeviceUtils {

  /**
   * Disconnects the device through the A2DP profile proxy.
   */
  public static void disconnectProfiles(final Context context,
      final BluetoothDevice device) {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    // getProfileProxy returns at once and the proxy arrives later in onServiceConnected, so this
    // method returns before any disconnect has run.
    adapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {

      @Override
      public void onServiceConnected(int profileId, BluetoothProfile proxy) {
        if (profileId == BluetoothProfile.A2DP
            || profileId == BluetoothProfile.HEADSET) {
          List<BluetoothDevice> devices = proxy.getConnectedDevices();
          for (BluetoothDevice connectedDevice : devices) {
            // Addresses are compared with TextUtils.equals, which tolerates null on either side.
            if (TextUtils.equals(device.getAddress(), connectedDevice.getAddress())) {
              try {
                proxy.getClass()
                    .getMethod("disconnect", BluetoothDevice.class)
                    .invoke(proxy, connectedDevice);
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          }
        }
        // Reached whether or not a device matched, so the proxy is released once it has been used.
        adapter.closeProfileProxy(profileId, proxy);
      }

      @Override
      public void onServiceDisconnected(int profile) {

      }
    }, BluetoothProfile.A2DP);
  }

  public static void closeRfcommSocket(final BluetoothDevice device) {
    BluetoothSocket socket = null;
    try {
      // Creates a socket on RFCOMM channel 1 and closes it without connecting; if that close
      // throws, the finally block tries again.
      Method method = device.getClass().getMethod("createRfcommSocket", new Class[]{int.class});
      socket = (BluetoothSocket) method.invoke(device, 1);
      if (socket != null) {
        socket.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (socket != null) {
        try {
          socket.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  public static void unpairDevice(final Context context,
      String address) {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    if (adapter == null) {
      return;
    }
    Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
    for (BluetoothDevice device : pairedDevices) {
      if (!TextUtils.equals(address, device.getAddress())) {
        continue;
      }

      adapter.cancelDiscovery();
      closeRfcommSocket(device);
      removeBond(device);
      disconnectProfiles(context, device);
      break;
    }
  }

  public static void removeBond(BluetoothDevice device) {
    try {
      // getMethod throws when the method is absent, so a missing removeBond ends in the catch
      // below instead of failing the caller.
      Method removeBondMethod = device.getClass().getMethod("removeBond", new Class[0]);
      if (removeBondMethod != null) {
        removeBondMethod.invoke(device);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
