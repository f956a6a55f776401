/*
 * Runs one shared BLE scan that cycles on and off while any listener is registered, and hands each
 * found device to every listener on the main thread. Results from the newer scanner or the older
 * adapter API go through handleScanRecord or onLeScanResult into buildBleBase. That method tags
 * the device by its service UUIDs and posts it as JSON in message 0. A one-second tick (message 3)
 * drives scanTimerTask, which posts message 1 to start a scan and message 2 to stop it. The first
 * addListener starts the tick, and the removeListener that empties the list cancels it and stops
 * the scan.
 */
package ble.search;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.ble.SearchBleBean;
import com.rd.rdnordic.platform.jieli.JieliBleUuids;

import app.data.AppPrefs;
import app.dfu.UuidFilter;
import app.mtk.MtkDeviceIdentity;
import app.util2.BleUuidParser;
import app.util2.ByteUtils;
import app.util2.Logger;
import app.util2.ValueUtils;
import ble.callback.BleResultCallback;
import ble.callback.StateCallback;
import bluetooth.manager.BluetoothHelper;
import receiver.ReceiverManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * MissingPermission lint is suppressed for the whole class, so none of the scan calls here check
 * runtime Bluetooth permissions themselves.
 */
@SuppressLint("MissingPermission")
public class BleScanner2 implements StateCallback {

    /**
     * Double-checked singleton; volatile makes the fully built instance visible to other threads.
     */
    public static volatile BleScanner2 instance;

    /**
     * Serializes found devices in sendDeviceMessage and reads them back in the handler's case 0.
     */
    public final com.google.gson.Gson jsonParser = new com.google.gson.Gson();
    /**
     * Registration order is dispatch order, and addListener refuses duplicates. A size of 1 after
     * an add starts the cycle; a size of 0 after a remove stops it.
     */
    public final ArrayList<BleResultCallback> listeners = new ArrayList<>();

    /**
     * Set by startScanTimer and cleared by cancelScanTimer; scanTimerTask returns at once while it
     * is false.
     */
    public boolean timerEnabled = true;

    /**
     * The constructor builds only one of this and scanCallback, chosen by SDK level.
     */
    public BluetoothAdapter.LeScanCallback leScanCallback;
    /**
     * True once the timer has asked for a scan and not yet asked for a stop; isScanning instead
     * tracks whether startScan actually ran.
     */
    public boolean isStart = false;
    /**
     * Time of the last real scan start; scanTimerTask refuses a new start within 5000 ms of it.
     */
    public long lastScanTime = 0;
    /**
     * Ticks since the last start or stop decision: 5 while idle triggers a start, 30 while started
     * triggers a stop.
     */
    public int stopCount = 0;
    /**
     * Set to 0 by a screen-off stop and raised by one per tick up to 5; while it is below 5, a
     * screen-on tick makes no start or stop decision.
     */
    public int screenCount = 0;
    /**
     * Set by startScan only after the Bluetooth checks pass, cleared by stopScan; message 1 reads
     * it to choose between start and stop.
     */
    public boolean isScanning = false;

    public ScanCallback scanCallback;

    public final BluetoothHelper bluetoothHelper;
    public final ReceiverManager dataReceiver;

    /**
     * Every scanning action runs here on the main looper, keyed by msg.what: 0 delivers a device,
     * 1 toggles the scan, 2 stops it, 3 is the timer tick. The outer catch stops one failing
     * message from propagating out of handleMessage.
     */
    @SuppressLint("HandlerLeak") public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Each tick reposts itself, so one chain keeps ticking until cancelScanTimer
                    // removes message 3.
                    case 3:
                        // 每秒计时一次
                        scanTimerTask();
                        // 继续循环
                        handler.sendEmptyMessageDelayed(3, 1000);
                        break;

                    case 1:
                        // 开始扫描
                        Logger.debug("SCAN <SearchBle>  =====> hanKey_search" + " isScanIng=" + isScanning);
                        // A start request that arrives while a scan is already running stops that
                        // scan instead of starting a second one.
                        if (isScanning) {
                            // 当前正在扫描，停止扫描
                            stopScan();
                        } else {
                            startScan();
                        }
                        break;

