/*
 * Drives the device tab of the main screen. It mirrors the bound watch's connection, battery, step
 * totals and dial previews in the views, and routes taps to feature screens, unbinding and
 * firmware upgrade. Device and battery state first come from the application's cached events in
 * initListeners, then from main-thread event bus posts handled in onEvent. Each device change goes
 * through updateDeviceState, which also refreshes the function grid and the title. The presenter
 * built in createPresenter receives this fragment and answers through overridden callbacks such as
 * showDials, showMessage, showStep, showStatus and showDeviceInfo. Upgrade prompts are gated by
 * upgradeRequestType, and the dial list, dial bean and image path are carried across recreation by
 * onSaveInstanceState and restoreState.
 */
package app.main.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.ble.BleStatus;
import com.rd.rdbluetooth.bean.ble.DevicePlatform;
import com.rd.rdbluetooth.bean.event.BatteryEvent;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.bean.event.SyncDataEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.rdbluetooth.utils.UnitType;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdpresenter.bean.WatchPushData;
import com.rd.rdutils.StartActivityUtils;
import com.rd.tengfei.dialog.BLEDialog;
import com.rd.tengfei.dialog.SelectDialog;
import com.rd.tengfei.dialog.TitledPromptDialog;
import com.rd.tengfei.ui.clock.AlarmClockActivity;
import com.rd.tengfei.ui.firmware.JLFirmwareUpdateActivity;
import com.rd.tengfei.ui.firmware.RuFirmwareUpdateActivity;
import com.rd.tengfei.ui.main.MainActivity;
import com.rd.tengfei.ui.notifications.NotificationsActivity;
import com.rd.tengfei.ui.setting.DeviceFunctionActivity;
import com.rd.tengfei.ui.setting.DrinkingActivity;
import com.rd.tengfei.ui.setting.SearchDeviceActivity;
import com.rd.tengfei.ui.setting.UnboundDeviceActivity;
import com.rd.tengfei.ui.garvebex.GarveBexActivity;

import app.util2.ValueUtils;
import app.util2.JsonUtils;
import app.util2.Logger;
import app.util2.DateUtils;
import app.util2.GpsUtils;
import app.binding.FragmentMainDeviceBinding;
import app.presenter.DeviceSyncPresenter;
import app.model.PermissionType;
import app.ui.BaseLoadingFragment;
import app.ui.CellListener;
import app.ui.CellSelectionListener;
import app.device.view.WatchFaceView;
import app.device.DeviceManager;
import app.dial2.DialPushManager;
import app.statusbar.StatusBarUtils;
import app.event.ToggleItem;
import toast.ToastUtils;
import firmware.FirmwareVersionBean;
import firmware.FirmwareVersionParser;
import bluetooth.manager.BluetoothHelper;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备
 */

public class MainDeviceFragment extends BaseLoadingFragment<DeviceSyncPresenter, FragmentMainDeviceBinding> implements WatchFaceView, CellSelectionListener {
    /**
     * Built once in initViews; onSelectionChanged uses it only to check that Bluetooth is enabled
     * before opening the scan or search screens.
     */
    public BLEDialog bleDialog;
    /**
     * Built lazily on the first showMandatoryUpdateDialog call; its confirm listener is attached
     * only then, so it keeps the url and name passed at that time.
     */
    public SelectDialog mandatoryUpdateDialog;
    public TitledPromptDialog updateDialog;
    /**
     * Last SyncDataEvent received; showStatus reads its sync type for server-forced prompts and
     * shows nothing while it is still null.
     */
    public SyncDataEvent syncDataEvent;

    /**
     * Current device connection event, set by initListeners, updateDeviceState and loadDialList;
     * null is treated as not connected by the tap handlers.
     */
    public ChangesDeviceEvent deviceEvent;
    /**
     * Latest battery reading; it is passed with deviceEvent into the info card and read by
     * isBatteryLow.
     */
    public BatteryEvent batteryEvent;

    /**
     * One confirm dialog serves both unbind prompts, so its message is set before every show; a
     * confirm goes to onUnbindConfirm.
     */
    public SelectDialog unbindDialog;
    /**
     * Permission listeners built lazily with codes 0 and 1 in onUnbindClick and sendForceUnbind;
     * onDestroyView clears the callback of each one that exists.
     */
    public CellListener unbindRequest;
    public CellListener forceUnbindRequest;

