/*
 * Drives the screen for a connected watch: it reads the current ChangesDeviceEvent from the view,
 * asks the server for watch faces, a firmware update and a connection-state image, and reloads day
 * steps from the local database. Each of the three server calls is sent only for an authenticated
 * device, and its callback reports to WatchFaceView only while the view is still attached. The
 * firmware flow starts in requestOtaVersion, which builds its request with buildFirmwareUpdateReq
 * and, on a usable reply, hands the server version to checkOtaVersion to compare with the watch's
 * version before the view is told onDone. While AppPrefs reports a JL firmware update, both
 * firmware methods also weigh the version stored for the bound device against the live one.
 */
package app.presenter;

import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.ble.DevicePlatform;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.device.GarveBexNewReq;
import com.rd.rdhttp.bean.http.firmware.FirmwareUpdateReq;
import com.rd.rdhttp.bean.http.firmware.FirmwareUpdateRes;
import com.rd.rdhttp.bean.other.ConStateImageData;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdlitepal.db.WatchStepDB;

import app.ble.service.BleServiceLauncher;
import app.ble.service.DeviceEventDispatcher;
import app.ble4.BluetoothDeviceUtils;
import app.async.LookupCallback;
import app.async.RxAsyncHelper;
import app.data.AppPrefs;
import app.device.view.WatchFaceView;
import app.language.LanguageUtils;
import app.mvp.BasePresenter;
import app.repository.DeviceRepository;
import app.repository.GarveBexRepository;
import app.util2.Logger;
import app.util2.ValueUtils;
import bluetooth.manager.BluetoothHelper;
import callback.ResponseCallback;
import firmware.FirmwareVersionBean;
import firmware.FirmwareVersionParser;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

public class DeviceSyncPresenter extends BasePresenter<WatchFaceView, DeviceSyncPresenter> {
    public DeviceSyncPresenter(WatchFaceView view)
    {
        super(view);
    }

    /** 获取设备类型 */
    public final int getDeviceType(ChangesDeviceEvent event)
    {
        // Returns 0 for isMtkDevice, 1 for isRtkDevice, 2 for isJieLiDevice and -1 for a null
        // event, a null BleBase or any other platform; the checks run in that order and the first
        // match wins.
        if (event== null)
        {
            return -1;
        }
        BleBase bleBase = event.getBleBase();
        if (bleBase==null)
        {
            return -1;
        }
        if (bleBase.isMtkDevice())
        {
            return 0;
        }else if (bleBase.isRtkDevice())
        {
            return 1;
        }else if (bleBase.isJieLiDevice())
        {
            return 2;
        }
        return -1;
    }

    /** 获取表盘列表 */
    public void loadDialList(GarveBexBean garveBexBean)
    {
        // Each guard returns silently, so showDials is not called at all when the device lacks
        // dial support, is not authenticated or garveBexBean has no data; only the callback below
        // calls showDials.
        ChangesDeviceEvent event = view.getChangesDeviceEvent();
        if (event ==null)
        {
            return;
        }
        if (!event.getDevicePlatform().isDial())
        {
            return;
        }
        if (event.getBleStatus()==null)
        {
            return;
        }
        if (!event.getBleStatus().isAuthenticated())
        {
            return;
        }
        if (!garveBexBean.isHaveData())
        {
            return;
        }
        GarveBexNewReq garveBexNewReq = new GarveBexNewReq();
        // Screen size is sent as width*height, e.g. a 240 by 280 screen gives "240*280";
        // Locale.ENGLISH keeps the digits ASCII whatever the phone's locale.
        garveBexNewReq.setScreenSize(String.format(Locale.ENGLISH,"%d*%d",garveBexBean.getWidth(),garveBexBean.getHeight()));
        garveBexNewReq.setScreenType(String.valueOf(garveBexBean.getShape()));
        // Uses the codes from getDeviceType, so an unrecognised platform is sent as -1.
        garveBexNewReq.setDeviceType(getDeviceType(event));
        garveBexNewReq.setAngleType(garveBexBean.getScreenAngleType());
        garveBexNewReq.setMajorVersion(String.valueOf(garveBexBean.getVersion()));
        garveBexNewReq.setLang(LanguageUtils.getLanguageCode());
        new GarveBexRepository().getNewDials(garveBexNewReq, new ResponseCallback<Response<ArrayList<DialData>>>() {
            @Override
            public void onSuccess(Response<ArrayList<DialData>> data) {
                if (!isViewDetached()){
                // A null response, null data or any code other than ErrorCode.Ok all show as null,
                // the same as a network failure in onFailure.
                if (data == null || data.getData() == null || data.getCode()!= ErrorCode.Ok.getCode()) {
                    view.showDials(null);
                } else {
                    view.showDials(data.getData());
                }
            }
        }

            @Override
            public void onFailure(FailBean errorBean) {
                if (isViewDetached()){
                    return;
                }
                view.showDials(null);
            }
        });
    }

