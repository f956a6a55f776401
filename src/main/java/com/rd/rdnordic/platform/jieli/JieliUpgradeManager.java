/*
 * Runs firmware and watch-resource upgrades for the watch through one process-wide instance.
 * initUpgrade builds a UpgradeHandler and a JLOtaOp, registers btEventCallback and listens to
 * JieliWatchSystemManager. startOta runs only after two gates open: the library reports connection
 * status 1 (initialized) and the watch system reports success (watchSystemInited). Until then the
 * request is stored and replayed. The path chooses the route: .ufw or .buf goes straight to
 * firmware OTA. A .zip goes through extraction when mandatoryUpgrade is set, and through a
 * resource update otherwise; that update can chain into firmware OTA. Progress and results go to
 * the caller's OtaListener, and reconnect requests are scheduled on the handler.
 */
package com.rd.rdnordic.platform.jieli;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;
import com.jieli.jl_rcsp.interfaces.watch.OnUpdateResourceCallback;

import app.util2.FileUtils;
import app.util2.Logger;
import app.util2.ValueUtils;

import ble.callback2.OtaListener;

import bluetooth.manager.BluetoothHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

/**
 * 管理节里手表(Watch)固件的 OTA 升级。
 */
public class JieliUpgradeManager implements JieliWatchSystemManager.WatchSystemInitListener {

    /**
     * Message codes for UpgradeHandler; only MSG_RECONNECT is removed in release().
     */
    private static final int MSG_RECONNECT = 0x00;
    private static final int MSG_TRY_RECONNECT = 0x01;
    private static final int MSG_CONFIGURE_OTA = 0x02;

    public interface MandatoryUpdateListener {
        void onMandatoryUpdate(int pid, int vid, String message);
    }

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile JieliUpgradeManager instance;

    /**
     * Set true by btEventCallback on status 1 and cleared only by release().
     */
    public boolean initialized = false; //ota Init_END 连接
    /**
     * Covers both firmware OTA and resource updates; it is cleared on stop, cancel, error and
     * release.
     */
    public boolean upgrading = false;// 用于判断是正在节里手表 OTA
    public boolean watchSystemInited = false;
    /**
     * Set when startOta is blocked only by the watch system; onWatchSystemInit replays the start
     * when it sees this flag.
     */
    public boolean pendingStart = false;// watch未初始化，等待OTA;
    /**
     * Set by onMandatoryUpgrade and cleared by initUpgrade and release. It only decides how a .zip
     * is handled.
     */
    public boolean mandatoryUpgrade = false;

    public String firmwarePath;
    public OtaListener userCallback;
    public Context appContext;
    public JieliWatchOp watchResourceUpdater;
    public JLOtaOp otaOp;
    public UpgradeHandler handler;
    public MandatoryUpdateListener mandatoryListener;

    public final BtEventCallback btEventCallback = new BtEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            Logger.trace("JLUpgradeManager-onConnection- address = " + (device != null ? device.getAddress() : "") + "  status = " + status);

