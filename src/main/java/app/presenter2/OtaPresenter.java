/*
 * Drives a firmware upgrade through JieliUpgradeManager. startFromIntent validates the device
 * state and version extras and reports them with onVersionInfo. startOta sets up the upgrade
 * manager and downloads the file at downloadPath into the firmware directory, and
 * onDownloadSuccess then starts the upgrade from firmwarePath. OtaProgressListener turns upgrade
 * events into Messages posted to the inherited taskHelper, and handleMessage maps each code onto a
 * view callback. onDeviceChanged either starts the upgrade or writes the new version bytes, so
 * startFromIntent must already have set newFirmware.
 */
package app.presenter2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdnordic.platform.jieli.JieliUpgradeManager;

import java.io.File;
import java.lang.ref.WeakReference;

import app.ble.service.BleServiceLauncher;
import app.ble2.BleHelper;
import app.ble4.WeakHandler;
import ble.callback2.OtaListener;
import app.data.AppPrefs;
import app.dfu.UuidFilter;
import firmware.FirmwareVersionBean;
import firmware.FirmwareVersionParser;
import app.mvp.DialDownloadPresenter;
import app.util2.FileUtils;
import app.util2.Logger;
import app.util2.ValueUtils;
import app.view.OtaCallback;
import nordic.command.NordicCommandSender;

public class OtaPresenter extends DialDownloadPresenter<OtaCallback, OtaPresenter> {
    /**
     * Set by startFromIntent from FM_DOWNLOAD_PATH; its suffix decides the saved file's extension.
     */
    public String downloadPath = "";
    /**
     * Absolute path of the download target. It is set in prepareFirmwareFile before the download
     * begins and read by startFirmwareOta.
     */
    public String firmwarePath = "";
    public JieliUpgradeManager jlManager;
    /**
     * Parsed from NEW_FIRMWARE_VER_KEY; onDeviceChanged passes it to writeVersion.
     */
    public FirmwareVersionBean newFirmware;
    
    public OtaPresenter(OtaCallback view) {
        super(view);
    }
    
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        
        int what = message.what;
        Bundle data = message.getData();
        // Missing keys read as 0, so codes that carry fewer values still parse.
        int value1 = data.getInt("value1");
        int value2 = data.getInt("value2");
        int value3 = data.getInt("value3");
        
        // The codes come from OtaProgressListener: 0 from onPrepared, 1 from onStartOTA, 2 from
        // onProgress, 3 from onProgressRate, 4 from onError and 5 from onFinish.
        if (what == 0) {
            view.onOtaReady();
        } else if (what == 1) {
            view.onStartOTA();
        } else if (what == 2) {
            view.onOtaProgress(value1, value2, value3);
        } else if (what == 3) {
            view.onOtaResult(value1, value2);
        } else if (what == 5) {
            view.onOtaStart();
        } else if (what == 4) {
            // An upgrade error lands here, the same callback onDownloadSuccess uses when the
            // upgrade cannot start.
            view.onFirmwareInfo();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (jlManager != null) {
            // The manager is released before the field is nulled, so a later initJieliOta fetches
            // and initialises the instance again.
            jlManager.release();
            jlManager = null;
        }
        // Undoes the sendSetSuspendRec(true) sent by initJieliOta.
        BleServiceLauncher.sendSetSuspendRec(view.getContext2(), false);
    }
    
    public final void initJieliOta() {
        initHelper(this);
        BleServiceLauncher.sendSetSuspendRec(view.getContext2(), true);
        // The shared instance is initialised once per presenter; repeated startOta calls reuse it.
        if (jlManager == null) {
            jlManager = JieliUpgradeManager.getInstance();
            jlManager.initUpgrade(view.getContext2());
        }
    }
    