    public void refreshDialState()
    {
        // Hands the view's context and current event to DeviceEventDispatcher.requestSleepData;
        // any result of the call is not used here.
        DeviceEventDispatcher.requestSleepData(view.getContext2(),view.getChangesDeviceEvent());

    }

    /** 请求升级版本数据 */
    public final FirmwareUpdateReq buildFirmwareUpdateReq(ChangesDeviceEvent event)
    {
        // Returns null, so no update check is made, when the device can't be upgraded or isn't
        // authenticated, has no BleBase, its version string doesn't parse or its firmware type is
        // empty.
        if (!isFirmwareUpgradable(event))
        {
            return null;
        }
        BleBase bleBase = event.getBleBase();
        if (bleBase==null)
        {
            return null;
        }
        FirmwareVersionBean firmwareVersionBean;
        // During a JL firmware update chooseBean picks between the version stored for the bound
        // device and the one the watch reports now; otherwise only the live version is parsed.
        if (AppPrefs.getInstance().isJLFirmwareUpdating())
        {
            firmwareVersionBean = FirmwareVersionParser.chooseBean(FirmwareVersionParser.parse(AppPrefs.getInstance().getBindingDevice().getFirmwareVersionInfo()),FirmwareVersionParser.parse(bleBase.getFirmwareVersionInfo()));
        }else
        {
            firmwareVersionBean = FirmwareVersionParser.parse(bleBase.getFirmwareVersionInfo());
        }
        if (firmwareVersionBean ==null)
        {
            return null;
        }
        if (firmwareVersionBean.getFirmwareType().equals(""))
        {
            return null;
        }
        FirmwareUpdateReq firmwareUpdateReq = new FirmwareUpdateReq();
        // The request carries the full version string; the platform code comes from BleBase except
        // during a JL update, when the fixed value 4 is sent instead.
        firmwareUpdateReq.setVersion(firmwareVersionBean.getFirmwareVersionInfo());
        if (AppPrefs.getInstance().isJLFirmwareUpdating())
        {
            firmwareUpdateReq.setWareSoft(4);
        }else
        {
            firmwareUpdateReq.setWareSoft(event.getBleBase().getFirmwarePlatform());
        }
        return firmwareUpdateReq;
    }

    //获取升级版本
    public boolean requestOtaVersion()
    {
        ChangesDeviceEvent changesDeviceEvent = view.getChangesDeviceEvent();
        // A false return means no request was sent and no callback will follow; true only means
        // the request went out, with the answer arriving later in checkOtaVersion or onDone.
        FirmwareUpdateReq firmwareUpdateReq = buildFirmwareUpdateReq(changesDeviceEvent);
        if (firmwareUpdateReq ==null)
        {
            return false;
        }
        Logger.d("getOtaVersion 手表芯片平台:"+firmwareUpdateReq.getWareSoft());

        new DeviceRepository().updateFirmware(firmwareUpdateReq, new ResponseCallback<Response<FirmwareUpdateRes>>() {
            @Override
            public void onSuccess(Response<FirmwareUpdateRes> data) {
                if (!isViewDetached()){
                // Any unusable reply ends the flow with onDone and no version comparison.
                if (data == null || data.getData() == null || data.getCode()!= ErrorCode.Ok.getCode()) {
                    view.onDone();
                } else {
                    String newBean = data.getData().getVersion();
                    Logger.i("getOtaVersion newBean:"+newBean);
                    // getForceUpgrade is passed on as isUpdate, which checkOtaVersion needs above
                    // zero before offering an upgrade for complete firmware.
                    checkOtaVersion(newBean,data.getData().getFilePath(),data.getData().getForceUpgrade());
                }
            }
        }

            @Override
            public void onFailure(FailBean errorBean) {
                if (isViewDetached()){
                    return;
                }
                view.onDone();
            }
        });
        return true;
    }

