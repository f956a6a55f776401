/*
 * Runs a timer-driven loop that hands the stored target to the listener as a direct connect,
 * reports a timeout through onError, scans for the target, stops the scan, and then repeats. Each
 * tick of timeIncrease runs the step named by numType, moves numType to the next step and
 * schedules the next tick through the shared DelayedAction. applyDevice, the suspend and resume
 * methods, and screen-on events change the target, connectStatus and numType to start, pause or
 * redirect the loop. Results from either scan callback go through parseSearchDevice, which matches
 * them against the target, pauses the loop and reports a filled BleBase.
 */
package ble.search;

import ble.callback.BleDataCallback;
import ble.callback.StateCallback;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.text.TextUtils;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdnordic.platform.jieli.JieliBleUuids;

import app.async.DelayedAction;
import app.data.AppPrefs;
import app.dfu.UuidFilter;
import app.mtk.MtkDeviceIdentity;
import app.util2.ActivityTracker;
import app.util2.BleUuidParser;
import app.util2.ByteUtils;
import app.util2.Logger;
import app.util2.ValueUtils;
import bluetooth.manager.BluetoothHelper;
import com.google.gson.Gson;
import receiver.ReceiverManager;

import java.util.List;
import java.util.UUID;

/**
 * Manages BLE scan and connection lifecycle with duty-cycled scan/connect phases.
 * Handles MTK, RTK, and JieLi device discovery, scan-to-connect handoff,
 * screen-state adaptation, and firmware upgrade suspend/resume logic.
 */
public class BleScanner implements StateCallback {
    public final BluetoothHelper bluetoothHelper;   // 蓝牙工具类
    public final BleDataCallback listener;          // 搜索状态回调
    public BluetoothAdapter.LeScanCallback legacyCallback; // 经典搜索回调
    public ScanCallback scanCallback;               // 低功耗搜索回调

    /**
     * Starts at -2. applyDevice treats 1, 2 and 3 as pause, -1 as scan and connect, and -2 as
     * stop. isSameConnectStatus also recognises 0.
     */
    public int connectStatus = -2;                  // 当前连接状态
    /**
     * 0xff means no grouped status is recorded, so the next isSameConnectStatus call reports a
     * change.
     */
    public int lastStatus = 0xff;                   // 上次连接状态
    /**
     * Counts stop-scan steps since the last resetTime.
     */
    public int changeIndex = 0;                     // 变更索引
    /**
     * Delay after the stop-scan step before the next step runs. updateStopTime sets it.
     */
    public int stopTime = 1000;                     // 停止扫描时间

    public BleBase targetDevice;                    // 要连接的设备
    /**
     * Both timings are static, so every instance shares them. The constructor, suspendReconnect,
     * resumeReconnect and parseSearchDevice overwrite them.
     */
    public static int searchTimeout = 15 * 1000;    // 搜索设备超时时间
    public static int connectWaitTime = 10 * 1000;  // 直连设备后等待连接的时间
    public final DelayedAction timer;               // 定时器
    public final ReceiverManager screenMonitor;         // 广播管理
    /**
     * The step the next tick runs: 0 direct connect, 1 timeout report, 2 scan, 3 stop scan.
     */
    public int numType;                             // 任务类型
    /**
     * While true, startScanning and stopScan return at once, and sendDevice and disconnect do not
     * notify the listener.
     */
    public boolean suspendReconnect = false;        // 是否暂停搜索连接
    public boolean oldSuspendReconnect = false;     // 上次暂停重连的值

    public boolean started = false;                 // 是否开始搜索连接任务
    public boolean scanning = false;                // 是否开始搜索设备
    /**
     * While true, the loop skips direct connect and cycles between scanning and stopping.
     * parseSearchDevice also copies this value into header-bearing results.
     */
    public boolean jlOtaSuspend = false;            // 是否JieLi升级搜索暂停
    public boolean jlOtaFlag = false;               // 是否JieLi升级中

