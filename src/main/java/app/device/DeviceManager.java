/*
 * Caches the device and battery events from RDApplication through refresh, which the battery
 * checks and startUpgrade call before reading them; checkFirmware also stores the event it is
 * given. checkFirmware answers only through FirmwareItem events posted with EventUtils.
 * startUpgrade launches the upgrade screen with the old and new versions, the force flag and the
 * download path as extras.
 */
package app.device;

import android.content.Context;
import android.content.Intent;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.BatteryEvent;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.firmware.FirmwareUpdateReq;
import com.rd.rdhttp.bean.http.firmware.FirmwareUpdateRes;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.ui.firmware.JLFirmwareUpdateActivity;
import com.rd.tengfei.ui.firmware.RuFirmwareUpdateActivity;

import app.event.FirmwareItem;
import app.repository.DeviceRepository;
import callback.ResponseCallback;
import firmware.FirmwareVersionBean;
import firmware.FirmwareVersionParser;

/**
 * The bound watch's battery and firmware as the device screens ask for them: battery thresholds,
 * the server's firmware check (FirmwareItem 0 with the newer firmware, 1 when there is none) and
 * the start of an upgrade screen for the watch's platform (4 Jieli, 3 and 5 Realtek).
 */
public class DeviceManager {
    /**
     * Volatile for the double-checked creation in getInstance.
     */
    private static volatile DeviceManager instance;
    private ChangesDeviceEvent deviceEvent;
    private BatteryEvent batteryEvent;

    public static DeviceManager getInstance() {
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new DeviceManager();
                }
            }
        }
        return instance;
    }

    public void refresh() {
        RDApplication app = RDApplication.getInstance();
        // With no application instance the cached events stay as they were.
        if (app != null) {
            deviceEvent = app.getChangesDeviceEvent();
            batteryEvent = app.getBatteryEvent();
        }
    }

    /** False while no battery level is known. */
    public boolean isBatteryBelow(int level) {
        refresh();
        // For example, battery 15 with level 20 gives true, and 20 with 20 gives false.
        return batteryEvent != null && batteryEvent.getBattery() < level;
    }

    public boolean isLowPower(int level) {
        // Same test under another name, as is isBatteryLow.
        return isBatteryBelow(level);
    }

    public boolean isBatteryLow(int level) {
        return isBatteryBelow(level);
    }

    public void checkFirmware(ChangesDeviceEvent event) {
        // Only an authenticated connection with device info is checked; otherwise no FirmwareItem
        // is posted.
        if (event == null || event.getBleBase() == null || event.getBleStatus() == null || !event.getBleStatus().isAuthenticated()) {
            return;
        }
        deviceEvent = event;
        FirmwareVersionBean current = FirmwareVersionParser.parse(event.getBleBase().getFirmwareVersionInfo());
        // A watch version that does not parse also ends with no request and no event.
        if (current == null) {
            return;
        }
        FirmwareUpdateReq req = new FirmwareUpdateReq();
        req.setVersion(current.getFirmwareVersionInfo());
        req.setWareSoft(event.getBleBase().getFirmwarePlatform());
        new DeviceRepository().updateFirmware(req, new ResponseCallback<Response<FirmwareUpdateRes>>() {
            @Override
            public void onSuccess(Response<FirmwareUpdateRes> data) {
                // A null reply or a non-Ok code counts as no update.
                FirmwareUpdateRes res = data == null || data.getCode() != ErrorCode.Ok.getCode() ? null : data.getData();
                // Only a server version that isNewer judges newer than the watch's gives item 0
                // with the firmware; every other case gives 1.
                boolean newer = res != null && FirmwareVersionParser.isNewer(FirmwareVersionParser.parse(res.getVersion()), current);
                EventUtils.post(new FirmwareItem(newer ? 0 : 1, newer ? res : null));
            }

            @Override
            public void onFailure(FailBean failBean) {
                // A failed request is reported as no update available.
                EventUtils.post(new FirmwareItem(1, null));
            }
        });
    }

    public void startUpgrade(FirmwareUpdateRes firmware, boolean isForce) {
        // When the application is present, this replaces the event stored by checkFirmware with
        // the application's current one.
        refresh();
        RDApplication app = RDApplication.getInstance();
        // Missing firmware, application or device info does nothing.
        if (firmware == null || app == null || deviceEvent == null || deviceEvent.getBleBase() == null) {
            return;
        }
        BleBase bleBase = deviceEvent.getBleBase();
        Class<?> screen;
        switch (bleBase.getFirmwarePlatform()) {
            case 4:
                screen = JLFirmwareUpdateActivity.class;
                break;
            case 3:
            case 5:
                screen = RuFirmwareUpdateActivity.class;
                break;
            default:
                // Any other platform starts no screen.
                return;
        }
        Context context = app;
        Intent intent = new Intent(context, screen);
        // Needed because the activity is started from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("OLD_FIRMWARE_VER_KEY", bleBase.getFirmwareVersionInfo());
        intent.putExtra("NEW_FIRMWARE_VER_KEY", firmware.getVersion());
        intent.putExtra("FORCE_UPGRADE", isForce);
        intent.putExtra("FM_DOWNLOAD_PATH", firmware.getFilePath());
        context.startActivity(intent);
    }
}