                    case 2:
                        // 停止扫描
                        Logger.debug("SCAN <SearchBle>  =====> hanKey_stop" + " isScanIng=" + isScanning);
                        stopScan();
                        break;

                    case 0:
                        // 发现设备
                        try {
                            // The device comes back from JSON text, so listeners get an object
                            // rebuilt by Gson, not the instance made in buildBleBase.
                            String mBle = msg.getData().getString("mBle");
                            SearchBleBean bleBean = jsonParser.fromJson(mBle, SearchBleBean.class);
                            BleBase item = bleBean.getBleBase();

                            // 回调给所有监听者
                            if (item != null) {
                                // Listeners are called in registration order, from a copy: one may
                                // remove itself (a found watch stops its scan). If one throws, the
                                // catch below ends the loop and the rest miss this device.
                                for (BleResultCallback listener : new ArrayList<>(listeners)) {
                                    if (listener != null) {
                                        listener.onResult(item);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Registers for screen events and builds only the callback that fits the running SDK, so
     * exactly one of scanCallback and leScanCallback is non-null.
     */
    public BleScanner2() {
        bluetoothHelper = BluetoothHelper.getInstance();
        dataReceiver = ReceiverManager.getInstance();

        dataReceiver.addScreenListener(this);

        // 扫描时 API 23 及以上使用 BluetoothLeScanner，以下使用旧 API
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initScanCallback();
        } else {
            initLeScanCallback();
        }
    }

    public static BleScanner2 getInstance() {
        if (instance == null) {
            synchronized (BleScanner2.class) {
                if (instance == null) {
                    instance = new BleScanner2();
                }
            }
        }
        return instance;
    }

    /**
     * Adding the first listener resets the counters and starts the tick. Because duplicates are
     * dropped, re-adding the only listener also sees size 1 and restarts the cycle. A null
     * listener is logged and ignored.
     */
    public void addListener(BleResultCallback l) {
        // 0) 基本校验
        if (l == null) {
            Logger.error("SCAN <SearchBle> Error! addListener  searchListener == null");
            return;
        }

        // 1) 避免重复添加同一个回调
        if (!listeners.contains(l)) {
            listeners.add(l);
        }

        // 2) 打印上下文信息
        Logger.verbose("SCAN <SearchBle> addListener" + "  ListenerList.size()=" + listeners.size());

        // 3) 首个监听者：启动扫描流程
        if (listeners.size() == 1) {
            beginScanCycle();
        } else {
            // 4) 已有监听者：通知扫描准备
            onScanPrepare();
        }
    }

    /**
     * The size is checked even when the listener was absent, so a call on an empty list runs
     * stopAndReset again.
     */
    public void removeListener(BleResultCallback l) {
        // 0) 基本校验
        if (l == null) {
            Logger.error("SCAN <SearchBle> Error! addListener  searchListener == null");
            return;
        }

        // 1) 从监听列表中移除
        listeners.remove(l);

        // 2) 若已无监听者，取消计时并停止扫描
        if (listeners.size() == 0) {
            stopAndReset();
        }
    }

    /**
     * 重置“本次扫描”会话（时间戳和内部状态计数）。
     */
    public void resetScanTimes() {
        // Stamping the current time makes the 5000 ms throttle in scanTimerTask hold off the next
        // start for five seconds, even when stopCount is already high enough.
        lastScanTime = System.currentTimeMillis();
        screenCount = 5;
        stopCount = screenCount;       // 两个计数都复位为 5
        isStart = false;               // 让后续 scanTimerTask() 按“未启动扫描”走
    }

    /**
     * Empty hook that runs before each start and when a listener joins a running cycle; neither
     * the class nor this method is final, so a subclass can override it.
     */
    public void onScanPrepare() {
    }

    public final void initLeScanCallback() {
        leScanCallback = (device, rssi, scanRecord) -> onLeScanResult(device, rssi, scanRecord);
    }

    public final void initScanCallback() {
        // Results go to handleScanRecord on whatever thread the scanner calls back on; failures
        // are only logged, and the timer keeps cycling.
        scanCallback = new ScanCallback() {

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                Logger.error("SCAN <SearchBle>  onScanFailed()" + "  errorCode:" + errorCode);
            }

            @Override
            public void onScanResult(int callbackType, ScanResult scanResult) {
                super.onScanResult(callbackType, scanResult);
                if (scanResult == null) {
                    return;
                }

                BluetoothDevice device = scanResult.getDevice();
                int rssi = scanResult.getRssi();
                ScanRecord scanRecord = scanResult.getScanRecord();
                handleScanRecord(device, rssi, scanRecord);
            }

        };
    }

    /**
     * Old-API path: the raw advertisement bytes go straight to buildBleBase, and a missing name
     * becomes an empty string rather than being read from the record.
     */
    public final void onLeScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // 1) 基本有效性校验
        if (device == null) {
            return;
        }
        final String address = device.getAddress();                          // MAC 地址
        if (ValueUtils.isEmptyString(address)) {
            return;
        }

        // 2) 名称归一化
        String name = device.getName();
        if (ValueUtils.isEmptyString(name)) {
            name = "";
        }
        final int type = device.getType();                                  // BT 类型（LE/CLASSIC/DUAL…）

        buildBleBase(name, address, rssi, type, scanRecord);
    }

    /**
     * A null record drops the result, since buildBleBase parses UUIDs from its bytes. The name
     * comes from the device first, then from the advertised name, then falls back to the empty
     * string.
     */
    public final void handleScanRecord(BluetoothDevice device, int rssi, ScanRecord scanRecord) {
        // 1) 基本有效性校验
        if (device == null) {
            return;
        }
        final String address = device.getAddress();                          // MAC 地址
        if (ValueUtils.isEmptyString(address)) {
            return;
        }

        // 2) 取回原始广播字节 & 设备名（优先设备名，其次 scanRecord 里的）
        if (scanRecord == null) {
            return;
        }
        final byte[] scanRd = scanRecord.getBytes();

        String name = device.getName();
        if (ValueUtils.isEmptyString(name)) {
            name = scanRecord.getDeviceName();
        }
        if (ValueUtils.isEmptyString(name)) {
            name = "";
        }
        final int type = device.getType();                                  // BT 类型（LE/CLASSIC/DUAL…）

        buildBleBase(name, address, rssi, type, scanRd);
    }

    // ===== 内部实现 =====

    public final void startScan() {
        // If BLE is unsupported or switched off, the start is skipped silently and isScanning and
        // lastScanTime stay unchanged. The timer still counts the cycle as started and sends its
        // stop after 30 ticks.
        if (!bluetoothHelper.isBleSupported()) {
            return;
        }

        if (!bluetoothHelper.isBluetoothEnabled()) {
            return;
        }

        onScanPrepare();

        isScanning = true;
        Logger.info("SCAN <SearchBle>  startScan()");
        // This stamp is the point the 5000 ms start throttle in scanTimerTask measures from.
        lastScanTime = System.currentTimeMillis();
        // API 23 and up scan with the filters and settings from JLWatchOp; older versions call
        // startLeScan with no filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (scanCallback == null) {
                Logger.error("SCAN <SearchBle>  startScan() scanCallback == null");
            } else {
                //OS>=23
                bluetoothHelper.getAdapter().getBluetoothLeScanner().startScan(JLWatchOp.buildScanFilters(), JLWatchOp.buildScanSettings(), scanCallback);
            }
        } else {
            if (leScanCallback == null) {
                Logger.error("SCAN <SearchBle>  startScan() leScanCallback == null");
            } else {
                //OS<23
                bluetoothHelper.getAdapter().startLeScan(leScanCallback);
            }
        }
    }

    /**
     * The counters start at 5, so the first tick already qualifies. stopCount becomes 6, which is
     * at least 5, and if lastScanTime is old enough, message 1 goes out 500 ms later, about 1.5 s
     * after the first listener was added.
     */
    public final void beginScanCycle() {
        screenCount = 5;
        isStart = false;
        stopCount = screenCount;
        dataReceiver.resetScreen();
        startScanTimer();
    }

    /**
     * 把扫描到的设备打包并投递到主线程 Handler 回调
     */
    public final void sendDeviceMessage(BleBase ble, byte[] scanRd) {
        // Packing the device as JSON in a Bundle moves it from the scan callback thread to the
        // main-looper handler, where case 0 reads the key mBle back.
        Bundle data = new Bundle();

        SearchBleBean bleBean = new SearchBleBean();
        bleBean.setBleBase(ble);
        bleBean.setScanRecord(scanRd);

        data.putString("mBle", jsonParser.toJson(bleBean));

        Message message = new Message();
        message.setData(data);
        message.what = 0;
        handler.sendMessage(message);
    }

    /**
     * Every advertisement yields one message, with no merging of repeat sightings here. The
     * platform flags all come from the parsed UUID list, except the dual flag, which comes from
     * the device type.
     */
    public final void buildBleBase(String deviceName, String address, int rssi, int bluetoothType, byte[] scanRecord) {
        // 1) 构造并填充扫描到的设备对象
        BleBase bleBase = new BleBase();
        bleBase.setName(deviceName);
        bleBase.setAddress(address);
        bleBase.setRssi(rssi);

        // 2) 从广播里解析出 Service UUID 列表
        List<UUID> uuidList = BleUuidParser.parseUuids(scanRecord);
        bleBase.setUuidList(uuidList);

        // 3) 根据 UUID 做芯片平台识别（是否 MTK / RTK）
        boolean mtk = MtkDeviceIdentity.containsServiceUuid(uuidList);
        bleBase.setMtkDevice(mtk);

        boolean rtk = UuidFilter.matchesFilter(uuidList);
        bleBase.setRtkDevice(rtk);

        // 4) 捷里（JieLi）识别：基于 UUID
        boolean jieli = JieliBleUuids.containsAnyServiceUuid(uuidList);
        bleBase.setJieLiDevice(jieli);

        // 5) 双模设备识别：BluetoothDevice.DEVICE_TYPE_DUAL == 3
        boolean dual = (bluetoothType == BluetoothDevice.DEVICE_TYPE_DUAL);  // 即 3
        bleBase.setDual(dual);

        // 6) 捷里（JieLi）OTA 中断设备：从广播第 23、22 字节读取固件版本，
        //    并标记为 JieLi 设备及 OTA 中断设备；设备名为空时给个占位名。
        if (JieliBleUuids.getEnabled() && JieliBleUuids.hasMagicHeader(scanRecord)) {
            // Byte 23 goes before byte 22, so the version reads from the higher index down. The
            // JieLi flag below is forced true even when no JieLi UUID matched.
            byte[] ver = new byte[]{scanRecord[23], scanRecord[22]};
            String dotted = ByteUtils.bytesToDottedHex(ver);
            bleBase.setFirmversion(dotted);
            Logger.verbose("scanRecord length:" + scanRecord.length + " setFirmversion " + bleBase.getFirmversion());

            // 标记全局的固件更新状态
            AppPrefs.getInstance().setJLFirmwareIsUpdating(true);

            // 标记设备品牌，并额外标记为“OTA 中断”设备
            bleBase.setJieLiDevice(true);
            // The shared firmware-updating preference set above is only ever set to true in this
            // class, never cleared here.
            bleBase.setJieLiOtaInterruptDevice(true);

            // 名称兜底：若设备名为空，给一个占位名
            if (TextUtils.isEmpty(bleBase.getName())) {
                bleBase.setName("OTA Device");
            }
        }

        // 7) 投递到 Handler；见 sendDeviceMessage()
        sendDeviceMessage(bleBase, scanRecord);
    }

    /**
     * Cancels the tick first so scanTimerTask cannot start a new scan, then replaces any queued
     * stop with a single fresh message 2.
     */
    public final void stopAndReset() {
        cancelScanTimer();

        stopCount = 0;
        isStart = false;

        handler.removeMessages(2);
        handler.sendEmptyMessage(2);
    }

    public final void stopScan() {
        try {
            // Cleared first, so isScanning reads false even when the callback is missing or the
            // stop call throws.
            isScanning = false;
            Logger.info("SCAN <SearchBle>  stopScan()");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Android 6.0+：使用 BluetoothLeScanner 停止扫描
                if (scanCallback == null) {
                    Logger.error("SCAN <SearchBle>  stopScan() scanCallback == null");
                    return;
                }
                bluetoothHelper.getAdapter().getBluetoothLeScanner().stopScan(scanCallback);
            } else {
                // 低版本：使用老 API 停止扫描
                if (leScanCallback == null) {
                    Logger.error("SCAN <SearchBle>  stopScan() leScanCallback == null");
                    return;
                }
                bluetoothHelper.getAdapter().stopLeScan(leScanCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startScanTimer() {
        // Cancelling first keeps a single message-3 chain; since each tick reposts itself, a
        // second chain would double the tick rate.
        cancelScanTimer();

        timerEnabled = true;

        // 每秒一跳，驱动 scanTimerTask()
        handler.sendEmptyMessageDelayed(3, 1000);
    }

    public final void cancelScanTimer() {
        timerEnabled = false;
        // 移除计时消息
        handler.removeMessages(3);
    }

    /**
     * While the screen is on and no scan has started, a start is posted once stopCount reaches 5
     * and 5000 ms have passed since lastScanTime. With a scan started, a stop is posted when
     * stopCount reaches 30. A steady cycle is therefore about 30 s of scanning and 5 s idle.
     */
    public final void scanTimerTask() {
        if (!timerEnabled) {
            return;
        }

        Logger.verbose("SCAN <SearchBle>  stopNum=" + stopCount + "  stopTimeNum=" + 5 + "  screenNum=" + screenCount + "  isStart:" + isStart + "  receive:" + dataReceiver.isScreenOn() + "  isScanIng:" + isScanning);

        // This runs before the screen check, so screenCount climbs back to 5 even while the screen
        // stays off.
        if (screenCount < 5) {
            screenCount++;
        }

        // 亮屏时按计数启停扫描；息屏时确保不处于扫描中
        if (dataReceiver.isScreenOn()) {
            if (screenCount < 5) {
                return;
            }

            stopCount++;

            if (isStart) {
                // 已开始扫描，累计到 30 次停一次
                if (stopCount < 30) {
                    return;
                }
            } else {
                // 尚未扫描，累计到 5 次启一次
                if (stopCount < 5) {
                    return;
                }
            }

            if (isStart) {
                // 触发一次周期性停止
                handler.removeMessages(2);
                handler.sendEmptyMessage(2);
                stopCount = 0;
                isStart = false;
            } else {
                // 要开启扫描：做节流，避免连续触发
                long intervalTime = Math.abs(System.currentTimeMillis() - lastScanTime);
                Logger.debug("SCAN <SearchBle>  =====> scanTimerTask()" + " intervalTime=" + intervalTime);
                if (intervalTime < 5000) {
                    Logger.debug("SCAN <SearchBle>  scanTimerTask" + "  intervalTime=" + intervalTime);
                    stopCount--;
                    return;
                }

                handler.removeMessages(1);
                // Removing any queued message 1 and delaying by 500 ms leaves at most one start
                // waiting.
                handler.sendEmptyMessageDelayed(1, 500);
                stopCount = 0;
                isStart = true;
            }
        } else {
            // Screen off: a running scan is stopped and screenCount is zeroed. Setting stopCount
            // to 5 lets the first qualifying screen-on tick post a start at once, subject to the
            // throttle.
            if (isScanning) {
                handler.sendEmptyMessage(2);
                isStart = false;
                stopCount = 5;
                screenCount = 0;
            }
        }
    }

    /**
     * Only logs; the timer learns the screen state by polling dataReceiver.isScreenOn() on each
     * tick.
     */
    @Override
    public void onStateChanged(boolean screen) {
        // 屏幕变化回调（只打印日志）
        Logger.error("SCAN <SearchBle>  onScreen()" + "  screen:" + screen);
    }

    /**
     * Only logs; nothing here restarts scanning on unlock.
     */
    @Override
    public void onReady() {
        // 解锁回调（只打印日志）
        Logger.error("SCAN <SearchBle>  onUserPresent()");
    }

}
