/*
 * Drives one Bluetooth LE connection at a time and acts as its own GATT callback. connect2 stores
 * the target device, and postConnect schedules numbered messages on ConnectHandler. Each setup
 * stage (connect, service discovery, notifications, MTU) is started by a handler message and moves
 * on when that helper's listener fires, ending in connect state 3. A 60-second timeout message
 * runs alongside the chain and is removed only when the MTU stage finishes. The gatt, device,
 * isBinding and connectState fields are shared between handler messages and system GATT callbacks,
 * and init must run before any connect so the handler and helpers exist.
 */
package com.rd.blelibrary.main;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import app.util2.Logger;
import app.util2.ValueUtils;
import app.callback.MtuCallback;
import app.callback.ModeListener;
import app.callback.StatusListener;
import ble.callback3.BleCallback;
import bluetooth.manager.BluetoothHelper;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Set;
import java.util.UUID;

/**
 * Instances are passed to connectGatt as the callback, so the overridden on... methods below run
 * for every gatt this object opens, including ones later rejected as not matching the stored gatt.
 */
@SuppressLint("MissingPermission")
public abstract class BLEBase extends BluetoothGattCallback {
    public BluetoothHelper bleManagerUtils;
    public BluetoothDevice device;
    public BluetoothGatt gatt;
    public ServiceDiscoverer serviceDiscoverer;
    public BleMtuManager mtuManager;
    public BleNotificationManager notifyManager;
    public MultiGattCallback eventListener;
    public ConnectHandler handler;
    public BLESend bleSend;
    /**
     * Empty until connect2 succeeds and reset to empty by clearDevice, as is deviceAddress.
     */
    public String deviceName = "";
    public String deviceAddress = "";
    /**
     * True from postConnect until the first STATE_CONNECTED for the stored gatt; while true, a
     * drop schedules a reconnect instead of a teardown, and a connect is accepted instead of
     * rejected.
     */
    public boolean isBinding = false;
    /**
     * Starts at -100 so the first setConnectState call always differs and notifies; later values
     * set here are -1 (failed or disconnected locally), 0 (dropped while not binding), 1
     * (connecting), 2 (link up) and 3 (all setup stages done).
     */
    public int connectState = -100;

    /**
     * Asks the system BluetoothManager for the GATT state of any address, independent of the
     * stored device; returns false when the helper, device or manager is missing.
     */
    public boolean isDeviceConnectedByAddress(String macAddress){
        if (bleManagerUtils ==null){
            return false;
        }
        BluetoothAdapter bluetoothAdapter = bleManagerUtils.getAdapter();
        // getRemoteDevice throws IllegalArgumentException for a malformed address.
        BluetoothDevice remoteDevice = bluetoothAdapter.getRemoteDevice(macAddress);
        if (remoteDevice == null){
            return false;
        }
        BluetoothManager bluetoothManager = bleManagerUtils.getBluetoothManager();
        if (bluetoothManager != null) {
            int state = bluetoothManager.getConnectionState(remoteDevice, BluetoothProfile.GATT);
            return (state == BluetoothGatt.STATE_CONNECTED);
        }
        return false;
    }

    /**
     * Discovery listener: success moves the chain to message 1004 after 100 ms, and failure ends
     * the connection with disconnect status 3.
     */
    public final StatusListener discoverCallback = new StatusListener() {
        @Override
        public void onDone() {
            Logger.debug("BluetoothBLE  onDiscoverServicesComplete()");
            sendMessageDelayed(1004, 100);
        }

        @Override
        public void onValue(int status) {
            Logger.warn("BluetoothBLE  onDiscoverServicesFail() errorCode:" + status);
            disconnect(3);
        }
    };

