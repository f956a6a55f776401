/*
 * Presenter behind a FirmwareView that waits for a device to reappear during an update, forwards
 * device commands to BLE helpers and dispatchers, and fetches firmware, token and settings data
 * from DeviceRepository. connectDevice records the device to wait for and starts a ScanDelegate
 * scan. Each found device goes to onDeviceChanged, which stops the scan and asks the BLE service
 * to connect only while the view reports an update and the addresses match. Most network requests
 * check that the view is still attached before passing data to one of its show methods. The
 * remaining methods are single calls that pass the view's context and ChangesDeviceEvent on.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.rd.rdbluetooth.bean.AtitudePressureBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.chatgpt.BaiduAigcSignRes;
import com.rd.rdhttp.bean.http.chatgpt.BaiduChatGPTTokenReq;
import com.rd.rdhttp.bean.http.chatgpt.BaiduChatGPTTokenRes;
import com.rd.rdhttp.bean.http.device.WeatherNowRes;
import com.rd.rdhttp.bean.http.firmware.JLFirmwareReq;
import com.rd.rdhttp.bean.http.firmware.JLFirmwareRes;
import com.rd.rdhttp.bean.other.MetSettingData;

import app.ble.service.BleServiceLauncher;
import app.ble.service.DeviceEventDispatcher;
import app.ble2.BleHelper;
import app.device.view.FirmwareView;
import app.mvp.BasePresenter;
import callback.ResponseCallback;
import app.repository.DeviceRepository;
import app.util2.ByteUtils;
import app.util2.Logger;
import ble.callback.BleResultCallback;
import ble.search.ScanDelegate;
import nordic.command.NordicCommandSender;

import java.util.List;

public class DevicePresenter extends BasePresenter<FirmwareView, DevicePresenter> {
    /**
     * Device whose address onDeviceChanged waits for; set by connectDevice.
     */
    public BleBase device;

    /**
     * Created lazily by connectDevice and null until then, which cancelTimeout allows for.
     */
    public ScanDelegate scanDelegate;

    /**
     * Stops the running scan, if any; called on a match, on any result outside an update, and from
     * onDestroy.
     */
    public void cancelTimeout() {
        if (scanDelegate != null) {
            scanDelegate.stop();
        }
    }

    /**
     * Kept in a field so the same listener instance is handed to every scan start.
     */
    public final BleResultCallback deviceListener = this::onDeviceChanged;

    public DevicePresenter(FirmwareView view) {
        super(view);
    }

    public void connectDevice(BleBase base) {
        if (scanDelegate == null) {
            scanDelegate = new ScanDelegate();
        }
        device = base;
        // Stopping first ends any earlier scan, so only one scan feeds deviceListener.
        scanDelegate.stop();
        scanDelegate.start(deviceListener);
    }

    public final void onDeviceChanged(BleBase base) {
        // Outside an update, or with no target device, the first result simply ends the scan.
        if (view.isUpdating() && device != null) {
            // Only reconnect when the found device is the one being waited for
            if (!TextUtils.equals(device.getAddress(), base.getAddress())) {
                return;
            }
            cancelTimeout();
            // Hands the matched device to the BLE service to connect, after the scan has been
            // stopped.
            BleServiceLauncher.sendConnect(view.getContext2(), base);
        } else {
            cancelTimeout();
        }
    }


    @Override
    public void onDestroy() {
        cancelTimeout();
        // Stops the scan, then calls onUpdateStart on the view.
        view.onUpdateStart();
    }


    public void sendWeather(Context context, ChangesDeviceEvent bean, WeatherNowRes weatherNow) {

        // Forwards the event and weather data unchanged to DeviceEventDispatcher.
        DeviceEventDispatcher.sendWeather(context, bean, weatherNow);
    }


    public void requestJlFirmware(int pid, int vid, String version) {
        JLFirmwareReq params = new JLFirmwareReq();
        // The request's PidVid is the hex text of pid directly followed by the hex text of vid,
        // with no separator.
        String pid2 = ByteUtils.intToHex(pid);
        String vid2 = ByteUtils.intToHex(vid);
        StringBuffer sb = new StringBuffer();
        sb.append(pid2);
        sb.append(vid2);
        params.setPidVid(sb.toString());
        params.setVersion(version);
        Logger.info("getJLFirmware PidVid:" + sb + " versionName: " + version);
        DeviceRepository repository = new DeviceRepository();
        repository.getJlFirmware(params, new ResponseCallback<Response<JLFirmwareRes>>() {
            @Override
            public void onSuccess(Response<JLFirmwareRes> response) {
                Logger.info("getJLFirmware onResponse " + response.getMessage());
                if (isViewDetached()) {
                    return;
                }
                // The firmware is shown only when data is present and the code equals
                // ErrorCode.Ok; other responses are only logged above.
                if (response.getData() != null && response.getCode() == ErrorCode.Ok.getCode()) {
                    view.showFirmware(response.getData());
                }
            }

            @Override
            public void onFailure(FailBean failBean) {
                // Failures are only logged; the view is not told.
                Logger.info("getJLFirmware onFail " + failBean.getMessage());
            }
        });
    }

    public void requestAigcToken(String firmwareVersion, String mac) {
        BaiduChatGPTTokenReq params = new BaiduChatGPTTokenReq();
        params.setFirmwareVersion(firmwareVersion);
        params.setMac(mac);
        DeviceRepository repository = new DeviceRepository();
        repository.getAigcSign(params, new ResponseCallback<Response<BaiduAigcSignRes>>() {
            @Override
            public void onSuccess(Response<BaiduAigcSignRes> response) {
                if (isViewDetached()) {
                    return;
                }
                Logger.log("getAigcToken onResponse");
                // The sign and client id from the response are passed to the view's showError
                // method.
                view.showError(response.getData().getSign(),response.getData().getClientId());
            }

            @Override
            public void onFailure(FailBean failBean) {
                // The attached check comes first, so nothing is logged once the view is gone.
                if (isViewDetached()) {
                    return;
                }
                Logger.log("getAigcToken onFail:" + failBean.getMessage());
            }
        });
    }

    public void requestAsrToken(String firmwareVersion, String mac) {
        Logger.log("getAsrToken");
        BaiduChatGPTTokenReq params = new BaiduChatGPTTokenReq();
        params.setFirmwareVersion(firmwareVersion);
        params.setMac(mac);
        DeviceRepository repository = new DeviceRepository();
        repository.getBaiduChatGptToken(params, new ResponseCallback<Response<BaiduChatGPTTokenRes>>() {
            @Override
            public void onSuccess(Response<BaiduChatGPTTokenRes> response) {
                if (isViewDetached()) {
                    return;
                }
                Logger.log("getAsrToken onResponse");
                // The access token from the response goes to showVersion.
                view.showVersion(response.getData().getAccessToken());
            }

            @Override
            public void onFailure(FailBean failBean) {
                if (isViewDetached()) {
                    return;
                }
                Logger.log("getAsrToken onFail:" + failBean.getMessage());
            }
        });
    }

    public void requestChatGptToken(String firmwareVersion, String mac) {
        BaiduChatGPTTokenReq params = new BaiduChatGPTTokenReq();
        params.setFirmwareVersion(firmwareVersion);
        params.setMac(mac);
        DeviceRepository repository = new DeviceRepository();
        repository.getBaiduToken(params, new ResponseCallback<Response<BaiduChatGPTTokenRes>>() {
            @Override
            public void onSuccess(Response<BaiduChatGPTTokenRes> response) {
                if (isViewDetached()) {
                    return;
                }
                Logger.log("getChatGPTToken onResponse");
                // The access token and client id go to showUpdateInfo.
                view.showUpdateInfo(response.getData().getAccessToken(),response.getData().getClientId());

            }
            @Override
            public void onFailure(FailBean failBean) {
                if (isViewDetached()) {
                    return;
                }
                Logger.log("getChatGPTToken onFail:"+ failBean.getMessage());
            }
        });
    }


    public void requestMetSettings() {
        DeviceRepository repository = new DeviceRepository();
        // The settings list is passed to showSettings; failures are ignored.
        repository.getMetSettings(new ResponseCallback<Response<List<MetSettingData>>>() {
            @Override
            public void onSuccess(Response<List<MetSettingData>> response) {
                Log.i("111111","size is " + response.getData().size());
                view.showSettings(response.getData());
            }

            @Override
            public void onFailure(FailBean failBean) {
            }

        });
    }

    public boolean enableAltitudePush() {
        // Each of these three returns whatever DeviceEventDispatcher reports for the view's
        // current context and ChangesDeviceEvent.
        return DeviceEventDispatcher.enableAltitudePush(view.getContext2(), view.getChangesDeviceEvent());
    }

    public boolean disableAltitudePush() {
        return DeviceEventDispatcher.disableAltitudePush(view.getContext2(), view.getChangesDeviceEvent());
    }

    public boolean saveAltitudePressure(AtitudePressureBean lastAltitude) {
        return DeviceEventDispatcher.sendAltitudeSetting(view.getContext2(), view.getChangesDeviceEvent(), lastAltitude);
    }


    public void postChangesEvent(ChangesDeviceEvent data) {
        DeviceEventDispatcher.requestNordicCapability(data);
    }

    public void sendText(String deviceId) {
        NordicCommandSender.sendSingleText(deviceId);
    }

    public void updateDeviceState(ChangesDeviceEvent changes, boolean selected) {
        // The flag sent is the inverse of selected, so it is true when the item is not selected.
        DeviceEventDispatcher.sendMtkFlag(view.getContext2(), changes,(!selected));
    }

    public void setSyncEnabled(boolean selected, long delayMs) {
        // Passes the flag and the delay in milliseconds straight to the BleHelper singleton.
        BleHelper.getInstance().setSendDelay(selected, delayMs);
    }

    public void removeDevice() {
        // Sends only the weather-sync request to the BLE service.
        BleServiceLauncher.sendWeatherSync(view.getContext2());
    }

    public void resetDevice() {
        // Sends only the SMS-permission-change request to the BLE service.
        BleServiceLauncher.sendSmsPermissionChange(view.getContext2());
    }

    public void disconnectDevice() {
        // Sends only the dual-device reconnect request to the BLE service.
        BleServiceLauncher.sendDualDeviceReconnect(view.getContext2());
    }

    public void resetConnection() {
        // Clears the suspend flag before asking for auto-connect; the two requests go in this
        // order.
        BleServiceLauncher.sendSetSuspendRec(view.getContext2(), false);
        BleServiceLauncher.sendAutoConnect(view.getContext2());
    }
}
