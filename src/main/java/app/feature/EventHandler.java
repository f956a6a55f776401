/*
 * Receives watch connection, battery, sync and control events from the EventBus on the main thread
 * and routes them to the camera and find-phone singletons, the BLE connection manager and user
 * sync. init wires both controllers to the same Context and registers for events, so it must run
 * before any event arrives, or the controller fields are still null. The latest battery, sync and
 * device-change events are cached in fields for other code to read through the getters. An unbind
 * clears the battery and sync caches so their getters rebuild defaults.
 */
package app.feature;

import android.content.Context;

import com.rd.rdbluetooth.bean.ble.BleStatus;
import com.rd.rdbluetooth.bean.event.BatteryEvent;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.bean.event.SyncDataEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;

import connection.BleConnectionManager;

import app.data.AppPrefs;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util2.Logger;

/**
 * 事件处理
 */
public class EventHandler {
    /**
     * 单例
     */
    public volatile static EventHandler instance = null;

    /**
     * Set by init and used directly by the event handlers.
     */
    public FindPhoneController findPhoneController;
    public CameraController cameraController;

    /**
     * Latest events as received; battery and sync are recreated lazily by their getters when null,
     * the device-change one is not.
     */
    public SyncDataEvent syncDataEvent;
    public ChangesDeviceEvent changesDeviceEvent;
    public BatteryEvent batteryEvent;
    public Context context;

    public static EventHandler getInstance() {
        if (instance == null) {
            synchronized (EventHandler.class) {
                if (instance == null) {
                    instance = new EventHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化Context
     *
     * @param context context
     */
    public void init(Context context) {
        this.context = context;
        cameraController = CameraController.getInstance();
        cameraController.init(context);
        findPhoneController = FindPhoneController.getInstance();
        findPhoneController.setContext(context);
        // Registered last, after both controllers are ready, because handlers call them as soon as
        // events arrive.
        EventUtils.register(this);
    }

    public BatteryEvent getBatteryEvent() {
        if (batteryEvent == null) {
            batteryEvent = new BatteryEvent();
        }
        return batteryEvent;
    }

    /**
     * Returns null until the first ChangesDeviceEvent arrives; FindPhoneController passes this
     * value on to DeviceEventDispatcher.
     */
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return changesDeviceEvent;
    }

    public SyncDataEvent getSyncDataEvent() {
        if (syncDataEvent == null) {
            // Three-zero default, used until a real sync event arrives or after an unbind cleared
            // the cache.
            syncDataEvent = new SyncDataEvent(0, 0, 0);
        }
        return syncDataEvent;
    }

    /**
     * 设备变更及电池事件
     *
     * @param eventBean 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EventBean eventBean) {
        if (eventBean == null) {
            return;
        }
        // Stores the device event before switching on its state, so getChangesDeviceEvent reflects
        // it even for states with no case here.
        if (eventBean instanceof ChangesDeviceEvent) {
            changesDeviceEvent = (ChangesDeviceEvent) eventBean;
            switch (changesDeviceEvent.getBleStatus().getState()) {
                // A disconnect tears down the watch-driven UI (camera screen, ring dialog and
                // ringtone) but keeps cached data and does not call stopBle.
                case BleStatus.state_disconnect:
                    //关闭相机界面
                    cameraController.closeCameraActivity();
                    findPhoneController.dismissRingDialog();
                    break;
                case BleStatus.state_authenticated:
                    // Once authenticated, BLE work is started with the Context saved by init.
                    BleConnectionManager.getInstance().startBle(context);
                    break;
                case BleStatus.state_Unbind:
                    //关闭相机界面
                    cameraController.closeCameraActivity();
                    findPhoneController.dismissRingDialog();
                    // Unbind also drops cached sync and battery data so the next device starts
                    // from defaults, then stops BLE.
                    syncDataEvent = null;
                    batteryEvent = null;
                    BleConnectionManager.getInstance().stopBle(context);
                    break;
            }
        } else if (eventBean instanceof BatteryEvent) {
            // A BatteryEvent reaching this handler is stored in the same field the BatteryEvent
            // handler below sets.
            batteryEvent = (BatteryEvent) eventBean;
        }
    }

    /**
     * 电池事件
     *
     * @param batteryEvent 电池事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BatteryEvent(final BatteryEvent batteryEvent) {
        this.batteryEvent = batteryEvent;
    }

    /**
     * 同步数据事件
     *
     * @param syncDataEvent 同步数据事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SyncDataEvent(final SyncDataEvent syncDataEvent) {
        this.syncDataEvent = syncDataEvent;
    }

    /**
     * 其他事件
     *
     * @param otherEvent 其他事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OtherEvent(final OtherEvent otherEvent) {
        // Each listed state maps to one action; states not listed are ignored.
        switch (otherEvent.getState()) {
            case OtherEvent.STATE_CAMERA_ON://打开相机
                Logger.error("STATE_CAMERA_ON");
                cameraController.openCamera();
                break;
            case OtherEvent.STATE_CAMERA_OFF://关闭相机
                Logger.error("STATE_CAMERA_OFF");
                cameraController.closeCameraActivity();
                break;
            case OtherEvent.STATE_CAMERA_TAKE://拍照
                Logger.error("STATE_CAMERA_TAKE");
                // A take-photo request opens the camera screen first when it is not already
                // showing.
                cameraController.openCameraIfNeeded();
                break;
            case OtherEvent.STATE_FIND_PHONE_ON://打开查找手机
                Logger.error("STATE_FIND_PHONE_ON");
                findPhoneController.startFindPhone();
                break;
            case OtherEvent.STATE_FIND_PHONE_OFF://关闭查找手机
                Logger.error("STATE_FIND_PHONE_OFF");
                findPhoneController.dismissRingDialog();
                break;
            case OtherEvent.STATE_WATCH_SETTING_SYNC_CHANGE://同步用户信息
                // Logged-in non-guest users go through UserSyncManager, which waits for any login
                // sync in progress; other users have the watch's user data saved directly.
                if (UserAccountUnity.isLoggedIn(RDApplication.getInstance()) && !UserAccountUnity.isGuest(RDApplication.getInstance())) {
                    //如果是登陆用户，提交给服务器用户的新信息
                    UserSyncManager.getInstance().syncUserData(otherEvent.getUserBean());
                } else {
                    //单机用户直接同步
                    AppPrefs.getInstance().saveUser(otherEvent.getUserBean());
                }
                break;
            case OtherEvent.STATE_WATCH_SETTING_CHANGE://上传用户信息
                // Saved locally in every case; the upload step then acts for logged-in non-guest
                // accounts only.
                AppPrefs.getInstance().saveUser(otherEvent.getUserBean());
                UserSyncManager.getInstance().uploadUserInfo();
                break;
        }
    }
}