            // Status 1 opens the initialized gate, and a start stored earlier is retried here.
            // startOta keeps firmwarePath and userCallback even when it returns early.
            // firmwarePath is cleared only when a run stops, so after an error or cancel the next
            // status-1 event starts the same path again.
            if (status == 1) {
                initialized = true; //ota_init_end
                if (!TextUtils.isEmpty(firmwarePath) && userCallback != null && !upgrading) {
                    startOta(firmwarePath, userCallback);
                }
                // The mandatory-update query is skipped while the library is running an OTA.
                if (otaOp.isOTA()) {
                    return;
                }
                otaOp.queryMandatoryUpdate(new IActionCallback<TargetInfoResponse>() {
                    @Override
                    public void onSuccess(TargetInfoResponse message) {
                        int versionCode = message.getVersionCode();
                        String versionName = message.getVersionName();
                        int uid = message.getUid();
                        int pid = message.getPid();
                        int vid = message.getVid();
                        Logger.debug("queryMandatoryUpdate versionCode:" + versionCode + " versionName:" + versionName
                                + " uid:" + uid + " pid:" + pid + " vid:" + vid);
                        if (mandatoryListener != null) {
                            // Only pid and vid are passed on, with an empty message; the version
                            // fields are logged.
                            mandatoryListener.onMandatoryUpdate(pid, vid, "");
                        }
                    }

                    @Override
                    public void onError(BaseError error) {
                        // Only an error whose code and sub-code are both 0 leads to the library's
                        // current device info being logged; nothing is reported to listeners
                        // either way.
                        if (error.getCode() == 0 && error.getSubCode() == 0) {
                            TargetInfoResponse currentInfo = otaOp.getDeviceInfo();
                            int versionCode = currentInfo.getVersionCode();
                            String versionName = currentInfo.getVersionName();
                            int uid = currentInfo.getUid();
                            int pid = currentInfo.getPid();
                            int vid = currentInfo.getVid();
                            Logger.debug("queryMandatoryUpdate versionCode:" + versionCode + " versionName:" + versionName
                                    + " uid:" + uid + " pid:" + pid + " vid:" + vid);
                        }
                    }
                });
            }
        }
    };


    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * creates it. The manager is reached through a WeakReference, and messages are dropped once
     * that reference is cleared.
     */
    public class UpgradeHandler extends Handler {
        public WeakReference<JieliUpgradeManager> manager;

        public UpgradeHandler(JieliUpgradeManager mgr) {
            manager = new WeakReference<>(mgr);
        }

        @Override
        public void handleMessage(Message msg) {
            JieliUpgradeManager mgr = manager.get();
            if (mgr == null) {
                return;
            }
            switch (msg.what) {
                case MSG_RECONNECT:
                    mgr.connectBluetoothDevice((String) msg.obj);
                    break;
                case MSG_TRY_RECONNECT:
                    if (otaOp == null) {
                        break;
                    }
                    // A try-reconnect message is dropped if the library already has a connected
                    // device; only a missing device leads to a connect call.
                    BluetoothDevice device = otaOp.getConnectedDevice();
                    if (device != null) {
                        break;
                    }

                    mgr.connectBluetoothDevice((String) msg.obj);
                    break;
                case MSG_CONFIGURE_OTA:
                    // Delayed 1 s by initUpgrade. If release() has run first, configureOta finds
                    // otaOp null and does nothing.
                    mgr.configureOta();
                    break;
                default:
                    break;
            }
        }
    }

    public static JieliUpgradeManager getInstance() {
        // The first check avoids locking once the instance exists; the second check, inside the
        // lock, stops two threads from each creating one.
        if (instance == null) {
            synchronized (JieliUpgradeManager.class) {
                if (instance == null) {
                    instance = new JieliUpgradeManager();
                }
            }
        }
        return instance;
    }

    // ========================================================================

    public void initUpgrade(Context context) {
        this.appContext = context.getApplicationContext();
        // Handler and JLOtaOp are created only once, so repeated calls do not register
        // btEventCallback twice or queue a second configure message.
        if (handler == null) {
            handler = new UpgradeHandler(this);
        }
        if (otaOp == null) {
            otaOp = new JLOtaOp(context.getApplicationContext());
            otaOp.registerBluetoothCallback(btEventCallback);
            // One second later the handler calls configureOta, which reports an already connected
            // device to the library and pushes its MTU.
            handler.sendEmptyMessageDelayed(MSG_CONFIGURE_OTA, 1000L);
        }
        Logger.debug("JLUpgradeManager  initUpgrade");

        mandatoryUpgrade = false;
        this.watchResourceUpdater = JieliWatchSystemManager.getInstance().getWatchOp();

        // If the watch system manager has no watch op yet, it is initialised here with a null
        // second argument and the op is read again.
        if (watchResourceUpdater == null) {
            JieliWatchSystemManager.getInstance().init(context, null);
            watchResourceUpdater = JieliWatchSystemManager.getInstance().getWatchOp();
        }
        JieliWatchSystemManager.getInstance().setOnWatchSystemInitListener(this);
    }

    //==================================================================================


    public final void configureOta() {
        if (otaOp != null) {
            otaOp.configureOTA();
        }
    }

    public void setMandatoryListener(MandatoryUpdateListener mandatoryListener) {
        this.mandatoryListener = mandatoryListener;
    }

    /**
     * Stores the path and listener before any gate check, so a start refused for being
     * uninitialised is retried by btEventCallback. A start deferred for the watch system is
     * retried by onWatchSystemInit. The extension checks are case-sensitive: "fw.UFW" matches no
     * branch and is only logged, and the listener is not told.
     */
    public void startOta(String firmwarePath, OtaListener listener) {
        this.firmwarePath = firmwarePath;
        userCallback = listener;
        pendingStart = false;

        if (!initialized) {
            Logger.e("JLUpgradeManager startOTA() Error! Please wait for the ota lib to initialize.");
            return;
        }
        // 先判断手表系统是否初始化完成
        if (!watchSystemInited) {
            Logger.debug("JLUpgradeManager Watch System not init");
            pendingStart = true;
            return;
        }
        // A second start while the library reports an OTA running is logged and ignored; the
        // stored path and listener have already been replaced.
        if (isOtaInProgress()) {
            Logger.e("JLUpgradeManager startOTA() 固件升级中！");
            return;
        }
        if (firmwarePath.endsWith(".ufw") || firmwarePath.endsWith(".buf")) {
            Logger.debug("JLUpgradeManager otaFirmware");
            startFirmwareOta(firmwarePath);
        } else if (firmwarePath.endsWith(".zip")) {
            // Example: with mandatoryUpgrade set, "pkg.zip" is opened, its first .ufw entry (or
            // else its first entry) is copied to the fixed firmware file, and that file is
            // upgraded as firmware. Without the flag, the whole zip goes to updateWatchResource.
            if (mandatoryUpgrade) { //使用OTA升级资源
                try {
                    String firmwareFileName = getFirmwareFile().getAbsolutePath();
                    ZipFile zipFile = new ZipFile(firmwarePath);
                    List<FileHeader> fileHeaders = zipFile.getFileHeaders();
                    // An empty archive is reported to the listener as error -1; findUfwHeader must
                    // not get an empty list.
                    if (fileHeaders.isEmpty()) {
                        Logger.e("JLUpgradeManager Error! zip null！");
                        if (listener != null)
                            listener.onError(-1, "zip文件为空");
                        return;
                    }
                    FileHeader ufwHeader = findUfwHeader(fileHeaders);

                    FileUtils.copyStream(zipFile.getInputStream(ufwHeader),
                            new FileOutputStream(firmwareFileName));

                    Logger.debug("JLUpgradeManager mandatoryUpgrade otaFirmware");
                    startFirmwareOta(firmwareFileName);
                } catch (IOException e) {
                    // Extraction failure is reported to the listener.
                    e.printStackTrace();
                    if (listener != null)
                        listener.onError(-1, e.getMessage());
                }
            } else {
                Logger.debug("JLUpgradeManager otaResource");
                updateWatchResource(firmwarePath);
            }
        } else {
            Logger.e("JLUpgradeManager startOTA() Ota File is error.");
        }
    }

    // ========================================================================

    @Override
    public void onMandatoryUpgrade() {
        // Affects only later .zip starts; a start already running is not changed.
        mandatoryUpgrade = true;
    }

    @Override
    public void onWatchSystemInit(boolean success) {
        // A false result is stored as well; pendingStart stays set, so a later successful init
        // still replays the deferred start.
        watchSystemInited = success;
        if (initialized && watchSystemInited && pendingStart) {
            Logger.i("JLUpgradeManager  onWatchSystemInit  finished:" + success);
            pendingStart = false;
            startOta(firmwarePath, userCallback);
        }
    }

    public final void connectBluetoothDevice(String macAddress) {
        // The address is turned into a device through BluetoothHelper.
        // JLOtaOp.connectBluetoothDevice then only turns off auto-reconnect when its helper is not
        // already connected to that address.
        BluetoothDevice device = BluetoothHelper.getInstance().getRemoteDevice2(macAddress);
        otaOp.connectBluetoothDevice(device);
    }

    /**
     * Always returns the same path in the firmware directory: it creates the directory if needed
     * and deletes any file from an earlier run, so the extract starts from an empty file.
     */
    public final File getFirmwareFile() {
        File dir = FileUtils.getFirmwareDir(appContext);
        File firmwareFile = new File(dir, "jieli_firmware.ufw");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (firmwareFile.exists()) {
            firmwareFile.delete();
        }
        return firmwareFile;
    }


    /**
     * Returns the first entry whose name ends in ".ufw", or otherwise the first entry. Example:
     * [res.bin, main.ufw] gives main.ufw, and [res.bin] gives res.bin. An empty list throws from
     * get(0).
     */
    public final FileHeader findUfwHeader(List<FileHeader> headers) {
        FileHeader target = null;
        for (FileHeader fileHeader : headers) {
            if (fileHeader.getFileName() != null && fileHeader.getFileName().endsWith(".ufw")) {
                target = fileHeader;
                break;
            }
        }
        if (target == null) {
            target = headers.get(0);
        }
        return target;
    }

    /**
     * ota 是否正在执行
     */
    public final boolean isOtaInProgress() {
        // Reports the library's own OTA state, which is false before initUpgrade or after release.
        // isUpgrading instead reports the manager's flag, which also covers resource updates.
        if (otaOp == null) {
            return false;
        }
        return otaOp.isOTA();
    }

    /**
     * ota 是否正在执行
     */
    public boolean isUpgrading() {
        return upgrading;
    }

    /**
     * 开始执行ota
     *
     * @param firmwarePath 固件路径
     */
    public final void startFirmwareOta(String firmwarePath) {
        // The path is stored in the library's options because startOTA reads it from there.
        // JLOtaOp's forwarding callback deletes the file at that path when the run stops.
        this.upgrading = true;
        otaOp.getBluetoothOption().setFirmwareFilePath(firmwarePath);
        otaOp.startOTA(new IUpgradeCallback() {
            @Override
            public void onStartOTA() {
                Logger.debug("JLUpgradeManager onStartOTA");
                // Each callback reads userCallback when the event happens, so events after
                // release() nulls it are not delivered.
                OtaListener cb = userCallback;
                if (cb != null) {
                    cb.onStartOTA();
                }
            }

            @Override
            public void onProgress(int type, float progress) {
                OtaListener cb = userCallback;
                if (cb != null) {
                    cb.onProgressRate(type, progress);
                }
            }

            @Override
            public void onStopOTA() {
                Logger.debug("JLUpgradeManager onStopOTA");
                upgrading = false;
                // Clearing the path stops btEventCallback from restarting this firmware on the
                // next status-1 event.
                JieliUpgradeManager.this.firmwarePath = null;
                OtaListener cb = userCallback;
                if (cb != null) {
                    cb.onFinish();
                }

                // Any queued try-reconnect is dropped once the run has ended; stop, cancel and
                // error all do this.
                if (handler != null && handler.hasMessages(MSG_TRY_RECONNECT)) {
                    handler.removeMessages(MSG_TRY_RECONNECT);
                }
            }

            @Override
            public void onCancelOTA() {
                upgrading = false;
                Logger.debug("JLUpgradeManager onCancelOTA");
                OtaListener cb = userCallback;
                if (cb != null) {
                    cb.onError(-1, "OTA升级被取消");
                }

                if (handler != null && handler.hasMessages(MSG_TRY_RECONNECT)) {
                    handler.removeMessages(MSG_TRY_RECONNECT);
                }
            }

            @Override
            public void onError(BaseError error) {
                // Unlike onStopOTA, firmwarePath is kept here; btEventCallback can start it again
                // on a later status-1 event.
                upgrading = false;
                Logger.e("JLUpgradeManager baseError:" + error.toString());
                OtaListener cb = userCallback;
                if (cb != null) {
                    cb.onError(error.getCode(), error.getMessage());
                }

                if (handler != null && handler.hasMessages(MSG_TRY_RECONNECT)) {
                    handler.removeMessages(MSG_TRY_RECONNECT);
                }
            }

            /**
             * @param address 目标设备的mac地址
             */
            @Override
            public void onNeedReconnect(String address, boolean useNewReconnectWay) {
                Logger.debug("JLUpgradeManager  onNeedReconnect()   isRec:" + useNewReconnectWay + "  address:" + address);
                // Reconnects only when the library asks for it (useNewReconnectWay true). The
                // address used is the library's address passed through ValueUtils.incrementMac,
                // and the attempt runs after 2 seconds.
                if (otaOp != null && useNewReconnectWay) {
                    String addMac = ValueUtils.incrementMac(address);

                    Logger.debug("JLUpgradeManager  onNeedReconnect()  addMac:" + addMac);
                    // The handler is recreated if it is missing, so a reconnect can still be
                    // scheduled.
                    if (handler == null) {
                        handler = new UpgradeHandler(JieliUpgradeManager.this);
                    }
                    Message message = new Message();
                    message.what = MSG_RECONNECT;
                    message.obj = addMac;
                    handler.sendMessageDelayed(message, 2_000);
                } else {
                    Logger.e("JLUpgradeManager  onNeedReconnect()   jlOtaOp == null ");
                }
            }
        });
    }

    /**
     * 更新手表资源文件
     *
     * @param firmwarePath 固件路径
     */
    public final void updateWatchResource(String firmwarePath) {
        // Set before the update begins and kept true when onStop chains into startFirmwareOta. It
        // is cleared only when a step ends without another step following.
        upgrading = true;
        watchResourceUpdater.updateWatchResource(firmwarePath, new OnUpdateResourceCallback() {
            @Override
            public void onStart(String filePath, int opCode) {
                Logger.debug("JLUpgradeManager updateWatchResource onStart");
                OtaListener cb = userCallback;
                if (cb != null) {
                    cb.onPrepared(filePath, opCode);
                }
            }

            @Override
            public void onStop(String resultFilePath) {
                // A non-null result path means the resource step produced a firmware file; the run
                // continues as a firmware OTA, and the listener's onFinish comes later from that
                // OTA.
                if (resultFilePath != null) {
                    // 使用资源升级结束后，再使用OTA升级
                    startFirmwareOta(resultFilePath);
                } else {
                    upgrading = false;
                    JieliUpgradeManager.this.firmwarePath = null;
                    OtaListener onUpdateResourceCallback = userCallback;
                    if (onUpdateResourceCallback != null) {
                        onUpdateResourceCallback.onFinish();
                    }

                    if (handler != null && handler.hasMessages(MSG_TRY_RECONNECT)) {
                        handler.removeMessages(MSG_TRY_RECONNECT);
                    }
                }
            }

            @Override
            public void onProgress(int progressType, String message, float progress) {
                OtaListener cb = userCallback;
                if (cb != null) {
                    cb.onProgress(progressType, message, progress);
                }
            }

            @Override
            public void onError(int code, String message) {
                Logger.e("JLUpgradeManager code:" + code + " message:" + message);
                // As in the firmware error path, firmwarePath is left set, and queued
                // try-reconnect messages are not removed.
                upgrading = false;

                OtaListener cb = userCallback;
                if (cb != null) {
                    cb.onError(code, message);
                }
            }
        });
    }

    public void release() {
        // Clears every gate, so a later startOta fails the initialized check until initUpgrade and
        // a new status-1 event. firmwarePath, pendingStart and the handler keep their values.
        upgrading = false;
        watchSystemInited = false;
        mandatoryUpgrade = false;
        initialized = false;

        if (handler != null) {
            handler.removeMessages(MSG_RECONNECT);
        }
        if (otaOp != null) {
            // A running OTA is cancelled before the callback is unregistered. otaOp is then set to
            // null so the next initUpgrade builds a new JLOtaOp and registers again.
            if (otaOp.isOTA()) {
                otaOp.cancelOTA();
            }
            otaOp.unregisterBluetoothCallback(btEventCallback);
            otaOp.release();
            otaOp = null;
        }
        JieliWatchSystemManager.getInstance().removeOnWatchSystemInitListener(this);
        userCallback = null;
    }
}