    /** 判断设备是否支持固件升级且已认证 */
    public final boolean isFirmwareUpgradable(ChangesDeviceEvent event)
    {
        // Needs the platform to allow firmware upgrade and the link to be authenticated; a null
        // event gives false.
        if (event==null)
        {
            return false;
        }
        if (!event.getDevicePlatform().isFirmwareUpgrade())
        {
            return false;
        }
        if (!event.getBleStatus().isAuthenticated())
        {
            return false;
        }
        return true;
    }


    /** 检测升级版本 */
    public final void checkOtaVersion(String newBean,String filePath,int isUpdate)
    {
        ChangesDeviceEvent changesDeviceEvent  = view.getChangesDeviceEvent();
        if (changesDeviceEvent !=null)
        {
            // Platform and old version start from the live BleBase; during a JL update both are
            // replaced by the bound device's platform and the version chooseBean selects, the same
            // choice buildFirmwareUpdateReq made for the request.
            int platform = changesDeviceEvent.getBleBase().getFirmwarePlatform();
            String oldBeanStr = changesDeviceEvent.getBleBase().getFirmwareVersionInfo();
            if (AppPrefs.getInstance().isJLFirmwareUpdating())
            {
                oldBeanStr = FirmwareVersionParser.chooseBean(FirmwareVersionParser.parse(AppPrefs.getInstance().getBindingDevice().getFirmwareVersionInfo()),FirmwareVersionParser.parse(changesDeviceEvent.getBleBase().getFirmwareVersionInfo())).getFirmwareVersionInfo();
                platform = AppPrefs.getInstance().getBindingDevice().getFirmwarePlatform();
            }
            FirmwareVersionBean oldBean =FirmwareVersionParser.parse(oldBeanStr);
            FirmwareVersionBean newBean2 = FirmwareVersionParser.parse(newBean);
            Gson gsonUtil = new Gson();
            Logger.i("checkOtaVersion() oldBean:"+gsonUtil.toJson(oldBean));
            Logger.i("checkOtaVersion() newBean:"+gsonUtil.toJson(newBean2));
            if (oldBean ==null)
            {
                Logger.e("checkOtaVersion() oldBean == null");
                return;
            }
            Logger.i("checkOtaVersion() isFirmwareComplete:"+changesDeviceEvent.getBleBase().isFirmwareComplete());
            boolean isVersionNew =FirmwareVersionParser.isNewer(newBean2,oldBean);
            Logger.i("checkOtaVersion() isVersionNew:"+isVersionNew);
            Logger.i("checkOtaVersion() forceUpgrade:"+isUpdate);
            // When the watch reports its firmware as incomplete, showDeviceInfo is called whatever
            // the version comparison says.
            if (!changesDeviceEvent.getBleBase().isFirmwareComplete())
            {
                if (changesDeviceEvent.getBleBase().isJieLiDevice())
                {
                    view.showDeviceInfo(platform,filePath,newBean,oldBeanStr);
                }else
                {
                    view.showDeviceInfo(platform,filePath,newBean,oldBeanStr);
                }
            }else
            {
                // Complete firmware is offered only when the server version is newer and isUpdate
                // is positive; e.g. a newer version with isUpdate 0 shows nothing and the method
                // goes straight on to onDone.
                if (FirmwareVersionParser.isNewer(newBean2,oldBean)&& isUpdate >0)
                {
                    view.showStatus(platform,filePath,newBean,oldBeanStr,isUpdate);
                }
            }
        }
        // onDone runs even when there is no current event; only the early return for an unparsed
        // old version skips it.
        view.onDone();
    }

    public void refreshDialInfo()
    {
        // Passes the view's context and current event to DeviceEventDispatcher.requestDeviceData.
        DeviceEventDispatcher.requestDeviceData(view.getContext2(),view.getChangesDeviceEvent());
    }

