package watchpresenter;

import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.garvebex.CustomDialDataReq;
import com.rd.rdhttp.bean.http.garvebex.CustomDialDataRes;
import com.rd.rdpresenter.bean.WatchPushData;

import java.util.Locale;

import app.data.AppPrefs;
import app.dial.CustomDialView;
import app.language.LanguageUtils;
import app.mvp.BasePushDialPresenter;
import app.repository.GarveBexRepository;
import callback.ResponseCallback;
import firmware.FirmwareVersionBean;
import firmware.FirmwareVersionParser;

/**
 * The custom photo dial: loads the watch's default custom dial (/api/dial/auth/getDefaultDial;
 * a failed load is shown as a dial without data, which offers a retry) and pushes the user's
 * face through the platform's push path.
 */
public class CustomWatchPresenter extends BasePushDialPresenter<CustomDialView, CustomWatchPresenter> {

    public CustomWatchPresenter(CustomDialView view) {
        super(view);
    }

    public void startUpdate() {
        if (isViewDetached()) {
            return;
        }
        CustomDialDataReq req = new CustomDialDataReq();
        GarveBexBean garveBexBean = AppPrefs.getInstance().getGarveBex();
        if (garveBexBean != null) {
            req.setScreenSize(String.format(Locale.ENGLISH, "%d*%d", garveBexBean.getWidth(), garveBexBean.getHeight()));
            req.setScreenType(String.valueOf(garveBexBean.getShape()));
            req.setAngleType(garveBexBean.getScreenAngleType());
            req.setMajorVersion(String.valueOf(garveBexBean.getVersion()));
        }
        ChangesDeviceEvent event = view.getChangesDeviceEvent();
        BleBase bleBase = event == null ? null : event.getBleBase();
        if (bleBase != null) {
            req.setDeviceType(bleBase.isMtkDevice() ? 0 : bleBase.isRtkDevice() ? 1 : bleBase.isJieLiDevice() ? 2 : -1);
            FirmwareVersionBean version = FirmwareVersionParser.parse(bleBase.getFirmwareVersionInfo());
            if (version != null) {
                req.setFirmwareType(version.getFirmwareType());
            }
        }
        req.setLang(LanguageUtils.getLanguageCode());
        new GarveBexRepository().getCustomDialData(req, new ResponseCallback<Response<CustomDialDataRes>>() {
            @Override
            public void onSuccess(Response<CustomDialDataRes> response) {
                if (isViewDetached()) {
                    return;
                }
                boolean ok = response != null && response.getData() != null && response.getCode() == ErrorCode.Ok.getCode();
                view.showCustomDialData(ok ? response.getData() : new CustomDialDataRes());
            }

            @Override
            public void onFailure(FailBean failBean) {
                if (!isViewDetached()) {
                    view.showCustomDialData(new CustomDialDataRes());
                }
            }
        });
    }

    /** Jieli and Realtek watches: the custom face is built on the phone and pushed. */
    public void pushCustomWatch(WatchPushData pushData) {
        downloadAndPush(pushData);
    }

    /** Other watches, and a Jieli replace once the watch named its face: the dial file is pushed. */
    public void pushGarveBex(WatchPushData pushData) {
        downloadAndPush(pushData);
    }

    public void cancelPush() {
        stopPush();
    }

    public void stopPushing() {
        stopPush();
    }
}
