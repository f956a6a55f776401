/*
 * Manages the phone's link to the bound watch over two Bluetooth stacks: one for MTK devices and
 * one for MCU devices (RTK or JieLi), picked from the BleBase flags. The current device and its
 * state live in one shared ChangesDeviceEvent. Connect, disconnect and bind-failure paths replace
 * or update it and broadcast it through EventUtils, and postDeviceEvent reacts to each new state
 * by saving the binding, arming bonding and steering the BleScanner. A main-looper Handler carries
 * numbered timeouts whose expiry falls back to disconnecting or unbinding. init must run before
 * any other method, because it creates the stacks, the store, the scanner and the handler; scan
 * hits return through onResult.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.rd.rdbluetooth.bean.WatchBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.ble.BleStatus;
import com.rd.rdbluetooth.bean.ble.DevicePlatform;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.bean.event.SyncDataEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.rdbluetooth.main.BluetoothLeService;
import com.rd.rdlitepal.db.WatchSportDB;
import com.rd.rdnordic.bean.other.NordicPhoneSettingBean;
import com.rd.rdnordic.platform.jieli.JieliBleUuids;
import com.rd.rdnordic.platform.jieli.JieliUpgradeManager;

import app.ble.service.DeviceEventDispatcher;
import app.ble2.BleHelper;
import app.ble4.BleConfig;
import app.dfu.UuidFilter;
import app.data.AppPrefs;
import app.data.BondStatusManager;
import app.data.PlatformConfig;
import app.mtk.MtkDeviceIdentity;
import app.mtk.MtkWearableManager;
import app.util2.ByteUtils;
import app.util2.Logger;
import app.util2.ValueUtils;
import bluetooth.manager.BluetoothHelper;
import ble.callback.BleDataCallback;
import ble.search.BleScanner;
import device.command.CommandSender;
import nordic.command.NordicCommandSender;

public class BleAdapter implements BleDataCallback, Handler.Callback {
    /**
     * MCU stack, assigned in init even when MCU support is off; it is only initialised with a
     * callback when support is on.
     */
    public BleHelper mcuManager;
    /**
     * Stays null unless MTK is supported, so handleBondBonded null-checks it before use.
     */
    public MtkDeviceListener mtkCallback;
    /**
     * Stays null unless MCU is supported.
     */
    public NordicEventListener mcuCallback;
    public BluetoothLeService bluetoothService;
    public MtkWearableManager mtkManager;
    public BluetoothHelper scanManager;
    public AppPrefs bindingStore;
    /**
     * Origin of the current connection: -1 until set, 1 after connect() (user-chosen device), 2
     * after onResult (bound device found by scan). isDualBondType only arms bonding for 1 or 2.
     */
    public int syncDataType = -1;
    /**
     * Single shared record of the current device and its BleStatus; most methods read it, and
     * connectDevice and postDeviceEvent replace it.
     */
    public ChangesDeviceEvent deviceEvent;
    /**
     * Created last in init; message codes: 0 connect timeout, 1 bind failure, 2 sync timeout, 3
     * bond on connect, 4 bonded, 5 repeat scan stop, 6 delayed reconnect, 7 settings-reply
     * timeout.
     */
    public Handler handler;
    /**
     * Set only by startSyncing and cleared only by stopSyncing; it does not reflect the sync
     * watchdog.
     */
    public boolean syncing = false;
    public BleScanner connectController;
    public BleAdapter() {
    }

    /**
     * volatile so the double-checked lock in getInstance publishes a fully built object to other
     * threads.
     */
    public static volatile BleAdapter instance;

    public static BleAdapter getInstance() {
        if (instance == null) {
            synchronized (BleAdapter.class) {
                if (instance == null) {
                    instance = new BleAdapter();
                }
            }
        }
        return instance;
    }

    public void startSyncing() {
        Logger.i("CMD_SYNC startCmdSyncing() 开始同步数据！");
        syncing = true;
    }

    /**
     * Progress events go out only while authenticated. Each call restarts the 45 s watchdog
     * (message 2), so sync ends through stopSync only after 45 s with no progress call.
     */
    public void postSyncData(int what) {
        if (deviceEvent != null && deviceEvent.getBleStatus().isAuthenticated()) {
            // The first argument is 0 here and 1 in stopSync; syncDataType tags which kind of
            // connection started the sync.
            SyncDataEvent event = new SyncDataEvent(0, syncDataType, what);
            postDeviceEvent(event);
            handler.removeMessages(2);
            handler.sendEmptyMessageDelayed(2, 45000);
        }
    }


    public void syncWatchData() {
        if (deviceEvent != null && deviceEvent.getBleStatus().isAuthenticated()) {
            BleBase bleBase = deviceEvent.getBleBase();
            if (bleBase == null) {
                Logger.e("Error! syncWatchData() bleBase == null || bleStatus == null.");
                return;
            }
            // Reports progress 0 first, which also arms the 45 s sync watchdog before any command
            // is sent.
            postSyncData(0);
            if (bleBase.isMtkDevice()) {
                CommandSender.setDisplayFlag(bluetoothService,true);
                CommandSender.requestDeviceStatus(bluetoothService);
            } else if (bleBase.isMcuAgmDevice()) {
                WatchBean watch = bindingStore.getWatch();
                NordicPhoneSettingBean bean=new NordicPhoneSettingBean(watch.getTimeUnit(),watch.getBrightTime());
                NordicCommandSender.forwardPhoneSettings(bluetoothService, bean);
                // Clearing any pending message 7 before posting a new one keeps at most one 3 s
                // timer. If removeSyncTimeout is not called within 3 s, handleMessage treats it as
                // a lost link and disconnects.
                removeSyncTimeout();
                handler.sendEmptyMessageDelayed(7, 3000);
            }
        } else {
            Logger.e("Error! syncWatchData()");
        }
    }


    public final void stopSyncing() {
        Logger.i("CMD_SYNC stopCmdSyncing() 结束同步数据！");
        syncing = false;
    }

    /**
     * Cancels the watchdog and, when still authenticated, posts the closing event with progress
     * 100.
     */
    public void stopSync() {
        stopSyncing();
        handler.removeMessages(2);
        if (deviceEvent != null && deviceEvent.getBleStatus().isAuthenticated()) {
            SyncDataEvent event = new SyncDataEvent(1, syncDataType, 100);
            postDeviceEvent(event);
        }
    }

    /**
     * Runs only for an authenticated device whose platform uses BLE bonding; it hands off to the
     * listener of the matching stack, and MTK and MCU are checked in that order.
     */
    public final void handleBondBonded() {
        if (deviceEvent == null || !deviceEvent.getBleStatus().isAuthenticated()) {
            return;
        }
        BleBase bleBase = deviceEvent.getBleBase();
        DevicePlatform devicePlatform = deviceEvent.getDevicePlatform();
        if (bleBase == null || devicePlatform == null) {
            Logger.e("Error! syncWatchData() bleBase == null || devicePlatform == null.");
            return;
        }
        if (!devicePlatform.isBleBond()) {
            return;
        }
        if (bleBase.isMtkDevice()) {
            if (mtkCallback != null) {
                mtkCallback.syncData();
            }
        } else if (bleBase.isMcuAgmDevice()) {
            if (mcuCallback != null) {
                mcuCallback.handleWatchInfoReady();
            }
        }
    }

    /**
     * Reached on a bond failure, on message 1 (bind timeout from connectDevice) and through
     * scheduleConnect. It tears down the link, unbinds the platform, marks the state Unbind and
     * then clears every stored binding and BT detail.
     */
    public void handleBindFailed() {
        handler.removeMessages(1);
        if (deviceEvent != null) {
            if (deviceEvent.getBleBase().isMcuAgmDevice()) {
                // Each disconnect call site in this class passes its own code (1000 to 1004), so
                // the stack can tell which path closed the link.
                mcuManager.disconnect(1003);
            } else if (deviceEvent.getBleBase().isMtkDevice()) {
                mtkManager.resetConnection();
            }
            // Only a platform that was bonded over BLE has its BLE bond flag turned off.
            if (deviceEvent.getDevicePlatform().isBleBond()) {
                BondStatusManager.getInstance().setBleBondEnabled(false);
            }
            deviceEvent.getDevicePlatform().unBind();
            deviceEvent.getBleStatus().setState(BleStatus.state_Unbind);
            EventUtils.post(deviceEvent);
        } else {
            // With no current event the stack in use is unknown, so both are reset.
            mtkManager.resetConnection();
            mcuManager.disconnect(1004);
        }
        // The -2 code and a null device tell the scanner that no device is bound any more.
        connectController.changeDevice(null, -2);
        bindingStore.clearBindingDevice();
        BondStatusManager.getInstance().startAutoBond(false);
        bindingStore.clearBtInfo();
    }

    public void handleOtherEvent(OtherEvent event) {
        Logger.debug("otherEvent=" + event.getState());
        switch (event.getState()) {
            case OtherEvent.STATE_CHANGE_BLUETOOTH_OFF:
                handleDisconnect();
                break;
            case OtherEvent.STATE_CHANGE_BLUETOOTH_ON:
                BleBase bindingDevice = bindingStore.getBindingDevice();
                // Reconnect suspension is lifted when nothing is bound, when there is no current
                // device, or when the current device is the bound one. applyDevice then runs in
                // every case.
                if (bindingDevice == null || deviceEvent == null || deviceEvent.getBleBase() == null || bindingDevice.getAddress().equals(deviceEvent.getBleBase().getAddress())) {
                    connectController.setSuspendReconnect(false);
                }
                connectController.applyDevice(bindingStore.getBindingDevice(), -1, true);
                break;
            case OtherEvent.STATE_KEEP_LIVE_DO_WORK:
                connectController.reset();
                break;
            case OtherEvent.STATE_BLE_BOND_BONDED:
                if (event.isResult()) {
                    Logger.debug("BleAdapter STATE_BLE_BOND_BONDED");
                    stopSyncing();
                    handleBondBonded();
                } else {
                    handleBindFailed();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts a reconnect only when a bound address exists and the MCU stack is not already
     * connected to it.
     */
    public void reconnectBoundDevice() {
        if (bindingStore == null) return;
        BleBase bindingDevice = bindingStore.getBindingDevice();
        if (bindingDevice == null) return;
        if (!TextUtils.isEmpty(bindingDevice.getAddress()) && !mcuManager.isConnectedTo(bindingDevice.getAddress())) {
            // A JieLi watch whose firmware update was interrupted is found by scanning, with
            // direct connect suspended (jlOtaSuspend), instead of by a direct connect.
            if (bindingDevice.isJieLiDevice() && AppPrefs.getInstance().isJLFirmwareUpdateInterrupt()) {
                setScanEnabled(true);
                notifyConnectState(false);
                return;
            }
            connectController.changeDevice(bindingDevice, -1);
        }
    }

    /**
     * @param bleBase  需要连接的设备
     */
    public void connect(BleBase bleBase) {
        // Entry point for a user-chosen device. It is refused while any non-Unbind device is
        // current, so a second connect cannot replace an active one.
        if (bleBase == null) {
            Logger.e("bleBase == null");
            return;
        }
        if (this.deviceEvent != null && this.deviceEvent.getBleStatus().getState() != BleStatus.state_Unbind) {
            Logger.e("deviceEvent != null");
            return;
        }
        notifyConnectingState(false);
        setSyncType(1);
        // Bonding is asked for unless the device is a JieLi watch resuming an interrupted update;
        // in that case the 45 s fallback is a disconnect (message 0), not an unbind (message 1).
        connectDevice(bleBase, !bleBase.isJieLiOtaInterruptDevice());
    }

    /**
     * Replaces the shared event with a fresh one in state_disconnect and arms a 45 s fallback. It
     * then asks the matching stack to connect. If that stack still holds a connection, it only
     * resets or disconnects it and returns, and the armed timeout stays pending.
     */
    public final void connectDevice(BleBase bleBase, boolean needsBond) {
        Logger.debug("BleAdapter connect");
        if (bleBase == null) {
            Logger.e("connect bleBase == null");
            return;
        }
        if (deviceEvent != null) {
            int state = deviceEvent.getBleStatus().getState();
            // Only Unbind or disconnect may be replaced; any connecting or connected state makes
            // this a no-op.
            if (state != BleStatus.state_Unbind && state != BleStatus.state_disconnect) {
                Logger.e("connect 设备正在连接中或连接成功!");
                return;
            }
        }
        BleStatus bleStatus = new BleStatus();
        deviceEvent = new ChangesDeviceEvent(bleBase, bleStatus);
        deviceEvent.getBleStatus().setState(BleStatus.state_disconnect);
        if (needsBond) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 45000);
        } else {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 45000);
        }
        EventUtils.post(deviceEvent);
        if (deviceEvent.getBleBase().isMtkDevice()) {
            if (mtkManager.getConnectedDevice() != null) {
                mtkManager.resetConnection();
                return;
            }
            BluetoothDevice btDevice = scanManager.getAdapter().getRemoteDevice(bleBase.getAddress());
            mtkManager.connectDevice(btDevice); // 连接 MTK 类型设备
        } else {
            if (mcuManager.isConnected()) {
                mcuManager.disconnect(1000);
                return;
            }
            connectMcuAgmDevice(bleBase);
        }
    }

    /**
     * The stack needs a device type code. RTK maps to 3 and JieLi to 4, with RTK checked first,
     * and any other MCU device is rejected. An empty name or MAC also stops the connect.
     */
    public final void connectMcuAgmDevice(BleBase bleBase) {
        if (bleBase == null) {
            return;
        }
        String name = bleBase.getName();
        String mac = bleBase.getAddress();
        if (ValueUtils.isEmptyString(mac) || ValueUtils.isEmptyString(name)) return;
        int deviceType = -1;
        if (bleBase.isRtkDevice()) {
            deviceType = 3;
        } else if (bleBase.isJieLiDevice()) {
            deviceType = 4;
        }
        if (deviceType == -1) {
            Logger.e("Error! connectMcuAgmDevices() 设备类型错误！");
            return;
        }
        mcuManager.connect(bleBase.getAddress(), bleBase.getName(), deviceType);
    }

    public void enableBond() {
        BondStatusManager.getInstance().setBtBondEnabled(true);
    }

    /**
     * Queues message 1, which runs handleBindFailed after one second.
     */
    public void scheduleConnect() {
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Drops the link and marks the current device disconnected. A JieLi watch in the middle of a
     * firmware upgrade keeps its MCU link, and an Unbind state is not overwritten. The event goes
     * straight to EventUtils, so postDeviceEvent's state actions do not run.
     */
    public void handleDisconnect() {
        handler.removeMessages(0);
        if (deviceEvent != null) {
            if (deviceEvent.getBleBase().isMcuAgmDevice()) {
                if (!(deviceEvent.getBleBase().isJieLiDevice() &&  JieliUpgradeManager.getInstance().isUpgrading())) {
                    mcuManager.disconnect(1001);
                }
            } else if (deviceEvent.getBleBase().isMtkDevice()) {
                mtkManager.resetConnection();
            }
            if (deviceEvent.getBleStatus().getState() != BleStatus.state_Unbind) {
                deviceEvent.getBleStatus().setState(BleStatus.state_disconnect);
            }
            EventUtils.post(deviceEvent);
        } else {
            mtkManager.resetConnection();
            mcuManager.disconnect(1002);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The Handler runs its own handleMessage too because false is returned; the base Handler
        // version does nothing.
        Logger.trace("handleMessage msg.what" + msg.what);
        switch (msg.what) {
            case 0:
            case 7:
                handleDisconnect();
                break;
            case 1:
                handleBindFailed();
                break;
            case 2: // 45s 启动同步，45秒还没同步完成的状况
                // A watchdog firing after the device was dropped is ignored.
                if (deviceEvent == null) {
                    Logger.e("handleMessage syncWhat  deviceEvent == null");
                    break;
                }
                stopSync();
                break;
            case 3:
                BondStatusManager.getInstance().setBondOnConnect(true);
                break;
            case 4:
                handleBondBonded();
                break;
            case 5:
                // Passing false keeps the 8 s retry from scheduling itself again, so a scan-stop
                // request repeats at most once.
                scheduleScanStop(false);
                break;
            case 6:
                if (bindingStore != null) {
                    BleBase bindingDevice = bindingStore.getBindingDevice();
                    if (bindingDevice != null) {
                        if (scanManager != null && scanManager.isBluetoothEnabled()) {
                            if (connectController != null) {
                                Logger.debug("BleAdapter delayRDScanConnect");
                                connectController.changeDevice(bindingDevice, -1);
                            }
                        }
                    }
                }
                // Clears every pending message, including any connect, bind, sync or settings
                // timeout still queued.
                handler.removeCallbacksAndMessages(null);
                break;
        }
        return false;
    }

    public int getDeviceType(ChangesDeviceEvent event) {
        // A null event or a device of neither kind is counted as the phone itself.
        if (event == null) {
            return WatchSportDB.DEVICES_TYPE_PHONE;
        }

        if (event.getBleBase().isMtkDevice()) {
            return WatchSportDB.DEVICES_TYPE_MTK;
        } else if (event.getBleBase().isMcuAgmDevice()) {
            return WatchSportDB.DEVICES_TYPE_MCU_DEV;
        } else {
            return WatchSportDB.DEVICES_TYPE_PHONE;
        }
    }

    public int getSyncDataType() {
        return syncDataType;
    }

    /**
     * Must be called once before any other method, since every manager, the store, the scanner and
     * the handler are created here.
     */
    public void init(BluetoothLeService bluetoothService) {
        this.bluetoothService = bluetoothService;
        // 1、初始化 MTK 类型设备的蓝牙库
        mtkManager = MtkWearableManager.getInstance();
        mtkManager.init(bluetoothService);
        if (PlatformConfig.getInstance().isMtkSupported()) {
            mtkCallback = new MtkDeviceListener(this);
            // MTK listeners are registered only when supported; release unregisters them under the
            // same check.
            mtkManager.registerAll();
            mtkManager.setListener(mtkCallback);
        }
        // 2、初始化 MCU 类型设备的蓝牙库
        mcuManager = BleHelper.getInstance();
        if (PlatformConfig.getInstance().isMcuSupported()) {
            mcuCallback = new NordicEventListener(this);
            mcuManager.init(bluetoothService, mcuCallback);
        }

        scanManager = BluetoothHelper.getInstance();
        // The scan tells the watch chips apart by these advertised service UUIDs.
        MtkDeviceIdentity.setServiceUuids(BleConfig.getInstance().getServiceUuids());
        UuidFilter.setFilterUuids(BleConfig.getInstance().getPrimaryUuids());
        JieliBleUuids.setServiceUuidStrings(BleConfig.getInstance().getSecondaryUuids());
        bindingStore = AppPrefs.getInstance();
        BleBase bindingDevice = bindingStore.getBindingDevice();
        connectController = new BleScanner(this);
        // A stored binding becomes the current device with state -1, which is neither Unbind nor
        // disconnect. connect() and connectDevice therefore refuse a new device until the state
        // changes.
        if (bindingDevice != null) {
            BleStatus bleStatus = new BleStatus();
            bleStatus.setState(-1);
            deviceEvent = new ChangesDeviceEvent(bindingDevice, bleStatus);
            EventUtils.post(deviceEvent);
        }
        // The handler is created after the event above is posted, so nothing in init can depend on
        // it.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * 是否正在同步数据
     *
     * @return true 表示正在同步数据，否则不是
     */
    public boolean isSyncing() {
        return syncing;
    }

    /**
     * True when the scan helper reports the current device's address as a dual-mode device; false
     * when there is no scanner or no device.
     */
    public boolean isScanConnected() {
        if (scanManager == null) return false;
        if (deviceEvent == null || deviceEvent.getBleBase() == null) return false;
        return scanManager.isDualModeDevice(deviceEvent.getBleBase().getAddress());
    }

    @Override
    public void onResult(BleBase bleBase) {
        BleBase bindingDevice = bindingStore.getBindingDevice();
        if (bindingDevice == null || bleBase == null) return;
        String boundAddress = bindingDevice.getAddress(); //已经绑定设备的mac地址
        if (bindingDevice.getAddress().equals(bleBase.getAddress())) {
            try {
                // Type 2 marks a scan-driven reconnect, so isDualBondType can still arm bonding
                // once it is authenticated.
                setSyncType(2);
                connectDevice(bleBase, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bindingDevice.isJieLiDevice()) {
                if (bindingStore != null) bindingStore.setJLFirmwareIsUpdating(false);
            }
        } else if (bindingDevice.isJieLiDevice()) {
            byte[] bytes = bleBase.getScanRecord();
            // The MAC ends at offset 15, so at least 16 bytes are needed: a 15-byte record returns
            // here, and a 16-byte one is read.
            if (bytes == null || bytes.length < 16) return;
            // 5-byte marker at offset 4, device MAC at offset 10
            byte[] bytesFlag = new byte[5];
            System.arraycopy(bytes, 4, bytesFlag, 0, 5);
            try {
                if (bytesFlag[0] == 65 && bytesFlag[1] == 84 && bytesFlag[2] == 79 && bytesFlag[3] == 76 && bytesFlag[4] == 74) {
                    byte[] scannedMacBytes = new byte[6];
                    System.arraycopy(bytes, 10, scannedMacBytes, 0, 6);
                    // The six MAC bytes are stored reversed, so they are turned back before the
                    // compare; the result must match the stored bound address string exactly.
                    String scannedMacAddress = ByteUtils.bytesToHexReversed(scannedMacBytes);
                    if (TextUtils.equals(scannedMacAddress, boundAddress)) {
                        Logger.debug("JlOtaReconnect JlFirmwareIsUpdating");
                        Logger.debug("JlOtaReconnect mBle isJlOtaReconnect:" + bleBase.isJlOtaReconnect());
                        // The updating flag is set only on the first sighting, not when the device
                        // already reports an update reconnect.
                        if (bleBase.isJlOtaReconnect() == false) {
                            bindingStore.setJLFirmwareIsUpdating(true);
                        }
                        bleBase.setJieLiDevice(true);
                        notifyConnectingState(true);
                        connectDevice(bleBase, false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError() {
        handleDisconnect();
    }

    /**
     * Stores any ChangesDeviceEvent as the current device, runs the actions for its state, and
     * then broadcasts the event; other non-null events are only broadcast.
     */
    public void postDeviceEvent(EventBean event) {
        if (event == null) {
            return;
        }
        if (event instanceof ChangesDeviceEvent) {
            deviceEvent = (ChangesDeviceEvent) event;

            switch (deviceEvent.getBleStatus().getState()) {
                case BleStatus.state_disconnect:
                    BleBase boundDevice = bindingStore.getBindingDevice();
                    // The device is treated as unbound when nothing is bound, or when it is not
                    // the bound address and the bound device is not JieLi. A JieLi watch can come
                    // back under another address during an update, so it is not unbound here.
                    boolean isOtaUnboundFlag = boundDevice == null
                            || (!boundDevice.getAddress().equals(deviceEvent.getBleBase().getAddress()) && !boundDevice.isJieLiDevice());
                    if (isOtaUnboundFlag) {
                        deviceEvent.getBleStatus().setState(BleStatus.state_Unbind);
                    }
                    // After 1.5 s, message 6 retries the bound device and then clears every
                    // pending handler message.
                    handler.sendEmptyMessageDelayed(6, 1500);
                    break;
                case BleStatus.state_connecting:
                    connectController.changeDevice(null, 0);
                    break;
                case BleStatus.state_connected:
                    Logger.debug("BleAdapter state_connected");
                    // A completed link cancels both 45 s connect fallbacks, bind and plain.
                    handler.removeMessages(1);
                    handler.removeMessages(0);
                    connectController.changeDevice(null, 1);
                    break;
                case BleStatus.state_ServicesDiscovered:
                    Logger.debug("JlOtaReconnect state_ServicesDiscovered");
                    BleBase deviceEventBleBase = deviceEvent.getBleBase();
                    Logger.debug("JlOtaReconnect isJieLiDevice:" + deviceEventBleBase.isJieLiDevice());
                    Logger.debug("JlOtaReconnect isJlFirmwareIsUpdating:" + bindingStore.isJLFirmwareUpdating());
                     // During a JieLi update the bound device (or this one, if none is bound) is
                     // saved as firmware-incomplete and listeners are told. Otherwise the
                     // advertised UUIDs decide the device kind.
                     if (deviceEventBleBase.isJieLiDevice()) {
                         if (bindingStore.isJLFirmwareUpdating()) {
                            BleBase bleBase = bindingStore.getBindingDevice();
                            if (bleBase != null) {
                                bleBase.setFirmwareComplete(false);
                                bindingStore.saveBindingDevice(bleBase);
                            }else {
                                deviceEventBleBase.setFirmwareComplete(false);
                                bindingStore.saveBindingDevice(deviceEventBleBase);
                            }
                            EventUtils.post(new OtherEvent(OtherEvent.STATE_FIRMWARE_NOT_COMPLETE));
                        } else {
                            MtkDeviceIdentity.identifyDevice(deviceEventBleBase.getUuidList());
                        }
                    } else {
                        MtkDeviceIdentity.identifyDevice(deviceEventBleBase.getUuidList());
                    }
                    bindingStore.saveCacheDeviceMac(deviceEventBleBase);
                    break;
                case BleStatus.state_authenticated:
                    Logger.debug("BleAdapter state_authenticated");
                    connectController.changeDevice(null, 1);
                    BleBase bleBase = deviceEvent.getBleBase();
                    if (bleBase != null && bleBase.isJieLiDevice()) {
                         // Moves a first-connect marker of 1 to 2; other values are left as they
                         // are.
                         if (bindingStore.getConnectFirstJLDevice() == 1) {
                            bindingStore.setConnectFirstJLDevice(2);
                        }
                         // During an update the binding is not replaced with this device; only the
                         // firmware-incomplete flag is saved.
                         if (!bindingStore.isJLFirmwareUpdating()) {
                            bindingStore.saveBindingDevice(deviceEvent.getBleBase());
                        } else {
                             BleBase base = bindingStore.getBindingDevice();
                            if (base != null) {
                                Logger.debug("BleAdapter postDeviceEvent bindingDevice != null --- isFirmwareComplete:false");
                                base.setFirmwareComplete(false);
                                bindingStore.saveBindingDevice(base);
                            } else {
                                Logger.debug("BleAdapter postDeviceEvent bindingDevice == null --- isFirmwareComplete:false");
                                bleBase.setFirmwareComplete(false);
                                bindingStore.saveBindingDevice(bleBase);
                            }
                            EventUtils.post(new OtherEvent(OtherEvent.STATE_FIRMWARE_NOT_COMPLETE));
                        }
                    } else {
                        bindingStore.saveBindingDevice(bleBase);
                    }

                    // Bonding is armed only when the platform bonds over BLE and this connection
                    // came from connect() or a scan reconnect. JieLi and dual-mode devices bond on
                    // connect, and the rest use BLE bonding.
                    if (isDualBondType(deviceEvent.getDevicePlatform().isBleBond())) {
                        if (bleBase != null && bleBase.isJieLiDevice()) {
                            Logger.debug("BleAdapter changeBondDual");
                            BondStatusManager.getInstance().setBondOnConnect(true);
                        } else if (scanManager.isDualModeDevice(bleBase.getAddress())) {
                            Logger.debug("changeBondDual");
                            BondStatusManager.getInstance().setBondOnConnect(true);
                        } else {
                            Logger.debug("changeBondBLE");
                            BondStatusManager.getInstance().setBleBondEnabled(true);
                        }
                    }
                    break;
            }
        }

        EventUtils.post(event);
    }

    /**
     * needsBond true with syncDataType 1 or 2 gives true; with -1, or needsBond false, it gives
     * false.
     */
    public boolean isDualBondType(boolean needsBond) {
        if (needsBond) {
            return syncDataType == 1 || syncDataType == 2;
        }
        return false;
    }

    /**
     * Cancels the 3 s settings-reply timer started in syncWatchData.
     */
    public void removeSyncTimeout() {
        if (handler.hasMessages(7)) {
            handler.removeMessages(7);
        }
    }

    /**
     * Acts only while the current device is not connected on the MCU stack. With isMcuScan true,
     * settings are requested now and again after 8 s through message 5, which calls back with
     * false.
     */
    public void scheduleScanStop(boolean isMcuScan) {
        if (deviceEvent != null && deviceEvent.getBleBase() != null && !mcuManager.isConnectedTo(deviceEvent.getBleBase().getAddress())) {
            if (isMcuScan) {
                handler.sendEmptyMessageDelayed(5, 8000);
            }
            DeviceEventDispatcher.requestNordicSettings();
        }
    }

    /**
     * Disconnects before clearing the handler, so the posted disconnect event goes out before any
     * pending timeouts are dropped.
     */
    public void release() {
        handleDisconnect();
        if (PlatformConfig.getInstance().isMtkSupported()) {
            mtkManager.unregisterAll();
        }
        if (PlatformConfig.getInstance().isMcuEnabled()) {
            mcuManager.release();
        }
        connectController.release();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Sets the scanner's pending flag for an interrupted JieLi update, so the watch is found by
     * scanning.
     */
    public void setScanEnabled(boolean scan) {
        if (connectController != null) connectController.setJlOtaPending(scan);
    }
    /**
     * Passes the bound device and current state to the scanner, or null and -2 when no current
     * state exists.
     */
    public void notifyConnectState(boolean suspend) {
        ChangesDeviceEvent event = deviceEvent;
        if (event != null) {
            BleStatus status = event.getBleStatus();
            if (status != null) {
                connectController.suspendReconnect(suspend, bindingStore.getBindingDevice(), status.getState());
                return;
            }
        }
        connectController.suspendReconnect(suspend, null, -2);
    }

    /**
     * Forwards the MCU send-delay setting; it does nothing before init.
     */
    public void setMcuTimeout(boolean enabled, long delayMs) {
        if (mcuManager != null) mcuManager.setSendDelay(enabled, delayMs);
    }

    /**
     * Same state forwarding as notifyConnectState, but it resumes reconnecting instead of
     * suspending it.
     */
    public void notifyConnectingState(boolean resume) {
        ChangesDeviceEvent event = deviceEvent;
        if (event != null) {
            BleStatus status = event.getBleStatus();
            if (status != null) {
                connectController.resumeReconnect(resume, bindingStore.getBindingDevice(), status.getState());
                return;
            }
        }
        connectController.resumeReconnect(resume, null, -2);
    }

    /**
     * Sets the origin code that isDualBondType and the sync events read, so it must be set before
     * connectDevice.
     */
    public void setSyncType(int i) {
        syncDataType = i;
        Logger.debug("setSyncDataType()  syncDataType:" + i);
    }
}
