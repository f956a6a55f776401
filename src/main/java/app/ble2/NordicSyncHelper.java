/*
 * Sends the watch a fixed run of commands. init stores a weak context and the phone settings and
 * asks for the version. syncDeviceData later pushes settings, time and screen info and then
 * requests data, some of it only when the watch info's feature flags allow.
 */
package app.ble2;

import android.content.Context;

import app.device.reply.BleCallback;
import app.util2.Logger;

import com.rd.rdnordic.bean.other.NordicPhoneSettingBean;

import nordic.command.NordicCommandSender;

import java.lang.ref.WeakReference;

public class NordicSyncHelper {
    public static volatile NordicSyncHelper instance;
    public NordicPhoneSettingBean phoneSetting;
    /**
     * Weak, so the helper does not keep the context alive; syncDeviceData does nothing once the
     * context has been collected.
     */
    public WeakReference<Context> contextRef;

    public NordicSyncHelper() {
    }

    public static NordicSyncHelper getInstance() {
        if (instance == null) {
            synchronized (NordicSyncHelper.class) {
                if (instance == null) {
                    instance = new NordicSyncHelper();
                }
            }
        }
        return instance;
    }

    /**
     * watchInfo is app.device.reply.BleCallback, a different type from the BleCallback that
     * BleHelper uses; only its is...Enabled flags are read.
     */
    public void syncDeviceData(BleCallback watchInfo) {
        // init must have run and a watch info must be given; otherwise the call returns without
        // sending anything.
        if (contextRef == null || phoneSetting == null || watchInfo == null) {
            return;
        }

        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        // Settings and the current time go out before any request. The watch info's feature flags
        // only gate the optional requests, and sendStateFifteen always goes last.
        NordicCommandSender.sendPhoneSettings(phoneSetting);
        // The time and screen info are derived from the context, which is why a live context is
        // required.
        NordicCommandSender.setCurrentTime(context);
        NordicCommandSender.sendScreenInfo(context);
        NordicCommandSender.requestLocation();
        NordicCommandSender.requestDeviceInfo();
        NordicCommandSender.requestSteps();
        NordicCommandSender.requestEcgStart();
        if (watchInfo.isFileListEnabled()) {
            NordicCommandSender.requestFileList();
        }
        NordicCommandSender.requestDialConfig();
        if (watchInfo.isBreatheEnabled()) {
            Logger.log("RDNordicSyncDataUtils->getBreatheSet");
            NordicCommandSender.requestHeartData();
            NordicCommandSender.requestSleepData();
        }
        if (watchInfo.isMenstrualEnabled()) {
            Logger.log("RDNordicSyncDataUtils->getMenstrualCycleReminder");
            NordicCommandSender.requestSportCheck();
        }
        if (watchInfo.isMedicineEnabled()) {
            Logger.log("RDNordicSyncDataUtils->getTakeMedicineReminder");
            NordicCommandSender.requestBloodPressure();
        }
        NordicCommandSender.requestHeartRate();
        if (watchInfo.isSpo2Enabled()) {
            NordicCommandSender.requestSpo2Test();
            NordicCommandSender.requestStressData();
        }
        if (watchInfo.isBloodOxygenEnabled()) {
            NordicCommandSender.requestBloodOxygen();
        }
        if (watchInfo.isSportInfoEnabled()) {
            NordicCommandSender.requestSportInfo();
        }
        Logger.log("RDNordicSyncDataUtils->getAllHistoryData");
        NordicCommandSender.sendStateFifteen();
    }

    public void init(Context context, NordicPhoneSettingBean settingBean) {
        this.contextRef = new WeakReference<>(context);
        this.phoneSetting = settingBean;
        // Only the version request goes out at init; the full sync waits for syncDeviceData.
        NordicCommandSender.requestVersion();
    }

}