    /**
     * Notification listener: onReset moves on to message 1005 after a full second, onProgress
     * aborts with disconnect status 4, and onModeChanged only passes the error to eventListener
     * through notifyError without stopping the chain.
     */
    public final ModeListener notifyCallback = new ModeListener() {
        @Override
        public void onModeChanged(int error) {
            notifyError(error);
        }

        @Override
        public void onReset() {
            Logger.debug("BluetoothBLE  onSetNotifyComplete()");
            sendMessageDelayed(1005, 1000);
        }

        @Override
        public void onProgress(int status) {
            Logger.warn("BluetoothBLE  onSetNotifyFail() errorCode:" + status);
            disconnect(4);
        }
    };

    /**
     * Both outcomes of the MTU stage post message 1006, so a failed MTU request still finishes the
     * connection with whatever size mtuManager reports.
     */
    public final MtuCallback mtuCallback = new MtuCallback() {
        @Override
        public void onFail(int status) {
            Logger.warn("BluetoothBLE  onRequestMtuFail() errorCode:" + status);
            sendMessageDelayed(1006, 100);
        }

        @Override
        public void onComplete() {
            Logger.debug("BluetoothBLE  onRequestMtuComplete()");
            sendMessageDelayed(1006, 100);
        }
    };

    /**
     * 关闭GATT
     */
    public final synchronized void closeGatt() {
        Logger.log("BluetoothBLE  mGattClose()");
        if (gatt != null) {
            // Refresh is tried while the gatt is still open, then it is disconnected, closed and
            // nulled so later checks treat the link as gone, and each helper is released so none
            // keeps the old gatt.
            refreshGatt();
            gatt.disconnect();
        }
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        if (bleSend != null) {
            bleSend.clearGatt();
        }
        if (serviceDiscoverer != null) {
            serviceDiscoverer.release();
        }
        if (notifyManager != null) {
            notifyManager.release();
        }
        if (mtuManager != null) {
            mtuManager.release();
        }
    }

    /**
     * 重置连接
     */
    public void resetConnection() {
        // Clears the sender and all registered packet callbacks before tearing the link down with
        // status 1.
        if (bleSend != null) {
            bleSend.reset();
        }
        if (eventListener != null) {
            eventListener.clearCallbacks();
        }
        disconnect(1);
    }

    /**
     * 后置连接
     */
    public final boolean postConnect() {
        // An existing gatt means an earlier link was never closed; it is torn down and false
        // returned, and because disconnect runs clearDevice, the device and name just stored by
        // connect2 are wiped, so the caller must call connect2 again.
        if (gatt != null) {
            disconnect(1);
            return false;
        }
        if (serviceDiscoverer != null) {
            serviceDiscoverer.stop();// 停止搜索服务
        }
        if (notifyManager != null) {
            notifyManager.resetStarted();
        }
        if (mtuManager != null) {
            mtuManager.resetStarted();
        }
        // Must be set before message 1001 fires so the STATE_CONNECTED callback is accepted and
        // not closed with disconnect status 2.
        isBinding = true;
        if (handler != null) {
            Logger.i("BLE连接状态 postConnect()  deviceName:" + deviceName + "  deviceAddress:" + deviceAddress);
            // Only message 1006 removes this timeout, so any stage that stalls ends in disconnect
            // status 5 after 60 s.
            sendMessageDelayed(1000, 60 * 1000);// 60秒连接超时
            sendMessageDelayed(1001, 100);
        } else {
            Logger.e("Error! postConnect() handler == null  deviceName:" + deviceName + "  deviceAddress:" + deviceAddress);
        }
        // Returns true even when handler is null, in which case nothing was scheduled and no
        // connection starts.
        return true;
    }