    /**
     * Starts empty and is replaced from the data manager on a dial success event or from saved
     * state; isHaveData decides whether the dial item opens GarveBexActivity or asks the presenter
     * to refresh.
     */
    public GarveBexBean garveBexBean = new GarveBexBean();

    // 手表表盘列表
    public ArrayList<DialData> dialList = new ArrayList<>();
    /**
     * Empty means no image; showMessage sets it, clearConStateImage and clearDeviceData reset it,
     * and it is saved only when non-empty.
     */
    public String conStateImagePath = "";
    /**
     * -1 means no upgrade request is pending, and requestUpgrade refuses new requests while it
     * holds any other value; 0, 2, 3 and 4 select branches in showStatus and showDeviceInfo.
     */
    public int upgradeRequestType = -1;

    @Override
    @SuppressLint("DefaultLocale")
    public void initViews() {
        initTitleBar();
        // Registration here is matched by the unregister in onDestroyView, so the two must stay
        // paired.
        EventUtils.register(this);

        // The right-hand title image, set to the scan icon in initTitleBar, runs the unbind or
        // scan flow.
        binding.deviceTitle.setOnImageView1ClickListener(this::onTitleRightClick);

        bleDialog = new BLEDialog(getHostActivity());

        // 手表表盘
        binding.miGarveBex.setOnClickListener(this);
        // A click on the whole function view goes through onClick; clicks on its items go to
        // onFunctionItemClick.
        binding.functionView.setOnClickListener(this);
        binding.functionView.setOnFunctionClickListener(this::onFunctionItemClick);

        unbindDialog = new SelectDialog(getHostActivity());
        unbindDialog.setListener(this::onUnbindConfirm);

        // The prompt view shown while unbound starts the force-unbind permission flow, while the
        // connected card asks to confirm an unbind.
        binding.deviceInfoView.setOnDeviceEventListener(this::sendForceUnbind);
        binding.deviceInfoBinding.setOnDeviceEventListener(this::showUnbindMessage);

        initImageClick();
    }

    /**
     * Maps the three preview image ids to list indices 0 to 2 and pushes that dial. An empty list
     * asks for a refresh, but this tap still pushes nothing because the bounds check fails;
     * tapping iv_3 with two dials loaded gives position 2, not below size 2, so nothing is pushed.
     */
    private void onDialImageClick(View view) {
        if (dialList.isEmpty()) {
            presenter.refreshDialState();
        }
        int position = -1;
        switch (view.getId()) {
            case R.id.iv_1: position = 0; break;
            case R.id.iv_2: position = 1; break;
            case R.id.iv_3: position = 2; break;
        }
        if (position >= 0 && position < dialList.size()) {
            DialData dialData = dialList.get(position);
            WatchPushData watchPushData = new WatchPushData(dialData, false);
            DialPushManager.getInstance().pushDial(getHostActivity(), getChangesDeviceEvent(), dialData, watchPushData);
        }
    }

    private void onTitleRightClick(View view) {
        onUnbindClick();
    }

    private void onFunctionItemClick(int position) {
        // Items need an authenticated connection; position 0 opens notifications, 1 alarms, 2
        // drinking reminders and 3 finds the device, and any other position does nothing.
        if (deviceEvent == null || !deviceEvent.getBleStatus().isAuthenticated()) {
            ToastUtils.show(R.string.not_connected);
        } else if (position == 0) {
            // 消息
            getHostActivity().startActivityAndFinish(NotificationsActivity.class, false);
        } else if (position == 1) {
            // 闹钟
            getHostActivity().startActivityAndFinish(AlarmClockActivity.class, false);
        } else if (position == 2) {
            // 喝水
            getHostActivity().startActivityAndFinish(DrinkingActivity.class, false);
        } else if (position == 3) {
            // 查找设备
            presenter.findDevice();
            // The loading indicator is removed after a fixed 2000 ms delay, not on any reply from
            // the watch.
            showLoading();
            binding.functionView.postDelayed(this::dismissLoading, 2000);
        }
    }