    public BleScanner(BleDataCallback listener) {
        this.listener = listener;
        bluetoothHelper = BluetoothHelper.getInstance();
        screenMonitor = ReceiverManager.getInstance();
        screenMonitor.addScreenListener(this);
        timer = new DelayedAction();
        // Starting at step 3 makes the first tick stop a scan that is not running, so the loop
        // reaches direct connect after stopTime.
        numType = 3;

        // When an interrupted update is recorded, the wait after direct connect drops to 2 s and
        // the search window grows to 20 s.
        if (AppPrefs.getInstance().isJLFirmwareUpdateInterrupt()) {
            connectWaitTime = 2 * 1000;
            searchTimeout = 20 * 1000;
        }
        AppPrefs.getInstance().setJLFirmwareIsUpdating(false);

        // 经典蓝牙，低功耗蓝牙
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) initScanCallback();
        // startScanning uses scanCallback with the LE scanner from M on, and uses legacyCallback
        // with startLeScan below M.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) initLegacyCallback();
    }

    /** 暂停搜索后重连 */
    public void suspendReconnect(boolean pause, BleBase targetDevice, int connectStatus) {
        this.suspendReconnect = pause;
        // The default 10 s and 15 s timings come back only when no interrupted update is recorded.
        if (!AppPrefs.getInstance().isJLFirmwareUpdateInterrupt() && connectWaitTime != 10 * 1000) {
            connectWaitTime = 10 * 1000;
            searchTimeout = 15 * 1000;
        }
        Logger.debug("SCAN <RDScan>  setSuspendReConnect()  connectStatus:" + connectStatus);
        //比较上一次暂停重连的值是否一致，如果不一致，则要修改连接状态
        if (isSuspendChanged(pause)) lastStatus = 0xff;
        // Unpausing sends the next tick straight to scanning.
        if (!pause) numType = 2;
        // With this set, the stop step returns to scanning instead of direct connect, and
        // timeIncrease skips connectIfPresent.
        jlOtaSuspend = true;
        Logger.debug("SCAN <RDScan> setJlOtaSuspendReconnect");
        // With force set to true, applyDevice runs its status switch even when the grouped status
        // has not changed.
        applyDevice(targetDevice, connectStatus, true);
    }

    /***
     * 检测BLE是否过滤到目标设备！
     *
     * @param device BluetoothDevice 设备对象
     */
    @SuppressLint("MissingPermission")
    public final boolean isTargetDevice(BluetoothDevice device) {
        if (device == null) return false;
        if (targetDevice == null) return false;
        // The match is an exact string comparison of addresses. A missing device, target or target
        // address gives false.
        String macAddress = targetDevice.getAddress();
        if (ValueUtils.isEmptyString(macAddress)) return false;
        return macAddress.equals(device.getAddress());
    }

    /** 设置是否暂停搜索连接 */
    public void setSuspendReconnect(boolean pause) {
        this.suspendReconnect = pause;
    }

    /** 恢复搜索连接 */
    public void resumeReconnect(boolean pause, BleBase base, int experienceSearchType) {
        this.suspendReconnect = pause;
        if (!AppPrefs.getInstance().isJLFirmwareUpdateInterrupt() && connectWaitTime != 10 * 1000) {
            connectWaitTime = 10 * 1000;
            searchTimeout = 15 * 1000;
        }
        Logger.debug("SCAN <RDScan>  setSuspendReConnect()  connectStatus:" + experienceSearchType);
        if (isSuspendChanged(pause)) lastStatus = 0xff;
        // Unpausing here sends the next tick to direct connect, unlike suspendReconnect, which
        // sends it to scanning.
        if (!pause) numType = 0;
        jlOtaSuspend = false;
        // This call is not forced, so a repeated grouped status is ignored unless the line above
        // cleared lastStatus.
        changeDevice(base, experienceSearchType);
    }

    /** 判断搜索暂停状态是否发生变化 */
    public final boolean isSuspendChanged(boolean isSuspendReConnect) {
        Logger.debug("SCAN <RDScan>  isSuspendReConnectChange()  oldSuspendReconnect:" + oldSuspendReconnect + "  isSuspend:" + isSuspendReConnect);
        // Example: the old value is false and the call passes true, so the method stores true and
        // returns true. A second call with true returns false.
        if (isSuspendReConnect != oldSuspendReconnect) {
            oldSuspendReconnect = isSuspendReConnect;
            return true;
        }
        return false;
    }

    /** 启动搜索连接 */
    public final void start() {
        // The started flag stops a second call from arming another timer. The first tick fires
        // after 1 s.
        if (!started) {
            started = true;
            scheduleTimer(1000);
            Logger.i("SCAN <RDScan>  start()");
        }
    }

    /** 开始直连 */
    public final void startConnect() {
        // A target without an address or name is not reported. timeIncrease still moves on to the
        // connect-wait step, which can end in onError.
        if (targetDevice == null) {
            Logger.i("SCAN <RDScan>  startConnect saveBleBase==null");
            return;
        }
        String macAddress = targetDevice.getAddress();
        if (ValueUtils.isEmptyString(macAddress)) {
            Logger.i("SCAN <RDScan>  saveBleBase.getAddress() isEmpty");
            return;
        }
        String name = targetDevice.getName();
        if (ValueUtils.isEmptyString(name)) {
            Logger.i("SCAN <RDScan>  saveBleBase.getName() isEmpty");
            return;
        }
        Logger.i("SCAN <RDScan>  startConnect \u5f00\u59cb\u76f4\u8fde\uff01");
        // Direct connect hands the stored target itself to the listener's onResult, unless
        // suspendReconnect is set.
        sendDevice(targetDevice);
    }

    /***
     * 开始搜索设备！
     *
     * @param isSupportLowEnergy 是否使用息屏扫描设置！
     */
    @SuppressLint("MissingPermission")
    public final void startScanning(boolean isSupportLowEnergy) {
        // When suspended, no scan starts and scanning keeps its old value.
        if (suspendReconnect) return;
        Logger.i("SCAN <RDScan>  startScan()  \u5f00\u59cb\u626b\u63cf\u8bbe\u5907!");
        // Set before the attempt, so a failed start still leaves scanning true and stopScan will
        // try to stop it.
        scanning = true;

        // 不同的搜索方法，低功耗，经典
        try {
            // The screen-off settings are used only from O on. searchIfReady passes true only on O
            // and later.
            if (isSupportLowEnergy) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    bluetoothHelper.getAdapter().getBluetoothLeScanner().startScan(JLWatchOp.getScanFilters(), JLWatchOp.getScreenOffScanSettings(), scanCallback);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    bluetoothHelper.getAdapter().getBluetoothLeScanner().startScan(JLWatchOp.getScanFilters(), JLWatchOp.getScanSettings(), scanCallback);
                } else {
                    bluetoothHelper.getAdapter().startLeScan(legacyCallback);
                }
            }
        } catch (Exception e) {
            // A failed start is only printed. The loop still moves on to the stop step after
            // searchTimeout.
            e.printStackTrace();
        }
    }

    /** 判断搜索条件是否都具备，决定是搜索还是直接返回 */
    public final void searchIfReady() {
        // A missing condition is only logged. timeIncrease still schedules the stop step as usual.
        if (!bluetoothHelper.isBleSupported() || !bluetoothHelper.isBluetoothEnabled() || targetDevice == null) {
            Logger.i("SCAN <RDScan>  whatSearch  return! " + bluetoothHelper.isBleSupported() + " " + bluetoothHelper.isBluetoothEnabled() + " " + (targetDevice == null));
        } else {
            Logger.i("SCAN <RDScan>  whatSearch  isScreen:" + screenMonitor.isScreenOn());
            // Below O, or with the screen on, normal scan settings are used. Screen-off settings
            // apply only on O and later with the screen off.
            if (screenMonitor.isScreenOn() || Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                startScanning(false);
            else startScanning(true);
        }
    }

    /***
     * 结束搜索设备！
     */
    @SuppressLint("MissingPermission")
    public final void stopScan() {
        // When suspended, a running scan is left running and scanning stays true.
        if (suspendReconnect) return;
        if (scanning) {
            // Clearing the flag first makes both result callbacks drop any result that arrives
            // after this point.
            scanning = false;
            Logger.i("SCAN <RDScan>  stopScan()  \u7ed3\u675f\u626b\u63cf\u8bbe\u5907!");
            try {
                int val = Build.VERSION.SDK_INT;
                if (val >= Build.VERSION_CODES.O && ActivityTracker.getInstance().isBackground()) bluetoothHelper.getAdapter().getBluetoothLeScanner().stopScan(scanCallback);
                else if (val >= Build.VERSION_CODES.M) bluetoothHelper.getAdapter().getBluetoothLeScanner().stopScan(scanCallback);
                else bluetoothHelper.getAdapter().stopLeScan(legacyCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 核心自动连接函数，通过定时器不断尝试搜索连接！ */
    public final synchronized void timeIncrease() {
        Logger.debug("SCAN <RDScan>  timeIncrease()  numType:" + numType + "  changeIndex:" + changeIndex + "  stopTime:" + stopTime);
        try {
            // Cancels the pending tick before acting, because each branch arms its own next one.
            timer.dispose();
            // With default timings and the screen on, one cycle takes 10 s of connect wait, then 1
            // s, then a 15 s search, then a 1 s stop, about 27 s in all before direct connect runs
            // again.
            switch (numType) {
                case 0:
                    startConnect();  // 直连
                    Logger.debug("SCAN <RDScan> startConnect");
                    numType = 1;
                    scheduleTimer(connectWaitTime);
                    break;
                case 1:
                    disconnect();   // 断连
                    Logger.debug("SCAN <RDScan> disconnect");
                    numType = 2;
                    scheduleTimer(1000);
                    break;
                case 2:
                    searchIfReady(); // 搜索
                    Logger.debug("SCAN <RDScan> startSearch");
                    numType = 3;
                    scheduleTimer(searchTimeout);
                    break;
                case 3:
                    updateStopTime(); // 停止搜索
                    stopScan();
                    Logger.debug("SCAN <RDScan> stopScan");
                    // With jlOtaSuspend set, the next step is scanning again, so the direct
                    // connect and timeout steps are skipped.
                    if (jlOtaSuspend) numType = 2;
                    else numType = 0;
                    scheduleTimer(stopTime);
                    break;
            }
            // numType now holds the next step. The check is skipped only right after the timeout
            // step. Otherwise, a target already connected at system level is reported when
            // connectStatus is -1 and jlOtaSuspend is false.
            if (numType != 2) {
                if (targetDevice != null && connectStatus == -1 && !jlOtaSuspend)
                    connectIfPresent(targetDevice);
            }
        } catch (Exception e) {
            // Exceptions are printed and not rethrown.
            e.printStackTrace();
        }
    }

    /** 亮屏事件监听 */
    @Override
    public void onStateChanged(boolean isOpen) {
        // Only screen-on events act. Screen-off events are ignored.
        if (isOpen) {
            Logger.e("SCAN <RDScan>  onScreen()  \u4eae\u5c4f connectStatus:" + connectStatus + " numType:" + numType);
            // A retry happens only when a target is set and connectStatus is -1.
            if (targetDevice == null || connectStatus != -1)
                return;
            // Step 1 means a connect wait is in progress, so the timeout is reported now. Step 3
            // means a scan is running, so it is stopped.
            if (numType == 1) disconnect();
            if (numType == 3) stopScan();
            Logger.e("SCAN <RDScan>  onScreen()  \u4eae\u5c4f\u91cd\u8bd5\u91cd\u8fde1\u6b21\uff01");
            // Marked started so a later start does not add a second timer. The cycle restarts at
            // direct connect after 1 s.
            started = true;
            numType = 0;
            scheduleTimer(1000);
        }
    }

    /** 重启搜索连接任务 */
    @Override
    public void onReady() {
        // Resets the step and counters without scheduling a tick.
        resetTime(4);
    }

    /***
     * 改变连接状态
     */
    public synchronized void changeDevice(BleBase bleBase, int mConnectStatus) {
        // Unforced: a status in the same group as the last one only updates the stored target and
        // status.
        applyDevice(bleBase, mConnectStatus, false);
    }

    /** Apply a new connection state and adjust the scan/connect loop accordingly. */
    public synchronized void applyDevice(BleBase targetDevice, int connectStatus, boolean force) {
        // The target and status are stored before the comparison, so they update even when the
        // call returns early.
        this.targetDevice = targetDevice;
        this.connectStatus = connectStatus;
        boolean sameStatus = isSameConnectStatus();
        Logger.verbose("SCAN <RDScan>  ==============================================================");
        Logger.verbose("SCAN <RDScan>  == changeDevice  saveBleBase:" + new Gson().toJson(targetDevice));
        Logger.verbose("SCAN <RDScan>  == changeDevice  connectStatus:" + connectStatus + " isSameOldConnectStatus:" + sameStatus);
        Logger.verbose("SCAN <RDScan>  == changeDevice  isStart:" + started + "  numType:" + numType);
        Logger.verbose("SCAN <RDScan>  ==============================================================");
        // Example: lastStatus is 1 after a status of 2, so a later unforced call with 3 returns
        // here.
        if (!force && sameStatus) return;
        switch (connectStatus) {
            // The loop is stopped and a running scan is ended. Only a later -1 call or a screen-on
            // event restarts it.
            case 1:// 暂停任务，不搜索，不连接！
            case 2:
            case 3:
                jlOtaSuspend = false;
                pause();
                if (numType == 3) stopScan();
                resetTime(2);
                break;
            case -1:// 这时就回去扫描并连接设备！
                // started is cleared so start schedules a tick 1 s later, while numType keeps its
                // current step.
                if (targetDevice != null) {
                    // Clearing started makes start reschedule even if the loop was running.
                    started = false;
                    start();
                } else pause();// 任务已经开启就停止它，没有开启就不操作！
                break;
            // If a connect wait is in progress, disconnect reports the timeout through onError
            // before the loop resets.
            case -2:// 停止任务，直连中则通知直连超时
                pause();
                if (numType == 1) disconnect();
                if (numType == 3) stopScan();
                resetTime(1);
                break;
        }
    }

    /** 更新停止扫描时间 */
    public final void updateStopTime() {
        // The result is 5000 ms with the screen off and 1000 ms with it on. changeIndex goes up by
        // one on each call.
        if (!screenMonitor.isScreenOn()) {
            if (changeIndex < 5) stopTime = 5 * 1000; //  5秒
            else if (changeIndex >= 5 && changeIndex < 15)
                stopTime = 5 * 1000; //  5秒
            else if (changeIndex >= 15) stopTime = 5 * 1000; //  5秒
        } else {
            if (changeIndex < 5) stopTime = 1 * 1000; //  1秒
            else if (changeIndex >= 5 && changeIndex < 15)
                stopTime = 1 * 1000; //  1秒
            else if (changeIndex >= 15) stopTime = 1 * 1000; //  1秒
        }
        changeIndex++;
    }

    /** 直连超时回调 */
    public final void disconnect() {
        // Statuses 1 to 3 suppress the timeout report.
        if (connectStatus >= 1) return;
        if (!suspendReconnect) {
            Logger.i("SCAN <RDScan>  disconnect() \u76f4\u8fde\u8d85\u65f6\uff01 isSuspendReConnect:" + suspendReconnect);
            if (listener != null) {
                listener.onError();
            }
        }
    }

    /***
     * 定时器回调，不断扫描设备并连接
     */
    private void onTimer(long time) {
        // The elapsed-time argument is unused. Each timer firing runs one loop step.
        timeIncrease();
    }

    /***
     * 经典蓝牙搜索回调
     */
    private void onLegacyScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Results that land after stopScan are dropped.
        if (!scanning) {
            return;
        }
        handleLegacyResult(device, rssi, scanRecord);
    }

    /** 处理经典蓝牙回调 */
    @SuppressLint("MissingPermission")
    public final void handleLegacyResult(BluetoothDevice device, int rssi, byte scanRecord[]) {
        // Results without an address are dropped. An empty name becomes "", and parseSearchDevice
        // may then replace it with the target's name or drop the result.
        if (device == null) return;
        if (ValueUtils.isEmptyString(device.getAddress())) return;
        String name = device.getName();
        if (ValueUtils.isEmptyString(name)) name = "";
        parseSearchDevice(device, name, device.getAddress(), rssi, device.getType(), scanRecord);
    }

    /** 初始化老版本回调 */
    public final void initLegacyCallback() {
        this.legacyCallback = (device, rssi, scanRecord) -> onLegacyScanResult(device, rssi, scanRecord);
    }

    /** 初始化新版本回调 */
    public final void initScanCallback() {
        // Only onScanResult is overridden, so other ScanCallback events get the default behaviour.
        this.scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
                if (result == null) return;
                // Results are handled only while scanning is true, as in the legacy path.
                if (scanning) { // 开始搜索设备！
                    BluetoothDevice device = result.getDevice();
                    int rssi = result.getRssi();
                    handleScanResult(device, rssi, result.getScanRecord());
                }
            }
        };
    }

    /** 处理低功耗蓝牙回调 **/
    @SuppressLint("MissingPermission")
    public final void handleScanResult(BluetoothDevice device, int rssi, ScanRecord scanRecord
    ) {
        if (device == null) return;
        if (ValueUtils.isEmptyString(device.getAddress())) return;
        // A result without a scan record is dropped.
        if (scanRecord == null) return;
        byte[] data = scanRecord.getBytes();
        String name = device.getName();
        // The name comes from the device first, then from the advertised name, and is "" when
        // neither has one.
        if (ValueUtils.isEmptyString(name)) name = scanRecord.getDeviceName();
        if (ValueUtils.isEmptyString(name)) name = "";
        parseSearchDevice(device, name, device.getAddress(), rssi, device.getType(), data);


    }

    /** 挂起搜索连接任务 */
    public final void pause() {
        // Only a started loop is cancelled. Calling pause on a stopped loop does nothing.
        if (started) {
            timer.dispose();
            started = false;
            Logger.i("SCAN <RDScan>  pause()");
        }
    }

    /** 定时器自循环 */
    public final void scheduleTimer(long delayMillis) {
        // Disposing first replaces any pending tick instead of adding a second one.
        timer.dispose();
        timer.scheduleDelayed(delayMillis, time -> onTimer(time));
    }

    /***
     * 重置搜索连接任务
     */
    public void reset() {
        // Resets the step to stop-scan, the counters and possibly lastStatus, without scheduling a
        // tick.
        resetTime(0);
    }

    /***
     * 当前搜索停止时间重置
     */
    public final void resetTime(int code) {
        Logger.debug("SCAN <RDScan>  resetTime  \u91cd\u7f6e\u65f6\u95f4\u95f4\u9694!   code:" + code);
        // The code argument is only logged.
        numType = 3;
        changeIndex = 0;
        stopTime = 1 * 1000;
        // Example: connectStatus is -2 and the loop is not started, so lastStatus becomes 0xff and
        // the next matching status is treated as new. Statuses 0 and 1 keep lastStatus.
        if (connectStatus != 0 && connectStatus != 1 && !started)
            lastStatus = 0xff;
    }

    /** 检查连接状态是否改变，2次状态相同时不执行 */
    public final boolean isSameConnectStatus() {
        // Groups 1, 2 and 3 into status 1. Returns true when the grouped value equals lastStatus,
        // and otherwise records it and returns false.
        int status = -1, oldStatus = lastStatus;
        switch (connectStatus) {
            case -2:
                status = -2;
                break;
            case -1:
                status = -1;
                break;
            case 0:
                status = 0;
                break;
            case 1:
            case 2:
            case 3:
                status = 1;
                break;
            default:
                // An unrecognised connectStatus keeps the old value and so always counts as
                // unchanged.
                status = oldStatus;
                break;
        }
        if (status == oldStatus) return true;
        else {
            lastStatus = status;
            return false;
        }
    }

    /**
     * 返回搜索的设备！
     */
    public final void sendDevice(BleBase device) {
        Logger.debug("SCAN <RDScan>  sendDevice() isSuspendReConnect:" + suspendReconnect + " " + device.getName() + "=" + device.getAddress());
        // Results are dropped while suspendReconnect is set.
        if (!suspendReconnect) if (listener != null)
            listener.onResult(device);
    }

    /** 下次扫描到杰理设备时取消OTA暂停重连标志 */
    public void setJlOtaPending(boolean pending) {
        // parseSearchDevice consumes this flag on the next header-bearing result from an
        // isJieLiDevice target.
        this.jlOtaFlag = pending;
    }

    /** 释放资源 */
    public void release() {
        screenMonitor.removeScreenListener(this);
        timer.dispose();
        // Cleared first because stopScan returns at once while suspended.
        suspendReconnect = false;
        stopScan();
    }

    /***
     * 系统已连接该设备时直接发送
     */
    public final void connectIfPresent(BleBase bleBase) {
        // Reports the target when any system-connected device has the same address string. Only
        // the first match is sent.
        List<BluetoothDevice> devices = bluetoothHelper.getConnectedDevicesList();
        for (BluetoothDevice device : devices) {
            if (device.getAddress().equals(bleBase.getAddress())) {
                sendDevice(bleBase);
                break;
            }
        }
    }

    /** 搜索设备过滤 */
    @SuppressLint("MissingPermission")
    public final void parseSearchDevice(BluetoothDevice device, String name, String address, int rssi, int type, byte[] scanRecord) {
        Logger.verbose("SCAN <RDScan> parseSearchDevice name:" + name + " address:" + address);
        // With no target set, any result with a non-empty name is accepted.
        if (targetDevice != null) {
            if (targetDevice.isJieLiDevice()) {
                boolean flag = isTargetDevice(device);
                if (!flag) {
                    // A non-matching address is still accepted when the record has the magic
                    // header and, in records of at least 16 bytes, bytes 10 to 15 run through
                    // bytesToHexReversed equal the target's address.
                    if (!JieliBleUuids.hasMagicHeader(scanRecord)) return;
                    if (scanRecord != null && scanRecord.length >= 16) {
                        byte[] headBytes = new byte[5];
                        System.arraycopy(scanRecord, 0 + 4, headBytes, 0, headBytes.length);
                        byte[] macBytes = new byte[6];
                        System.arraycopy(scanRecord, 0 + 10, macBytes, 0, macBytes.length);
                        String macStr = ByteUtils.bytesToHexReversed(macBytes);
                        if (!TextUtils.equals(macStr, targetDevice.getAddress()))
                            return;
                        if (TextUtils.isEmpty(name)) {
                            if (targetDevice != null) name = targetDevice.getName();
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(name)) {
                        if (targetDevice != null) name = targetDevice.getName();
                    }
                }
            } else {
                if (isTargetDevice(device)) {
                    if (TextUtils.isEmpty(name)) {
                        if (targetDevice != null) name = targetDevice.getName();
                    }
                } else return;
            }
        }
        // A result that still has no name is dropped.
        if (ValueUtils.isEmptyString(name)) return;
        Logger.i("SCAN <RDScan>  scanCallbackResult  \u626b\u63cf\u5230\u8bbe\u5907\uff0c\u5f00\u59cb\u8fde\u63a5\uff01" + device.getAddress() + " " + name);
        // Pausing cancels the pending tick, so the loop does not fire while the result is being
        // handled.
        pause();// 使用硬件直连，需要暂停连接连接
        stopScan();
        BleBase base = new BleBase();
        base.setName(name);// 设备名称
        base.setAddress(address);// 设备地址
        base.setRssi(rssi);// 设备信号
        // The service UUIDs parsed from the raw record set the RTK, isJieLiDevice and MTK flags on
        // the result.
        List<UUID> uuids = BleUuidParser.parseUuids(scanRecord);// 服务集合UUID
        base.setUuidList(uuids);// 存入服务集合UUID
        base.setRtkDevice(UuidFilter.matchesFilter(uuids));// 是否是RTK设备
        base.setJieLiDevice(JieliBleUuids.containsAnyServiceUuid(uuids));// 是否是杰理设备
        base.setMtkDevice(MtkDeviceIdentity.containsServiceUuid(uuids));// 是否是MTK设备
        boolean isSupportDualBT = device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL;// 双模式
        base.setDual(isSupportDualBT);
        // 赋值扫描结果原始数据
        if (JieliBleUuids.getEnabled() && targetDevice != null && targetDevice.isJieLiDevice()) {
            base.setScanRecord(scanRecord);
            // 有效广播数据
            boolean hasHeader = JieliBleUuids.hasMagicHeader(scanRecord);
            if (hasHeader) {
                // A header-bearing record restores the default 10 s wait and 15 s search timings.
                connectWaitTime = 10 * 1000;
                searchTimeout = 15 * 1000;
                // A pending jlOtaFlag clears the suspend flag on this one result and is then
                // consumed.
                if (jlOtaFlag) {
                    base.setJlOtaSuspendReconnect(false);
                    jlOtaFlag = false;
                } else base.setJlOtaSuspendReconnect(jlOtaSuspend);
            }
        }
        sendDevice(base);
        // Resets the step and counters, but the loop stays paused until applyDevice with -1 or a
        // screen-on event restarts it.
        resetTime(3);// 找到设备就重置扫描时间
    }
}