    /**
     * 刷新Gatt
     */
    public final synchronized Boolean refreshGatt() {
        // Calls the gatt's refresh method by reflection; a null gatt, a missing method or any
        // invocation failure gives false.
        if (gatt != null) {
            try {
                Method refresh = gatt.getClass().getMethod("refresh");
                return (Boolean) refresh.invoke(gatt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 写数据包
     */
    public void writePacket(BleCallback pkt) {
        // Only registers the packet's callback with eventListener; nothing is sent from here.
        if (eventListener != null) {
            eventListener.addCallback(pkt);
        }
    }

    /**
     * 发送消息延迟
     */
    public final void sendMessageDelayed(int messageID, long millis) {
        // Removing any pending message with the same ID keeps each ID at most once in the queue:
        // two calls for 1006 within 100 ms give one delivery, 100 ms after the second call.
        // Without a handler the call is ignored.
        if (handler != null) {
            handler.removeMessages(messageID);
            handler.sendEmptyMessageDelayed(messageID, millis);
        }
    }

    /**
     * 计时处理
     */
    public class ConnectHandler extends Handler {
        /**
         * Held weakly so the handler does not keep the context alive; once it is collected every
         * message is dropped, which also halts the connection chain.
         */
        public WeakReference<Context> contextRef;

        public ConnectHandler(Looper looper, Context context) {
            super(looper);
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final Context context = contextRef.get();
            if (context == null) {
                return;
            }
            // The chain runs 1001, 1003, 1004, 1005, 1006, with 1000 as the timeout and 1002 as
            // the reconnect; each stage reads the gatt field at the moment it runs.
            switch (msg.what) {
                case 1000: {// 连接超时
                    disconnect(5);
                }
                break;
                case 1002: {/// 重连
                    // Reuses the existing gatt instead of opening a new one, so the result arrives
                    // for the same object and passes the same-device check.
                    if (gatt != null) {
                        Logger.log("oo- hanReconnect");
                        gatt.connect();
                    }
                }
                break;
                case 1001: {// 连接GATT
                    // From API 23 the LE transport is forced; autoConnect is false in both
                    // branches, so the system makes a direct attempt.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Logger.log("BluetoothBLE TRANSPORT_LE");
                        // device must already be set by connect2; the returned gatt is stored so
                        // the same-device check in the callbacks can match it.
                        gatt = device.connectGatt(context, false, BLEBase.this, BluetoothDevice.TRANSPORT_LE);
                    } else {
                        gatt = device.connectGatt(context, false, BLEBase.this);
                    }
                    setConnectState(BluetoothGatt.STATE_CONNECTING);// 已经开始连接
                }
                break;
                case 1003: {// 开始调用搜索服务
                    if (serviceDiscoverer != null) {
                        serviceDiscoverer.start(gatt);
                    }
                }
                break;
                case 1004: {// 搜索服务完成
                    if (notifyManager != null) {
                        notifyManager.start(gatt);// 连接所有通知
                    }
                }
                break;
                case 1005: {// 连接通知完成
                    if (mtuManager != null) {
                        mtuManager.start(gatt);// 请求最大MTU
                    }
                }
                break;
                case 1006: {// 请求MTU完成
                    // Reaching this stage means every step finished in time, so the 60-second
                    // timeout is cancelled.
                    handler.removeMessages(1000);// 取消计时
                    if (bleSend != null && mtuManager != null) {
                        // Copies the negotiated size into the sender so later writes use it.
                        bleSend.setMtuSize(mtuManager.getMtuSize());
                    }
                    Logger.debug("oo- AUTHENTICATED MAC:" + deviceAddress);
                    setConnectState(3);// 确认连接真正完成
                }
                break;
                case 1007: {// 检查经典蓝牙连接
                    // Only logs when the classic link is absent; no connection attempt is made
                    // here.
                    if (!isClassicConnected(deviceAddress)) {
                        Logger.debug("BluetoothBLE ClassicBT not connect");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Logger.debug("BluetoothBLE TRANSPORT_BREDR");
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * 设置连接状态
     */
    public final void setConnectState(int connectState) {
        // Repeated values are ignored, so listeners hear each change once; disconnect calls this
        // before clearDevice, so the listener still receives the device.
        if (this.connectState != connectState) {
            Logger.log("oo- connectState=" + connectState);
            this.connectState = connectState;
            if (eventListener != null) {
                eventListener.onDeviceFound(device, connectState);
            }
        }
    }

    /**
     * 请求MTU
     */
    public void requestMtu(int mtu) {
        // Only stores the limit in mtuManager; the request itself is made when message 1005 starts
        // mtuManager.
        if (mtuManager != null) {
            mtuManager.setMaxMtu(mtu);
        }
    }

    /**
     * 处理数据包
     */
    public void handlePacket(BleCallback pkt) {
        // Removes the callback that writePacket registered with eventListener.
        if (eventListener != null) {
            eventListener.removeCallback(pkt);
        }
    }

    /**
     * 清除设备
     */
    public final void clearDevice() {
        if (device != null) {
            device = null;
        }
        deviceAddress = "";
        deviceName = "";
    }

    /**
     * 连接
     */
    public boolean connect2(String address, String name) {
        Logger.log("connect()");
        // Address and name must both be non-empty; each failure here reports state -1 without
        // touching an existing gatt.
        if (ValueUtils.isEmptyString(address) || ValueUtils.isEmptyString(name)) {
            Logger.e("connect() deviceAddress.isEmpty() or deviceName.isEmpty()");
            setConnectState(-1);// 参数错误 连接失败
            return false;
        }
        if (bleManagerUtils == null) {
            setConnectState(-1);// 无法获取
            return false;
        }
        BluetoothAdapter bluetoothAdapter = bleManagerUtils.getAdapter();
        device = bluetoothAdapter.getRemoteDevice(address);
        if (device == null) {// 设备找不到
            setConnectState(-1);// 连接失败
            return false;
        }
        deviceName = name;
        deviceAddress = address;
        // Returns postConnect's result: false when a stale gatt had to be closed first.
        return postConnect();
    }

    /**
     * 断开连接
     */
    public void disconnect(int status) {
        // Status codes passed here: 1 for reset or a stale gatt, 2 for an unsolicited connect, 3
        // discovery failure, 4 notification failure, 5 timeout.
        Logger.warn("BLE连接状态 调用disconnect " + status);
        isBinding = false;
        if (handler != null) {
            // Dropping every pending message (timeout, reconnect and stage messages) first keeps
            // them from running against the gatt that closeGatt is about to null.
            handler.removeCallbacksAndMessages(null);// 清理所有消息
        }
        closeGatt();
        setConnectState(-1);// 标记未连接
        clearDevice();// 清除多个配置数据
    }

    /**
     * 连接状态变化
     */
    @Override
    public void onConnectionStateChange(BluetoothGatt gattNew, int status, int newState) {
        super.onConnectionStateChange(gattNew, status, newState);
        // The stored gatt is compared with the one this callback concerns; a mismatch is treated
        // as a foreign connection and closed below.
        boolean isSameDevice = BluetoothHelper.getInstance().isSameDevice(gatt, gattNew);
        Logger.i("oo- BLE连接状态   isBinding:" + isBinding + "   status:" + status + "   newState:" + newState + "  isNordic:" + isSameDevice);

        if (isSameDevice) {
            gatt = gattNew;
            switch (newState) {
                case BluetoothGatt.STATE_DISCONNECTED: {// 已断开
                    // While binding, a drop is retried after one second via message 1002; the
                    // 60-second timeout still runs, so repeated drops end in disconnect status 5.
                    if (isBinding && handler != null) {// 连接状态到断开
                        sendMessageDelayed(1002, 1 * 1000);//  1秒后重连
                    } else {// 正在连接或者已经连接 执行断开逻辑
                        // Outside binding the drop is final and reported as state 0, distinct from
                        // the -1 used by disconnect.
                        closeGatt();
                        setConnectState(0);// 标记未连接
                        clearDevice();// 清除多个配置数据
                    }
                }
                break;
                case BluetoothGatt.STATE_CONNECTED: {// 已连接
                    if (isBinding) {// 已连接
                        // Binding ends here, so any later drop takes the teardown path instead of
                        // reconnecting.
                        isBinding = false;
                        setConnectState(BluetoothGatt.STATE_CONNECTED); // 标记已连接
                        sendMessageDelayed(1003, 1 * 1000);// 1秒后执行搜索服务
                    } else {//非主动连接
                        // A connect while not binding, such as one arriving after disconnect reset
                        // the flag, is closed with status 2.
                        disconnect(2);// 未绑定-断开连接
                    }
                }
                break;
                case BluetoothGatt.STATE_CONNECTING: {// 正在连接
                }
                break;
                case BluetoothGatt.STATE_DISCONNECTING: {// 正在断开连接
                }
                break;
            }
        } else {
            if (gattNew != null) {
                gattNew.disconnect();
                gattNew.close();
            }
        }
    }


    @Override
    public void onServicesDiscovered(BluetoothGatt gattNew, int status) {
        super.onServicesDiscovered(gattNew, status);
        Logger.log("oo- onServicesDiscovered() status：" + status);
        Logger.logGatt(gattNew);
        boolean isSameDevice = BluetoothHelper.getInstance().isSameDevice(gatt, gattNew);
        if (isSameDevice) {
            // A null callback gatt keeps the stored one, so bleSend below still receives the
            // earlier gatt.
            if (gattNew == null) {
                Logger.log("oo- onServicesDiscovered() gatt == null");
            } else {
                gatt = gattNew;
            }
            if (serviceDiscoverer != null) {
                // The result goes to serviceDiscoverer through its onMtuChanged method, and
                // discoverCallback then advances or aborts the chain.
                serviceDiscoverer.onMtuChanged(gattNew, status);// 显示服务信息
            } else {
                Logger.e("BluetoothBLE bleDiscoverServices = null");
            }
            if (bleSend != null) {
                // Passes the stored gatt field, not the callback's argument.
                bleSend.onServicesDiscovered(gatt);// 调用服务发现
            } else {
                Logger.e("BluetoothBLE bleSend = null");
            }
        } else {
            Logger.warn("oo- onServicesDiscovered() isSameGattAndNoNull false");
            if (gattNew != null) {
                gattNew.disconnect();
                gattNew.close();
            }
        }
    }


    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
        Logger.log("BluetoothBLE " + " onMtuChanged() mtu:" + mtu + "  status:" + status);
        // The parameter gatt shadows the field; mtuManager judges the result with the callback's
        // gatt, and only when it accepts is eventListener.onRssiRead told, with the stored field.
        boolean mtuAccepted = (mtuManager != null && mtuManager.onReliableWrite(gatt, mtu, status));
        if (mtuAccepted) {
            if (eventListener != null) {
                eventListener.onRssiRead(this.gatt, mtu, status);
            }
        }
    }


    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        if (notifyManager != null) {
            // Descriptor results go only to notifyManager, which reports back through
            // notifyCallback.
            notifyManager.onDescriptorWrite2(gatt, descriptor, status);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        if (bleSend != null) {
            // Write results go to bleSend, with the status first and the characteristic second.
            bleSend.onCharacteristicWrite(status, characteristic);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        // The local device shadows the field; a notification is forwarded only with a device, a
        // UUID whose text is non-empty and a value of at least one byte.
        if (gatt == null || characteristic == null) {
            return;
        }
        BluetoothDevice device = gatt.getDevice();
        UUID uuid = characteristic.getUuid();
        byte[] data = characteristic.getValue();
        if (device != null && uuid != null && data != null) {
            if (!ValueUtils.isEmptyString(uuid.toString()) && data.length != 0) {
                if (eventListener!=null){
                    eventListener.onCharacteristicRead(device, uuid, data);
                }
            }
        }
    }

    /**
     * 通知错误处理
     */
    public void notifyError(int status) {
        if (eventListener != null) {
            eventListener.onStatus(status);
        }
    }

    public BLESend getBleSend() {
        return bleSend;
    }

    public BleNotificationManager getNotifyManager() {
        return notifyManager;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    /**
     * 获取连接成功的配置
     */
    public BluetoothDevice getConnectedDevice() {
        // Returns the stored device only while the system reports its GATT link as connected,
        // regardless of connectState.
        if (isConnected()) {
            return device;
        }
        return null;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceAddress() {
        // Prefers the address of the gatt's live device and falls back to the stored string when
        // there is no gatt, no device or an empty address.
        if (gatt == null) {
            return deviceAddress;
        }
        if (gatt.getDevice() == null) {
            return deviceAddress;
        }
        String mac = gatt.getDevice().getAddress();
        if (!ValueUtils.isEmptyString(mac)) {
            return mac;
        } else {
            return deviceAddress;
        }
    }


    /**
     * 获取通道大小
     */
    public int getMtu() {
        // 20 is returned when init found no context and no mtuManager exists.
        if (mtuManager != null) {
            return mtuManager.getMtuSize();
        } else {
            return 20;
        }
    }

    public void init() {
        // The handler uses Looper.myLooper(), so init must run on a thread with a looper, and each
        // connection stage then runs on that thread. Without a context all helpers stay null;
        // connect2 still stores the device, but postConnect schedules nothing.
        bleManagerUtils = BluetoothHelper.getInstance();
        Context context = bleManagerUtils.getContext();
        if (context != null) {
            handler = new ConnectHandler(Looper.myLooper(), context);
            serviceDiscoverer = new ServiceDiscoverer(context, discoverCallback);
            mtuManager = new BleMtuManager(context, mtuCallback);
            notifyManager = new BleNotificationManager(context, notifyCallback);
            bleSend = new BLESend(context);
            eventListener = new MultiGattCallback();
        } else {
            Logger.e("Error! BLEManager() context == null 《请调用 BLEManagerUtils.init() 初始化。》");
        }
    }

    public boolean isClassicConnected(String targetDeviceAddress) {
        // Empty targets are rejected before any adapter lookup.
        if (TextUtils.isEmpty(targetDeviceAddress)) {
            return false;
        }
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
            // Reads the adapter's hidden connection state by reflection; any reflection failure
            // lands in the catch and yields false.
            Method method = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", (Class[]) null);
            method.setAccessible(true);
            int connectionState = (Integer) method.invoke(mBluetoothAdapter, (Object[]) null);
            // Bonded devices are inspected only when the adapter reports a connection; from
            // Android 12 a missing BLUETOOTH_CONNECT grant returns false first.
            if (connectionState == BluetoothAdapter.STATE_CONNECTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(bleManagerUtils.getContext(), "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED){
                    return false;
                }
                Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();
                Log.d("test", "devices:" + devices.size());
                for (BluetoothDevice device : devices) {
                    Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
                    method.setAccessible(true);
                    // Each bonded device's connection is also read by reflection.
                    boolean isConnected = (Boolean) isConnectedMethod.invoke(device, (Object[]) null);
                    if (!isConnected) {
                        Log.d("test", device.getName() + " connect false(" + device.getAddress() + ")");
                    } else {
                        Logger.debug("BluetoothBLE STATE_CONNECTED");
                        // The target matches if its string contains a connected bonded device's
                        // address.
                        if (targetDeviceAddress.contains(device.getAddress())) {
                            return true;
                        }
                    }
                }
            }
            Logger.debug("BluetoothBLE STATE_UNCONNECT");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 检查蓝牙是不是已连接状态
     */
    public boolean isConnected() {
        // Uses the system's GATT state for the stored device, so this already returns true at
        // connectState 2, before the setup stages reach 3.
        if (device == null) {
            Logger.debug("BluetoothBLE isConnected device null");
            return false;
        }
        if (bleManagerUtils == null) {
            Logger.debug("BluetoothBLE isConnected bleManagerUtils null");
            return false;
        }
        boolean ret = false;
        BluetoothManager mBluetoothManager = bleManagerUtils.getBluetoothManager();
        if (mBluetoothManager != null) {
            int state = mBluetoothManager.getConnectionState(device, BluetoothProfile.GATT);
            ret = (state == BluetoothGatt.STATE_CONNECTED);
            Logger.debug("BluetoothBLE isConnected: " + ret);

            return ret;
        }
        Logger.debug("BluetoothBLE isConnected mBluetoothManager null");
        return false;
    }
}