    public void startFromIntent(Intent intent) {
        ChangesDeviceEvent deviceEvent = view.getChangesDeviceEvent();
        if (deviceEvent == null) {
            Logger.error("OTA_JL Error,deviceEvent == null");
            view.onOtaStop();
            return;
        }
        
        // Each failed check below logs, calls onOtaStop and returns, so later steps never run.
        if (!deviceEvent.getBleStatus().isAuthenticated()) {
            Logger.error("OTA_JL Error,bleBase is not authenticated");
            view.onOtaStop();
            return;
        }
        
        String newInfo = intent.getStringExtra("NEW_FIRMWARE_VER_KEY");
        String oldInfo = intent.getStringExtra("OLD_FIRMWARE_VER_KEY");
        // Both extras must be non-empty; otherwise the else branch stops the upgrade.
        if (!TextUtils.isEmpty(newInfo) && !TextUtils.isEmpty(oldInfo)) {
            newFirmware = FirmwareVersionParser.parse(newInfo);
            FirmwareVersionBean oldFirmware = FirmwareVersionParser.parse(oldInfo);
            
            // Stored before the checks below, so the field holds this path even when validation
            // then fails.
            downloadPath = intent.getStringExtra("FM_DOWNLOAD_PATH");
            Logger.info("OTA_JL downloadUrl " + downloadPath);
            if (newFirmware == null) {
                Logger.error("OTA_JL Error,newBean == null");
                view.onOtaStop();
                return;
            }
            
            // A missing old version is tolerated only when the device reports
            // isJieLiOtaInterruptDevice.
            if (oldFirmware == null && !deviceEvent.getBleBase().isJieLiOtaInterruptDevice()) {
                Logger.error("OTA_JL Error,oldBean == null");
                view.onOtaStop();
                return;
            }
            
            if (ValueUtils.isEmptyString(downloadPath)) {
                Logger.error("OTA_JL Error,downloadPath isEmpty!");
                view.onOtaStop();
                return;
            }
            
            view.onVersionInfo(newFirmware, oldFirmware);
        } else {
            Logger.error("OTA_JL Error,newInfo == null || oldInfo==null");
            view.onOtaStop();
        }
    }
    
    public final void writeVersion(FirmwareVersionBean newFirmware) {
        BleHelper.getInstance().setUuids(UuidFilter.UUID_ONE, UuidFilter.UUID_TWO);
        // newFirmware must be non-null here; onDeviceChanged passes the field set by
        // startFromIntent.
        NordicCommandSender.setTimeOfDay(newFirmware.getVersionBytes());
    }
    
    public void prepareFirmwareFile() {
        // Only .zip and .uwf are accepted. A path ending in "fw.uwf" yields ".uwf" and a target
        // named jl_firmware.uwf; any other ending yields "" and stops the upgrade.
        String firmwareVersion = downloadPath.endsWith(".zip") ? ".zip" : (downloadPath.endsWith(".uwf") ? ".uwf" : "");
        if (ValueUtils.isEmptyString(firmwareVersion)) {
            Logger.error("OTA_JL Error,下载的文件类型错误！");
            view.onOtaStop();
        } else {
            File firmwareFile = getFirmwareFile(firmwareVersion);
            // Recorded before downloading so startFirmwareOta can find the file once
            // onDownloadSuccess fires.
            firmwarePath = firmwareFile.getAbsolutePath();
            downloadFile(downloadPath, firmwareFile.getParent(), firmwareFile.getName());
        }
    }
    
    public void onDownloadSuccess() {
        if (view == null) {
            Logger.error("OTA_JL downloadSuccess, baseView == null！");
        } else {
            // False means the path, file or manager was not usable, and the view is told through
            // onFirmwareInfo.
            if (!startFirmwareOta()) {
                view.onFirmwareInfo();
            }
        }
    }
    
    public final boolean startFirmwareOta() {
        // The checks run in order: path set, file exists, manager initialised, regular file. The
        // first failure returns false.
        if (ValueUtils.isEmptyString(firmwarePath)) {
            Logger.error("OTA_JL startOta(), firmwarePath isEmpty!");
            return false;
        } else {
            File firmwareFile = new File(firmwarePath);
            if (!firmwareFile.exists()) {
                Logger.error("OTA_JL startOta(), firmwarePath !exists.");
                return false;
            } else if (jlManager == null) {
                Logger.info("OTA_JL startOta(), jlManager == null");
                return false;
            } else if (!firmwareFile.isFile()) {
                Logger.info("OTA_JL startOta(), 文件类型错误！");
                return false;
            } else {
                // An upgrade already in progress is left alone but still counts as started, so
                // true is returned.
                if (!jlManager.isUpgrading()) {
                    // Each start gets a fresh listener, so its throttling state begins at -1.
                    jlManager.startOta(firmwarePath, new OtaProgressListener(this));
                } else {
                    Logger.info("OTA_JL startOta(), 固件升级中...");
                }
                return true;
            }
        }
    }
    