    /** 获取设备状态图片数据 */
    public void requestStateImage()
    {
        // Needs an authenticated link, a BleBase and a non-empty firmware type, which is the only
        // value passed to getConStateImage.
        ChangesDeviceEvent event = view.getChangesDeviceEvent();
        if (event==null)
        {
            return;
        }
        if (event.getBleStatus()==null)
        {
            return;
        }
        if (!event.getBleStatus().isAuthenticated())
        {
            return;
        }
        if (event.getBleBase()==null)
        {
            return;
        }
        FirmwareVersionBean firmwareVersionBean = FirmwareVersionParser.parse(event.getBleBase().getFirmwareVersionInfo());
        if (firmwareVersionBean==null)
        {
            return;
        }
        String type = firmwareVersionBean.getFirmwareType();
        if (ValueUtils.isEmptyString(type))
        {
            return;
        }
        new DeviceRepository().getConStateImage(type, new ResponseCallback<Response<ConStateImageData>>() {
            @Override
            public void onSuccess(Response<ConStateImageData> data) {
                if (!isViewDetached()){
                    // Failure of any kind shows an empty string, so showMessage is still called
                    // when no image is available; success passes the image string from the reply.
                    if (data == null || data.getData() == null || data.getCode()!= ErrorCode.Ok.getCode()) {
                        view.showMessage("");
                    } else {
                        view.showMessage(data.getData().getImage());
                    }
            }
        }

            @Override
            public void onFailure(FailBean errorBean) {
                if (isViewDetached()){
                    return;
                }
                view.showMessage("");
            }
        });
    }

    /** 查找设备: makes the watch ring, as the function screen's RemoteControlPresenter does. */
    public void findDevice()
    {
        // Makes the same requestDeviceData call as refreshDialInfo, with the view's context and
        // current event.
        DeviceEventDispatcher.requestDeviceData(view.getContext2(), view.getChangesDeviceEvent());
    }

    /** 解除绑定设备 */
    public void clearBoundDevice()
    {
        // Runs only when the view reports support; the unbind goes to the service first, even with
        // a null BleBase, and bond removal and unpairing by address follow only when a BleBase
        // exists.
        if (view.isSupported())
        {
            BleBase bleBase =view.getChangesDeviceEvent().getBleBase();
            //进行设备解绑
            BleServiceLauncher.sendUnbind(view.getContext2(),bleBase);
            if (bleBase!=null)
            {
                BluetoothHelper.getInstance().removeBond(bleBase.getAddress());
                BluetoothDeviceUtils.unpairDevice(view.getContext2(),bleBase.getAddress());
            }
        }
    }


    //用于更新显示界面的步数数据
    public void onDeviceStateChanged(ChangesDeviceEvent event, MySqlEvent mySqlEvent,String time)
    {
        // Reloads steps only for step-state database events on platforms that track steps; a null
        // platform or any other state is ignored.
        DevicePlatform devicePlatform =event.getDevicePlatform();
        if (devicePlatform ==null)
        {
            return;
        }
        if (mySqlEvent.getState() == MySqlEvent.STATE_STEP &&devicePlatform.isStep())
        {
            loadDayStep(time);
        }

    }

    public void loadDayStep(String time)
    {
        // RxAsyncHelper receives time along with the callback; lookup reads the first day-step row
        // for the cached device MAC using the string it is given, and a fresh StepBean replaces a
        // missing row so onComplete still updates the view.
        RxAsyncHelper.getLookupData(new LookupCallback<StepBean>() {

            @Override
            public StepBean lookup(String devicePlatform) {
                StepBean stepBean = WatchStepDB.getDayStepFirst(view.getDialManager().getCacheDeviceMac(),devicePlatform);
                return  stepBean ==null?new StepBean():stepBean;
            }

            @Override
            public void onComplete(StepBean result) {

                // lookup never returns null, so this check only matters if RxAsyncHelper itself
                // delivers null.
                if (result != null) {
                    view.showStep(result);
                }
        }
        },time);
    }

    /**
     * Nothing is released here; the pending server callbacks instead check isViewDetached before
     * touching the view.
     */
    @Override
    public void onDestroy() {

    }

}