    @Override
    public FragmentMainDeviceBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMainDeviceBinding.inflate(inflater, container, false);
    }

    @Override
    public boolean isSupported() {
        // True whenever the application does not report BLE as disconnected.
        return !getHostActivity().getRdApplication().isBleDisconnected();
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getHostActivity().getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void showMessage(String resultUrl) {
        // An empty result clears the stored path, a non-empty one replaces it; either way the
        // watch image is redrawn with the path that remains.
        if (ValueUtils.isEmptyString(resultUrl)) {
            clearConStateImage();
        } else {
            conStateImagePath = resultUrl;
            Logger.error("url=   conStateImagePath:" + conStateImagePath);
        }
        binding.deviceInfoBinding.updateWatchImage(conStateImagePath, getDialManager().getGarveBex());
    }

    @Override
    public void showStep(StepBean bean) {
        // Distance is formatted as imperial only when the saved unit is Imperial; calories use
        // English locale so the separator is a dot, e.g. 123.456 is shown as "123.46".
        UnitType unit = getDialManager().getUnitMeasure();
        String mile = ValueUtils.formatUnit(bean.getWatchDistance(), unit == UnitType.Imperial);
        float calorie = bean.getWatchCalorie();
        binding.deviceDataView.setData(bean.getWatchStep() + "", String.format(Locale.ENGLISH, "%.2f", calorie), mile);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The unbind text works without a connection; every other id below needs an authenticated
        // device and shows a not-connected toast otherwise.
        if (id == R.id.tv_unbind_device) {
            sendForceUnbind();
            return;
        }
        if (deviceEvent == null || !deviceEvent.getBleStatus().isAuthenticated()) {
            ToastUtils.show(R.string.not_connected);
            return;
        }

        if (id == R.id.mi_watch_dial) {
            // 表盘
            if (garveBexBean.isHaveData()) {
                getHostActivity().startActivityAndFinish(GarveBexActivity.class, false);
            } else {
                presenter.refreshDialState();
            }
        } else if (id == R.id.function_view) {
            // 功能
            startActivity(new Intent(getContext2(), DeviceFunctionActivity.class));
        }
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);

        // 设备信息
        restoreState(bundle);
    }

    @Override
    public void initListeners() {
        // Re-reads battery and device events from the application on every call; onResume calls
        // this again so the screen catches changes missed while paused, then loads today's steps.
        batteryEvent = getHostActivity().getRdApplication().getBatteryEvent();
        deviceEvent = getHostActivity().getRdApplication().getChangesDeviceEvent();
        updateDialVisibility(deviceEvent);
        Logger.debug("MainDeviceFragment initData setDeviceEvent");
        updateDeviceState(deviceEvent); // 更新设备信息界面
        binding.miGarveBex.setShowImage(dialList);
        updateTitle();

        // 同步步数数据
        presenter.loadDayStep(DateUtils.getToday());
    }

    @Override
    public DeviceSyncPresenter createPresenter() {
        return new DeviceSyncPresenter(this);
    }

    @Override
    public void onSelectionChanged(PermissionType type, boolean granted, int context, int operation) {
        // Proceeds only when permission is granted, Bluetooth is enabled and the GPS requirement
        // is met; type and operation are not used.
        if (!granted || !bleDialog.checkBluetoothEnabled() || !GpsUtils.requireGps(getHostActivity())) {
            return;
        }

        // Context 0 opens the scan page through a cast that assumes the host is a MainActivity;
        // context 1 opens the search screen.
        if (context == 0) {
            ((MainActivity) getHostActivity()).openScanPage();
        } else if (context == 1) {
            getHostActivity().startActivityAndFinish(SearchDeviceActivity.class, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info("MainDeviceFragment onResume()");
        initListeners();
        onGarveBexUpdate();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Each value is written only when non-empty, so restoreState keeps its defaults for absent
        // keys.
        if (!dialList.isEmpty()) {
            outState.putString("WATCH_DIAL_NEW", JsonUtils.toJson(dialList));
        }
        if (garveBexBean.isHaveData()) {
            outState.putString("WATCH_DIAL_BEAN", JsonUtils.toJson(garveBexBean));
        }
        if (!ValueUtils.isEmptyString(conStateImagePath)) {
            outState.putString("CON_STATE_IMAGE_PATH", conStateImagePath);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration from initViews and clears the callbacks of any permission
        // listener created.
        EventUtils.unregister(this);
        if (unbindRequest != null) {
            unbindRequest.clearCallback();
        }
        if (forceUnbindRequest != null) {
            forceUnbindRequest.clearCallback();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EventBean event) {
        if (event == null) {
            return;
        }

        // Events are told apart by subtype on the main thread; types not listed here are ignored.
        if (event instanceof ChangesDeviceEvent) {
            Logger.debug("MainDeviceFragment onEvent setDeviceEvent");
            updateDeviceState((ChangesDeviceEvent) event); // 更新设备信息
        } else if (event instanceof SyncDataEvent) {
            syncDataEvent = (SyncDataEvent) event;
            switch (syncDataEvent.getState()) {
                case 1:
                case 2:
                    // Sync states 1 and 2 re-evaluate dial visibility from the stored deviceEvent,
                    // not from the sync event.
                    updateDialVisibility(deviceEvent);
                    break;
            }

        } else if (event instanceof BatteryEvent) {
            batteryEvent = (BatteryEvent) event;
            // View work is skipped while the binding is null, but the battery value is still kept
            // for the next refresh.
            if (binding != null) {
                Logger.debug("MainDeviceFragment onEvent BatteryEvent setDeviceEvent");
                updateDeviceState(deviceEvent); // 更新设备信息
                updateFunctionView(deviceEvent);
                updateTitle();
            }
        } else if (event instanceof OtherEvent) {
            switch (((OtherEvent) event).getState()) {
                case OtherEvent.STATE_GET_DIAL_SUCCESS:
                    // The state image is requested even when no dial data exists; the return below
                    // then leaves onEvent without loading the list.
                    presenter.requestStateImage();

                    garveBexBean = getHostActivity().getDataManager().getGarveBex();
                    if (!garveBexBean.isHaveData()) {
                        return;
                    }

                    presenter.loadDialList(getHostActivity().getDataManager().getGarveBex());
                    break;
                case OtherEvent.STATE_WATCH_SETTING_SYNC_CHANGE:
                case OtherEvent.STATE_WATCH_SETTING_CHANGE:
                    onGarveBexUpdate();
                    break;
            }
        } else if (event instanceof MySqlEvent) {
            // Forwards database events with the current device and today's date so the presenter
            // can refresh its data.
            presenter.onDeviceStateChanged(deviceEvent, (MySqlEvent) event, DateUtils.getToday());
        }
    }

    @Override
    public void showDials(ArrayList<DialData> dialList) {
        // 更新表盘图片
        if (dialList == null) {
            this.dialList.clear();
        } else {
            this.dialList = dialList;
        }
        if (this.dialList == null) {
            this.dialList = new ArrayList<>();
        }
        // 表盘
        if (binding != null) {
            binding.miGarveBex.setShowImage(this.dialList);
        }
    }

    @SuppressLint({"DefaultLocale", "ClickableViewAccessibility"})
    public final void onGarveBexUpdate() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upGarveBex(ToggleItem item) {
        // 每个表盘的下载次数加一
        if (item.isEnabled()) {
            if (dialList == null || dialList.isEmpty()) {
                return;
            }
            for (int i = 0, len = dialList.size(); i < len; i++) {
                DialData data = dialList.get(i);
                data.setDownNum(data.getDownNum() + 1);
                dialList.set(i, data);
            }
        }
    }

    public void clearConStateImage() {
        conStateImagePath = "";
    }

    public final void initTitleBar() {
        // Pads the spacer to the status bar height, then sets the device tab title, text colour
        // and scan icon.
        StatusBarUtils.postApplyHeight(getHostActivity(), binding.spacerView);
        binding.deviceTitle.setupTitleBarImmersive(getHostActivity(),
                R.string.device_bottom_title, false, false);
        binding.deviceTitle.setTitleNameTextColor(R.color.color_FF333333);
        binding.deviceTitle.setImageRight(R.mipmap.scan_code);
    }

    @Override
    public void onDone() {
        // Clears the pending request so requestUpgrade accepts another.
        upgradeRequestType = -1;
    }

    public void requestUpgrade(int type) {
        // One request at a time; the type is stored only when the presenter reports the OTA
        // request started, so a failed start leaves the value at -1.
        if (upgradeRequestType != -1) {
            return;
        }
        // 软件更新
        if (presenter.requestOtaVersion()) {
            upgradeRequestType = type;
        }
    }

    @Override
    public void showDeviceInfo(int type, String url, String name, String version) {
        // Only pending types 4 and 2 act here, starting a forced upgrade at once with no dialog.
        if (upgradeRequestType == 4 || upgradeRequestType == 2) {
            startFirmwareUpgrade(type, url, name, version, true);
        }
    }

    public void setUpgradeType(int type) {
        upgradeRequestType = type;
    }

    public final boolean isBatteryLow() {
        // JieLi devices count as low below 35 percent whatever the charge state; others need below
        // 18 percent with battery state 0. E.g. 20 percent is low on JieLi but not elsewhere, and
        // 10 percent on another device with a non-zero state is not low; no battery event gives
        // false.
        if (deviceEvent != null && deviceEvent.getBleBase() != null && deviceEvent.getBleBase().isJieLiDevice()) {
            if (batteryEvent != null) {
                return batteryEvent.getBattery() < 35;
            }
        } else {
            if (batteryEvent != null) {
                return batteryEvent.getBattery() < 18 && batteryEvent.getBatteryState() == 0;
            }
        }
        return false;
    }

    public final boolean isJieLiConnected() {
        return deviceEvent != null && deviceEvent.getBleBase() != null && deviceEvent.getBleBase().isJieLiDevice();
    }


    @Override
    public void showStatus(int deviceType, String url, String name, String version, int upgradeType) {
        // Type 3 needs a stored sync event with a non-zero sync type before upgradeType 1 shows
        // the mandatory dialog and 2 the normal one; type 0 shows the same dialogs without that
        // check.
        if (upgradeRequestType == 3) {
            if (syncDataEvent != null) {
                Logger.debug("DeviceFragment ---> serverForceUpgrade");
                if (syncDataEvent.getSyncDataType() == 0) {
                    return;
                } else {
                    if (upgradeType == 1) {
                        Logger.debug("DeviceFragment ---> showFmForceUpgradeDialog1  --- > " + url);
                        showMandatoryUpdateDialog(name, url);
                    } else if (upgradeType == 2) {
                        Logger.debug("DeviceFragment ---> showFmForceUpgradeDialog2 --- > " + url);
                        showUpdateDialog(name, url);
                    }
                }
            }
        } else if (upgradeRequestType == 0) {
            if (upgradeType == 1) {
                showMandatoryUpdateDialog(name, url);
            } else if (upgradeType == 2) {
                showUpdateDialog(name, url);
            }
        } else if (upgradeRequestType == 2) {
            // Type 2 starts the upgrade directly with the force flag false; other pending values
            // ignore this callback.
            startFirmwareUpgrade(deviceType, url, name, version, false);
        }
    }

    public final void showMandatoryUpdateDialog(String fmName, String url) {
        // Nothing is shown while either update screen is in the foreground, checked by activity
        // name; the normal dialog is dismissed so only one prompt shows.
        if (StartActivityUtils.isActivityForeground(getHostActivity(), "JlFirmwareUpdateActivity") || StartActivityUtils.isActivityForeground(getHostActivity(), "RtkFirmwareUpdateActivity")) {
            return;
        }
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        if (mandatoryUpdateDialog == null) {
            mandatoryUpdateDialog = new SelectDialog(getHostActivity());
            mandatoryUpdateDialog.setMessage(R.string.firmware_mandatory_update);
            mandatoryUpdateDialog.setCancelable(false);
            mandatoryUpdateDialog.setListener(isConfirm -> onMandatoryUpdateConfirm(url, fmName, isConfirm));
        }
        mandatoryUpdateDialog.showSafely();
    }

    private void onMandatoryUpdateConfirm(String url, String fmName, boolean isConfirm) {
        // Requires Bluetooth on and an authenticated device, and JieLi devices must also have an
        // idle phone line. A JieLi device under 35 percent gets the OTA low-power warning, then
        // isBatteryLow gives the general warning; otherwise the upgrade starts with the force flag
        // false.
        if (!isConfirm) {
            return;
        }

        if (BluetoothHelper.getInstance().isBluetoothEnabled() && !getHostActivity().getRdApplication().isUnauthenticated()) {
            if (deviceEvent.getBleBase().isJieLiDevice()) {
                // 是否正在响铃，拨号，打电话
                boolean isCallIdle = getHostActivity().getDataManager().isPhoneStateIdle();
                if (!isCallIdle) {
                    ToastUtils.showWarning(R.string.firmware_not_upgraded_when_ringing_dialing_talking);
                    return;
                }
            }

            if (DeviceManager.getInstance().isBatteryBelow(35) && isJieLiConnected()) {
                ToastUtils.showWarning(R.string.device_ota_lowpower);
            } else if (isBatteryLow()) {
                ToastUtils.showWarning(R.string.low_device_power);
            } else {
                if (deviceEvent != null) {
                    startFirmwareUpgrade(deviceEvent.getBleBase().getFirmwarePlatform(), url, fmName, deviceEvent.getBleBase().getFirmwareVersionInfo(), false);
                }
            }
        } else {
            ToastUtils.show(R.string.not_connected);
        }

    }

    public final void showUpdateDialog(String fmName, String fmUrl) {
        // Uses the same foreground guard and dismisses the mandatory dialog; the dialog keeps the
        // url and name from its first creation, while its message is chosen anew on each show.
        if (StartActivityUtils.isActivityForeground(getHostActivity(), "JlFirmwareUpdateActivity") || StartActivityUtils.isActivityForeground(getHostActivity(), "RtkFirmwareUpdateActivity")) {
            return;
        }
        if (mandatoryUpdateDialog != null && mandatoryUpdateDialog.isShowing()) {
            mandatoryUpdateDialog.dismiss();
        }
        if (updateDialog == null) {
            updateDialog = new TitledPromptDialog(getHostActivity(), false);
            updateDialog.setCancelable(false);
            updateDialog.setListener(isConfirm -> onUpdateConfirm(fmUrl, fmName, isConfirm));
        }

        // JieLi devices below 35 percent get the low-power text, other JieLi states the
        // low-battery text, and every other device the plain update text.
        if (isJieLiConnected()) {
            if (DeviceManager.getInstance().isBatteryBelow(35)) {
                updateDialog.setMessage(R.string.firmware_need_update_lowpower);
            } else {
                updateDialog.setMessage(R.string.firmware_need_update_low_battery);
            }
        } else {
            updateDialog.setMessage(R.string.firmware_need_update);
        }

        updateDialog.showSafely();
    }

    private void onUpdateConfirm(String fmUrl, String fmName, boolean isConfirm) {
        // Unlike the mandatory flow, blocking reasons are shown by changing the dialog text and
        // showing it again so the user can retry; a passing check starts the upgrade with the
        // force flag true.
        if (!isConfirm) {
            return;
        }

        if (BluetoothHelper.getInstance().isBluetoothEnabled() && !getHostActivity().getRdApplication().isUnauthenticated()) {
            if (deviceEvent.getBleBase().isJieLiDevice()) {
                // 是否正在响铃，拨号，打电话
                boolean isCallIdle = getHostActivity().getDataManager().isPhoneStateIdle();
                if (!isCallIdle) {
                    updateDialog.setMessage(R.string.firmware_not_upgraded_when_ringing_dialing_talking);
                    updateDialog.showSafely();
                    return;
                }
            }
            if (isBatteryLow()) {
                if (isJieLiConnected()) {
                    updateDialog.setMessage(R.string.firmware_need_update_lowpower);
                } else {
                    updateDialog.setMessage(R.string.firmware_need_update_low_battery);
                }
                updateDialog.showSafely();
            } else {
                if (deviceEvent != null) {
                    startFirmwareUpgrade(deviceEvent.getBleBase().getFirmwarePlatform(), fmUrl, fmName, deviceEvent.getBleBase().getFirmwareVersionInfo(), true);
                }
            }
        } else {
            ToastUtils.show(R.string.not_connected);
        }

    }

    public final void startFirmwareUpgrade(int deviceType, String url, String fmName, String fm_version, boolean isForce) {

        // Type 4 is refused while the phone is ringing, dialing or in a call; type 4 gets raw
        // version strings, while types 3 and 5 get parsed version info with each extra left out
        // when parsing returns null.
        if (deviceType == 4 && !getHostActivity().getDataManager().isPhoneStateIdle()) {// 是否正在响铃，拨号，打电话
            ToastUtils.showWarning(R.string.firmware_not_upgraded_when_ringing_dialing_talking);
            return;
        }
        Intent intent = null;
        switch (deviceType) {
            case 4:
                intent = new Intent(getHostActivity(), JLFirmwareUpdateActivity.class);
                intent.putExtra("OLD_FIRMWARE_VER_KEY", fm_version);
                intent.putExtra("NEW_FIRMWARE_VER_KEY", fmName);
                break;
            case 3:
            case 5:
                intent = new Intent(getHostActivity(), RuFirmwareUpdateActivity.class);
                FirmwareVersionBean oldFirmwareVersionBean = FirmwareVersionParser.parse(fm_version);
                FirmwareVersionBean newFirmwareVersionBean = FirmwareVersionParser.parse(fmName);
                if (oldFirmwareVersionBean != null) {
                    intent.putExtra("OLD_FIRMWARE_VER_KEY", oldFirmwareVersionBean.getFirmwareVersionInfo());
                }
                if (newFirmwareVersionBean != null) {
                    intent.putExtra("NEW_FIRMWARE_VER_KEY", newFirmwareVersionBean.getFirmwareVersionInfo());
                }
                break;

        }
        // Other device types build no intent and start nothing; otherwise the force flag and
        // download url are always attached.
        if (intent != null) {
            intent.putExtra("FORCE_UPGRADE", isForce);
            intent.putExtra("FM_DOWNLOAD_PATH", url);
            startActivity(intent);
        }
    }

    public final void updateDeviceState(ChangesDeviceEvent event) {
        // The event is stored even without a binding. The unbind state shows the bind prompt,
        // hides the connected card, wipes cached data and hides the dial item; any other state
        // shows the card with the latest battery.
        deviceEvent = event;
        if (binding != null) {
            if (event != null) {
                if (event.getBleStatus().getState() == BleStatus.state_Unbind) {
                    binding.deviceInfoView.setVisibility(View.VISIBLE); // 请先绑定设备
                    binding.deviceInfoBinding.hideConnectedView();// 隐藏设备绑定信息
                    clearDeviceData();// 清空所有数据
                    updateDialVisibility(null);
                } else {
                    if (binding.deviceInfoView.getVisibility() != View.GONE) {
                        binding.deviceInfoView.setVisibility(View.GONE);
                    }
                    binding.deviceInfoBinding.showConnectedView(); // 显示手表模块
                    binding.deviceInfoBinding.setDeviceInfo(event, batteryEvent);// 更新所有设备数据
                }
            } else {
                // 默认，没有绑定设备是请先绑定设备
                binding.deviceInfoView.setVisibility(View.VISIBLE); // 请先绑定设备
                binding.deviceInfoBinding.hideConnectedView();// 隐藏设备绑定信息
            }
            updateFunctionView(event);
            updateTitle();
        }
    }

    public final void updateTitle() {
        // Shows the device name unless there is no device or it is unbound; the binding must exist
        // when this runs.
        if (deviceEvent != null && deviceEvent.getBleStatus().getState() != BleStatus.state_Unbind) {
            binding.deviceTitle.setTitleNameText(deviceEvent.getBleBase().getName());
        } else {
            binding.deviceTitle.setTitleNameText(getResources().getString(R.string.device_bottom_title));
        }
    }

    public final void updateFunctionView(ChangesDeviceEvent event) {
        // Only a bound device with a known platform updates the four item states from its support
        // flags; otherwise the items stay as they were.
        if (event != null && event.getBleStatus().getState() != BleStatus.state_Unbind) {
            DevicePlatform platform = event.getDevicePlatform();
            if (platform != null) {
                binding.functionView.setItemsEnabled(platform.isNotifications(), platform.isAlarmClock(), platform.isDrink(), platform.isFindDevice());
            }
        }
    }

    public final void updateDialVisibility(ChangesDeviceEvent event) {
        if (binding == null) {
            return;
        }
        // A null event hides the dial item; otherwise it follows the platform's dial flag, which
        // assumes the platform is set.
        if (event == null) {
            binding.miGarveBex.setVisibility(View.GONE);
        } else {
            DevicePlatform p = event.getDevicePlatform();
            binding.miGarveBex.setVisibility(p.isDial() ? View.VISIBLE : View.GONE);
        }
    }


    public final void sendForceUnbind() {
        // Acts only while BLE is disconnected, requesting BLE search permissions with listener
        // code 1; while connected it does nothing.
        if (getHostActivity().getRdApplication().isBleDisconnected()) {
            if (forceUnbindRequest == null) {
                forceUnbindRequest = new CellListener(this, 1);
            }
            getHostActivity().getPermissionHelper().requestBleSearchPermissions(forceUnbindRequest);
        }
    }

    public final void onUnbindClick() {
        // Disconnected, this requests camera and BLE search permissions with listener code 0;
        // connected, it asks to confirm unbinding.
        if (getHostActivity().getRdApplication().isBleDisconnected()) {
            if (unbindRequest == null) {
                unbindRequest = new CellListener(this, 0);
            }
            getHostActivity().getPermissionHelper().requestCameraAndSearchBlePermissions(unbindRequest);
        } else {
            unbindDialog.setMessage(R.string.issure_unbind_device);
            unbindDialog.show();
        }
    }

    public final void showUnbindMessage() {
        // The connected card's prompt is shown only while BLE is connected.
        if (getHostActivity().getRdApplication().isBleDisconnected()) {
            return;
        }
        unbindDialog.setMessage(R.string.unbind_device_msg);
        unbindDialog.show();
    }

    private void onUnbindConfirm(boolean confirmed) {
        if (confirmed) {
            // 解绑设备后需要清空所有设备数据
            String address = getDialManager().getCacheDeviceMac();
            if (BluetoothHelper.getInstance().isDeviceBonded(address)) {
                Intent intent = new Intent(getContext2(), UnboundDeviceActivity.class);
                startActivity(intent);
                getHostActivity().overridePendingTransition(com.amap.api.navi.R.attr.dayModeBackGround,
                        com.amap.api.navi.R.attr.nightModeBackGround);
            }
            presenter.clearBoundDevice();
        }
    }

    public final void clearDeviceData() {
        // 清空内存数据
        dialList.clear();
        if (binding != null) {
            binding.miGarveBex.setShowImage(dialList);
        }
        getHostActivity().getDataManager().clearGarveBex();
        garveBexBean.clear();
        conStateImagePath = "";
        BleBase bleBase = getChangesDeviceEvent().getBleBase();
        bleBase.setAddress("");
        getDialManager().saveBindingDevice(bleBase);
        getDialManager().clearBtInfo();
    }

    public final void loadDialList() {
        // Refreshes the cached event, then requests dial state only for an authenticated,
        // dial-capable device with an empty list, so a list restored from saved state skips the
        // request.
        deviceEvent = getHostActivity().getRdApplication().getChangesDeviceEvent();
        if (deviceEvent == null || deviceEvent.getBleStatus() == null || !deviceEvent.getBleStatus().isAuthenticated()) {
            return;
        }

        DevicePlatform platform = deviceEvent.getDevicePlatform();
        if (platform == null || !platform.isDial()) {
            return; // 不支持表盘功能
        }
        if (!this.dialList.isEmpty()) {
            return; // 已有表盘列表
        }

        presenter.refreshDialState();
    }

    public final void initImageClick() {
        binding.miGarveBex.setImageOnClickListener(this::onDialImageClick);
    }

    public final void restoreState(Bundle bundle) {
        // Each key overrides the default only when present and non-empty, and a failed parse falls
        // back to an empty list or bean; a missing image path becomes empty.
        if (bundle != null) {
            String json = bundle.getString("WATCH_DIAL_NEW");
            if (!ValueUtils.isEmptyString(json)) {
                java.lang.reflect.Type type = new TypeToken<ArrayList<DialData>>() {
                }.getType();
                dialList = JsonUtils.listFromJson(json, type);
                if (dialList == null) {
                    dialList = new ArrayList<>();
                }
            }

            String beanJson = bundle.getString("WATCH_DIAL_BEAN");
            if (!ValueUtils.isEmptyString(beanJson)) {
                garveBexBean = JsonUtils.fromJson(beanJson, GarveBexBean.class);
                if (garveBexBean == null) {
                    garveBexBean = new GarveBexBean();
                }
            }

            conStateImagePath = bundle.getString("CON_STATE_IMAGE_PATH");
            if (conStateImagePath == null) {
                conStateImagePath = "";
            }
        }
        loadDialList();
    }

}