    public final File getFirmwareFile(String type) {
        String fileName = "jl_firmware" + type;
        File saveDir = FileUtils.getFirmwareDir(view.getContext2());
        File targetFile = new File(saveDir, fileName);
        
        if (!saveDir.exists()) {
            // mkdirs also creates any missing parent directories.
            saveDir.mkdirs();
        }
        
        if (targetFile.exists()) {
            // A file left from an earlier run is removed, so the returned File does not exist yet
            // and the download writes a fresh copy.
            targetFile.delete();
        }
        
        return targetFile;
    }
    
    private static WeakHandler getMessenger(OtaPresenter presenter) {
        // Returns the inherited taskHelper that sendToHandler posts to.
        return presenter.taskHelper;
    }
    
    public void startOta() {
        // The manager is set up before the download, so it is ready when onDownloadSuccess starts
        // the upgrade.
        initJieliOta();
        prepareFirmwareFile();
    }
    
    public void onDeviceChanged(ChangesDeviceEvent event) {
        // Either flag leads to a fresh download and upgrade; otherwise only the version bytes are
        // written.
        if (event.getBleBase().isJieLiOtaInterruptDevice() || AppPrefs.getInstance().isJLFirmwareUpdating()) {
            startOta();
        } else {
            writeVersion(newFirmware);
        }
    }
    
    public static class OtaProgressListener implements OtaListener {
        /**
         * Weak, so a long-running upgrade does not keep a destroyed presenter reachable.
         */
        public final WeakReference<OtaPresenter> presenterRef;
        /**
         * Last whole percent forwarded, shared by onProgress and onProgressRate; -1 makes sure the
         * first 0 is sent.
         */
        public int lastPercent = -1;
        /**
         * The type from onPrepared, sent as value1 of every progress message.
         */
        public int progress = 0;
        
        public OtaProgressListener(OtaPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }
        
        @Override
        public void onPrepared(String filename, int type) {
            lastPercent = -1;
            progress = type;
            sendToHandler(0, 0, 0, 0);
        }
        
        @Override
        public void onError(int status, String info) {
            sendToHandler(4, 0, 0, 0);
        }
        
        @Override
        public void onProgress(int type, String text, float percent) {
            int intPercent = (int) percent;
            // Throttles to whole-percent changes. For example, 12.3 and then 12.9 both truncate to
            // 12, so only the first is sent; 13.0 is sent next.
            if (intPercent != lastPercent) {
                sendToHandler(2, progress, type, intPercent);
                lastPercent = intPercent;
            }
        }
        
        @Override
        public void onProgressRate(int status, float percent) {
            int intPercent = (int) percent;
            if (intPercent != lastPercent) {
                // Status and percent go out as value1 and value2, matching onOtaResult's two
                // arguments.
                sendToHandler(3, status, intPercent, 0);
                lastPercent = intPercent;
            }
        }
        
        @Override
        public void onFinish() {
            sendToHandler(5, 0, 0, 0);
        }
        
        @Override
        public void onStartOTA() {
            lastPercent = -1;
            sendToHandler(1, 0, 0, 0);
        }
        
        public final void sendToHandler(int what, int value1, int value2, int value3) {
            OtaPresenter presenter = presenterRef.get();
            // Once the presenter has been collected, events are dropped.
            if (presenter != null) {
                Message message = new Message();
                message.what = what;
                Bundle bundle = new Bundle();
                // These keys must match those read in handleMessage.
                bundle.putInt("value1", value1);
                bundle.putInt("value2", value2);
                bundle.putInt("value3", value3);
                message.setData(bundle);
                getMessenger(presenter).sendMessage(message);
            }
        }
    }
}
