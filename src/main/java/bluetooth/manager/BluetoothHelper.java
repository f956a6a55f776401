/*
 * Wraps the platform BluetoothAdapter and BluetoothManager behind a lazily created shared instance
 * for bonding, unbonding and listing paired or connected devices. init(Context) fills the context,
 * manager and adapter fields, and most methods read those fields, so they fail or return false
 * before init; getAdapter() and getRemoteDevice2() query the default adapter directly instead.
 * Bonding goes through bondDevice, which for dual-mode devices first tries a reflective createBond
 * with the BR/EDR transport and falls back to the public createBond. The connected-device queries
 * merge GATT-connected devices with bonded devices whose hidden isConnected() reports true.
 */
package bluetooth.manager;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.util2.ValueUtils;
import app.util2.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.ble3.BleCallback;

/**
 * 蓝牙底层操作帮助类
 */
@SuppressLint("MissingPermission")
public class BluetoothHelper {

    /**
     * Created on the first getInstance() call and never reset here; the public constructor can
     * still make separate instances.
     */
    public static BluetoothHelper instance;
    /**
     * Null until init(); getBondedDevices, isDeviceBonded, bondDevice and isDualModeDevice throw
     * NullPointerException if called earlier, while isBluetoothEnabled and enableBluetooth return
     * false.
     */
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Assigned only on the first init() call; later calls keep it even when given a different
     * context.
     */
    public BluetoothManager bluetoothManager;
    public Context context;

    public static BluetoothHelper getInstance() {
        if (null == instance) {
            instance = new BluetoothHelper();
        }
        return instance;
    }

    public BluetoothHelper() {
    }

    public boolean createBond2(String mac) {
        boolean flag;
        try {
            // getRemoteDevice throws IllegalArgumentException for a malformed address; that and
            // any other failure end in the catch and return false.
            BluetoothDevice bleDevice = bluetoothAdapter.getRemoteDevice(mac);

            flag = bleDevice.createBond();
            Logger.info("createBond() " + flag);

            return flag;
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
    }

    /**
     * 带参数创建绑定
     *
     * @param device    蓝牙设备对象
     * @param transport 连接方式
     * @return 是否成功
     */
    public boolean createBondWithTransport(BluetoothDevice device, int transport) {
        if (device == null) {
            return false;
        }

        boolean result = false;
        try {
            // Looks up the createBond(int) overload declared on the device's runtime class; if it
            // is absent, NoSuchMethodException is caught and false is returned.
            Method method = device.getClass().getDeclaredMethod("createBond", Integer.TYPE);
            method.setAccessible(true);
            Object ret = method.invoke(device, transport);

            // Only a Boolean result counts; any other return value, including null, gives false.
            if (ret instanceof Boolean) {
                result = (Boolean) ret;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public void createBondQuietly(String mac) {
        try {
            BluetoothDevice bleDevice = bluetoothAdapter.getRemoteDevice(mac);

            boolean flag = bleDevice.createBond();
            Logger.info("createBond() " + flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BluetoothAdapter getAdapter() {
        // Reads the default adapter on every call rather than the field, so it works before init()
        // and returns null on hardware without Bluetooth.
        return BluetoothAdapter.getDefaultAdapter();
    }

    public BluetoothManager getBluetoothManager() {
        return bluetoothManager;
    }

    /**
     * 获取配对的设备
     *
     * @return 配对设备列表
     */
    public Set<BluetoothDevice> getBondedDevices() {
        return bluetoothAdapter.getBondedDevices();
    }

    /**
     * 获取已连接设备列表
     */
    public List<BluetoothDevice> getConnectedDevicesList() {
        // GATT-connected devices are added first; a bonded device that is also GATT-connected is
        // added again in the second pass, so the list can hold duplicates. An exception part way
        // through returns whatever was collected so far.
        List<BluetoothDevice> deviceList = new ArrayList<>();
        try {

            // 已连接的所有BLE设备
            List<BluetoothDevice> bleDeviceList = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
            deviceList.addAll(bleDeviceList);
            // 已连接的所有经典蓝牙设备
            Method getConnectionStateMethod = BluetoothAdapter.class.getDeclaredMethod("getConnectionState",
                    (Class[]) null);
            getConnectionStateMethod.setAccessible(true);

            Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
            for (BluetoothDevice bondedDevice : bondedDevices) {
                // Looked up once per bonded device; isConnected is a hidden BluetoothDevice method
                // reached by reflection, and a NoSuchMethodException ends the whole loop.
                Method isConnected = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
                isConnected.setAccessible(true);
                // Unboxes the invoke result; a null result throws and is caught like any other
                // failure.
                boolean flag = (Boolean) isConnected.invoke(bondedDevice);
                if (flag) {
                    deviceList.add(bondedDevice);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceList;
    }

    /**
     * Same two passes as getConnectedDevicesList, but each device becomes a BleCallback given its
     * address through onFailure, its name through onMessage, and a type through onStateChanged: 0
     * for GATT-connected devices and 1 for bonded devices reported connected.
     */
    public List<BleCallback> getConnectedDeviceInfos() {
        List<BleCallback> devices = new ArrayList<>();
        try {
            List<BluetoothDevice> bleDeviceList = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
            for (BluetoothDevice device : bleDeviceList) {
                BleCallback bleCallback = new BleCallback();
                bleCallback.onFailure(device.getAddress());
                bleCallback.onMessage(device.getName());
                int connectionType = 0;
                bleCallback.onStateChanged(connectionType);
                devices.add(bleCallback);
            }

            // 已连接的所有经典蓝牙设备
            Method getConnectionStateMethod = BluetoothAdapter.class.getDeclaredMethod(
                    "getConnectionState", (Class[]) null);
            getConnectionStateMethod.setAccessible(true);

            Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
            for (BluetoothDevice device : bondedDevices) {
                Method isConnected = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
                isConnected.setAccessible(true);
                boolean flag = (Boolean) isConnected.invoke(device);
                if (flag) {
                    BleCallback bleCallback = new BleCallback();
                    bleCallback.onFailure(device.getAddress());
                    bleCallback.onMessage(device.getName());
                    int connectionType = 1;
                    bleCallback.onStateChanged(connectionType);
                    devices.add(bleCallback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return devices;
    }

    /**
     * 获取蓝牙远程设备
     *
     * @param address 设备的MAC地址
     * @return 蓝牙设备对象
     */
    public BluetoothDevice getRemoteDevice2(String address) {
        // Uses getAdapter(), so it does not depend on init(); a malformed address makes
        // getRemoteDevice throw IllegalArgumentException.
        return getAdapter().getRemoteDevice(address);
    }

    public Context getContext() {
        return context;
    }

    /**
     * 是否支持Ble
     */
    public boolean isBleSupported() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * Each call replaces the context and re-reads the default adapter, but the manager is fetched
     * only while still null.
     */
    public void init(Context context) {
        this.context = context;
        if (null == bluetoothManager) {
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        }
        bluetoothAdapter = getAdapter();
    }

    public boolean isBluetoothEnabled() {
        if (bluetoothAdapter == null) {
            return false;
        }
        return bluetoothAdapter.isEnabled();
    }

    public boolean isDeviceBonded(String address) {
        // Addresses that ValueUtils.isEmptyString rejects are logged and give false before any
        // adapter access.
        if (ValueUtils.isEmptyString(address)) {
            Logger.error("isDeviceBond() address isEmpty!");
            return false;
        }

        Set<BluetoothDevice> pairDevices = getBondedDevices();
        if (pairDevices == null) {
            return false;
        }
        if (pairDevices.isEmpty()) {
            return false;
        }
        for (BluetoothDevice pairedDevice : pairDevices) {
            // Exact, case-sensitive match, so a lower-case form of a bonded device's address
            // returns false.
            if (pairedDevice.getAddress().equals(address)) {
                Logger.info("createBond already bond");
                return true;
            }
        }
        return false;
    }

    /**
     * 是否双模
     */
    public boolean isDualModeDevice(String deviceMac) {
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceMac);
        if (device == null) {
            Logger.debug("pair device is null");
            return false;
        }
        // True only for DEVICE_TYPE_DUAL on API 23 or later; a dual-mode device on an older
        // release gives false.
        if (device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }
        return false;
    }

    public boolean isSameDevice(BluetoothGatt gatt1, BluetoothGatt gatt2) {
        // Two gatts count as the same only when both devices report the same non-empty address;
        // any null or empty part gives false.
        if (gatt1 == null || gatt2 == null) {
            return false;
        }

        BluetoothDevice dev1 = gatt1.getDevice();
        BluetoothDevice dev2 = gatt2.getDevice();

        if (dev1 == null || dev2 == null) {
            return false;
        }

        String addr1 = dev1.getAddress();
        String addr2 = dev2.getAddress();

        if (ValueUtils.isEmptyString(addr1) || ValueUtils.isEmptyString(addr2)) {
            return false;
        }

        return addr1.equals(addr2);
    }

    public boolean enableBluetooth() {
        if (bluetoothAdapter == null) {
            return false;
        }
        try {
            // Any exception, for example a SecurityException from enable(), is turned into false.
            return bluetoothAdapter.enable();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 与设备配对
     */
    @SuppressLint("MissingPermission")
    public boolean bondDevice(String address) {
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            Logger.debug("pair device is null");
            return false;
        }

        boolean ok = false;
        int type = device.getType();
        Logger.debug("createBond device.getType() = " + type);

        // DEVICE_TYPE_DUAL 双模
        if (type == BluetoothDevice.DEVICE_TYPE_DUAL) {
            // The transport-specific bond is tried only on API 23 or later; below that, or for
            // single-mode devices, ok stays false and the plain bond runs. Example: a dual-mode
            // device on API 22 goes straight to createBond2.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean ret = createBondWithTransport(device, BluetoothDevice.TRANSPORT_BREDR); // 只使用经典蓝牙
                Logger.debug("createBond TRANSPORT_BREDR ret = " + ret);
                ok = ret;
            }
        }

        // Also runs when the BR/EDR attempt returned false, so a dual-mode device can get two bond
        // requests.
        if (!ok) {
            boolean ret = createBond2(device.getAddress());
            Logger.debug("createBluetoothBond ret = " + ret);
            ok = ret;
        }

        return ok;
    }

    /**
     * 移除绑定设备
     *
     * @param address MAC地址
     */
    public void removeBond(String address) {
        try {
            Set<BluetoothDevice> values = getBondedDevices();
            if (values == null) {
                return;
            }
            if (values.isEmpty()) {
                return;
            }

            for (BluetoothDevice value : values) {
                if (value.getAddress().equals(address)) {
                    // Uses the public-lookup getMethod for the hidden removeBond; only the first
                    // bonded device with an exactly equal address is unbonded, then the method
                    // returns.
                    Method removeBond = value.getClass().getMethod("removeBond");
                    Boolean invoke = (Boolean) removeBond.invoke(value);
                    Logger.info("removeBtBond() " + invoke);

                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
