/*
 * Runs the four-tab main screen and reacts to device events posted on the event bus, driving sync
 * progress, Jieli watch setup, MET settings, weather, altitude pushes and ZaltaVo startup. onEvent
 * is the central handler: connection and sync events set the shared flags syncFinished,
 * weatherFinished, jlWatchInitOk and metSettingInfo. Timed steps are handed to ActivityHandler as
 * numbered messages, which later call back into private helpers here. DevicePresenter results come
 * back through the FirmwareView methods, and ZaltaVo state comes back through the
 * ZaltaVoStateListener methods. initViews registers for events and creates the handler, and
 * onEvent and onDestroy both use that handler without a null check.
 */
package com.rd.tengfei.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import com.amap.api.maps.MapsInitializer;
import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.AtitudePressureBean;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.ble.BleStatus;
import com.rd.rdbluetooth.bean.event.BatteryEvent;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.bean.event.SyncDataEvent;
import com.rd.rdbluetooth.event.DeviceRecordEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.rdbluetooth.event.RealDataEvent;
import com.rd.rdhttp.bean.http.device.AIImageStyleBean;
import com.rd.rdhttp.bean.http.device.WeatherNowRes;
import com.rd.rdhttp.bean.http.firmware.JLFirmwareRes;
import com.rd.rdhttp.bean.other.MetSettingData;
import com.rd.rdutils.StartActivityUtils;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.dialog.PermissionDialog;
import com.rd.tengfei.dialog.PermissionGuideDialog;
import com.rd.tengfei.dialog.TitledPromptDialog;
import com.rd.tengfei.ui.base.BasePreFragActivity;
import com.rd.tengfei.ui.firmware.JLFirmwareUpdateActivity;
import com.rd.tengfei.ui.firmware.RuFirmwareUpdateActivity;
import com.rd.tengfei.ui.setting.ScanActivity;

import app.adapter.MainPagerAdapter;
import app.zaltavo.ZaltaVoManager;
import app.ble.service.DeviceEventDispatcher;
import app.binding.ActivityMainBinding;
import app.data.AppPrefs;
import app.device.DeviceManager;
import app.device.view.FirmwareView;
import app.feature.UserSyncManager;
import app.location.PressureLocator;
import app.permission.PermissionManager;
import app.presenter.DevicePresenter;
import app.util2.ActivityTracker;
import app.util2.GpsUtils;
import app.util2.Logger;
import app.util2.ValueUtils;

import ai.garvebex.AiGarveBexManager;
import ai.garvebex.SettingsManager;

import bluetooth.manager.BluetoothHelper;

import com.rd.rdnordic.platform.jieli.JieliUpgradeManager;
import com.rd.rdnordic.platform.jieli.JieliWatchSystemManager;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import record.RecordManager;
import androidx.core.app.ActivityCompat;
import toast.ToastUtils;
import statusbar.StatusBarHelper;

public class MainActivity extends BasePreFragActivity<DevicePresenter, ActivityMainBinding> implements FragmentOnAttachListener, ActivityTracker.ForegroundListener, FirmwareView, ZaltaVoManager.ZaltaVoStateListener {
    /**
     * Last ChangesDeviceEvent received on the bus. It stays null until the first one arrives, and
     * SyncDataEvent handling is skipped while it is null.
     */
    private ChangesDeviceEvent deviceEvent;
    private MainPagerAdapter pagerAdapter;
    private StatusBarHelper statusBarHelper;
    private FragmentManager fragmentManager;
    /**
     * Time in ms of the previous back press. A second press within 2000 ms of it sends the user to
     * the home screen.
     */
    private long lastBackPressTime = 0;
    /**
     * Selected page: 0 home, 1 sport, 2 device, 3 me. It is saved under KEY_TAB_ID and applied
     * again on every onResume.
     */
    private int tabIndex = 0;
    private ActivityHandler handler;
    /**
     * MET payload built in showSettings: byte 0 is the MET flag, byte 1 the count, then one byte
     * per setting. Null means no reply is held yet, which lets the sync branch request it again.
     */
    private byte[] metSettingInfo;
    /**
     * Last SyncDataEvent. showSyncSuccess reads its progress to decide whether to toast.
     */
    private SyncDataEvent syncDataEvent;
    /**
     * jlWatchInitOk and weatherFinished gate ZaltaVo startup on Jieli devices. Whichever of the
     * two arrives second schedules message 2, and both flags are cleared again on
     * de-authentication.
     */
    private boolean jlWatchInitOk = false;
    /**
     * Becomes true after the first completed sync of a connection, so listener setup, token
     * requests and the MET request run once per connection. It is cleared on services discovered
     * and on Jieli de-authentication.
     */
    private boolean syncFinished = false;
    private volatile boolean weatherFinished = false;
    /**
     * Device being connected from a QR scan. It is cleared when an Unbind state arrives.
     */
    private BleBase connectingBle;
    /**
     * Built once and reused. It is rebuilt only when the activity it was built on is finishing or
     * destroyed.
     */
    private TitledPromptDialog firmwareDialog;
    private PermissionDialog findPhoneDialog;
    private ActivityTracker listenerManager;

    /**
     * Tabs are the only way to change pages, since swiping is off. The offscreen limit equals the
     * page count, so every page fragment stays alive and getDeviceFragment() can be reached from
     * any tab.
     */
    private void initPager() {
        fragmentManager = getSupportFragmentManager();
        fragmentManager.addFragmentOnAttachListener(this);
        // Shared with onAttachFragment, which also creates the adapter on demand. Whichever runs
        // first builds it and the other reuses it, so fragments already recorded are kept.
        if (pagerAdapter == null) {
            pagerAdapter = new MainPagerAdapter(this);
        }
        binding.mViewPager.setAdapter(pagerAdapter);
        binding.mViewPager.setUserInputEnabled(false);
        binding.mViewPager.setOffscreenPageLimit(pagerAdapter.getItemCount());
    }

    @Override
    public ActivityMainBinding createBinding() {
        Logger.info("MainActivity onCreate");
        return ActivityMainBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("MainActivity onDestroy()");
        if (statusBarHelper != null) {
            statusBarHelper.destroy();
        }
        if (fragmentManager != null) {
            fragmentManager.removeFragmentOnAttachListener(this);
        }
        // listenerManager and handler are both set in initViews, so this teardown depends on
        // initViews having run.
        listenerManager.removeForegroundListener(this);
        EventUtils.unregister(this);
        // Drops every pending numbered message, so delayed ZaltaVo, weather, disconnect and MET
        // steps do not fire after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initData() {
        // The token is reported and login plus sync started only when a user with a non-empty
        // token is stored.
        UserBean user = getDataManager().getUser();
        if (user != null && !ValueUtils.isEmptyString(user.getToken())) {
            getRdApplication().reportEvent("token", user.getToken());
            UserSyncManager.getInstance().loginAndSync();
        }
        UserBean userBean = getDataManager().getUser();
        // A null or empty nickname is replaced by "User". The platform is then set to "-1" and the
        // user is saved, with and without a token.
        if (TextUtils.isEmpty(userBean.getNickName())) {
            userBean.setNickName("User");
        }
        userBean.setPlatform("-1");

        getDataManager().saveUser(userBean);
        UserSyncManager.getInstance().checkAppVersion();
        DeviceManager.getInstance().refresh();
    }

    @Override
    public void initViews() {
        // Must stay paired with EventUtils.unregister in onDestroy.
        EventUtils.register(this);
        // 创建处理器后再进行其他操作
        initHandlerAndPrivacy();
        // Foreground changes reach onForegroundChanged, which forwards them to the presenter with
        // the cached deviceEvent.
        listenerManager = ActivityTracker.getInstance();
        listenerManager.addForegroundListener(this);
        statusBarHelper = StatusBarHelper.of(this);
        initPager();
        new PermissionGuideDialog(this).showIfDue();

        // All four tab views route their clicks to onClick, which maps each one to a page index.
        binding.tabHome.setOnClickListener(this);
        binding.tabDevice.setOnClickListener(this);
        binding.tabSport.setOnClickListener(this);
        binding.tabMe.setOnClickListener(this);
    }

    /**
     * 初始化处理器和同步隐私设置
     */
    private void initHandlerAndPrivacy() {
        handler = new ActivityHandler(this);
        // 同步隐私设置
        MapsInitializer.updatePrivacyShow(this, true, true);
        // Message 0 sends the map privacy agreement 1.5 s after the privacy display call above.
        handler.sendEmptyMessageDelayed(0, 1500);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Tab views map to pages home 0, sport 1, device 2, me 3. The device case comes before
        // sport here but still selects page 2.
        switch (view.getId()) {
            case R.id.tab_home: {
                selectTab(0);
                break;
            }
            case R.id.tab_device: {
                selectTab(2);
                break;
            }
            case R.id.tab_sport: {
                selectTab(1);
                break;
            }
            case R.id.tab_me: {
                selectTab(3);
                break;
            }
        }
    }

    private void selectTab(int index) {
        // The index is stored before the binding check, so onResume can apply it again once the
        // binding exists.
        tabIndex = index;
        if (binding == null) {
            return;
        }
        // Home and me get light navigation bar icons, while sport and device get dark ones. The
        // status bar font stays dark on every tab.
        if (index == 0 || index == 3) {
            setTabBarStyle(false);
        } else {
            setTabBarStyle(true);
        }
        binding.tabHome.setCk(index == 0);
        binding.tabSport.setCk(index == 1);
        binding.tabDevice.setCk(index == 2);
        binding.tabMe.setCk(index == 3);
        // The pager is moved only when the page differs, and it jumps without smooth scrolling.
        if (index != binding.mViewPager.getCurrentItem()) {
            binding.mViewPager.setCurrentItem(index, false);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Logger.info("MainActivity onResume");
        // Each resume applies the tab and bar style again. With a bound device, a reconnect is
        // tried only after Bluetooth search permissions are granted; a denial skips it.
        selectTab(tabIndex);
        presenter.resetDevice();
        if (AppPrefs.getInstance().getBindingDevice() != null) {
            getPermissionHelper().requestBleSearchPermissions((type, granted) -> {
                if (granted) {
                    presenter.resetConnection();
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("KEY_TAB_ID", tabIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The saved tab is restored before initViews, and onResume later applies it through
            // selectTab.
            tabIndex = savedInstanceState.getInt("KEY_TAB_ID");
        }
        // Any restored index outside the four tabs 0..3 falls back to tab 0.
        if (tabIndex < 0 || tabIndex > 3) {
            tabIndex = 0;
        }
    }

    private void setTabBarStyle(boolean darkIcons) {
        // The navigation bar alpha is 0.2 with dark icons and 0.8 with light ones; the status bar
        // always uses dark font at 0.2.
        statusBarHelper.setBarColor(R.color.act_color)
                .setStatusBarDarkFont(true, 0.2f)
                .setNavigationBarDarkFont(darkIcons, darkIcons ? 0.2f : 0.8f)
                .apply();
    }

    /**
     * Back
     */
    @Override
    public void onBackPressed() {
        // The time is stored on every press. Presses at 0 and 1500 ms leave for the home screen on
        // the second press, while presses at 0 and 2500 ms only show the quit toast twice. The
        // activity is never finished here.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startActivity(startMain);
        } else {
            ToastUtils.showInfo(R.string.quit_app);
        }
        lastBackPressTime = System.currentTimeMillis();
    }

    public void openScanPage() {
        // Request code 101 is the one onActivityResult matches for the scan result.
        startActivityForResultWithClass(ScanActivity.class, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with result data is handled; cancelled scans are ignored.
        if (101 == requestCode && RESULT_OK == resultCode && data != null) {
            String text = data.getStringExtra("SCAN_TEXT_KEY");
            Logger.error("oo- 扫码连接设备===> text:" + text);
            // The scanned text is reduced to a MAC and then formatted. An empty result shows the
            // parse error and no connection is tried.
            String code = ValueUtils.extractMac(text);
            Logger.error("oo- 扫码连接设备===> code:" + code);
            String mac = ValueUtils.formatMacAddress(code);
            Logger.error("oo- 扫码连接设备===> mac:" + mac);
            if (ValueUtils.isEmptyString(mac)) {
                ToastUtils.showError(R.string.qr_code_parse_error);
            } else {
                // A loading dialog with a 45 s limit covers the connect. onEvent closes it on
                // ServicesDiscovered with a connected toast, or on Unbind with an error toast.
                showProgressLoading(R.string.connecting, 45 * 1000, false);
                connectingBle = new BleBase();
                connectingBle.setAddress(mac);
                presenter.connectDevice(connectingBle);
            }
        }
    }

    /**
     * Runs on the main thread for every bus event and branches on its concrete type. The flags it
     * sets here coordinate with ActivityHandler messages and with the Jieli init listener.
     */
    @SuppressLint("DefaultLocale")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean bean) {
        if (bean == null) {
            return;
        }
        // The event is cached in deviceEvent, which later branches, handler messages and the
        // firmware dialog read.
        if (bean instanceof ChangesDeviceEvent) {
            deviceEvent = (ChangesDeviceEvent) bean;
            // 状态变化重置标志
            if (!deviceEvent.getBleStatus().isAuthenticated()) {
                // Any non-authenticated state tears down per-connection work. Jieli devices also
                // reset the watch system, release AI resources and forget the sync flag and MET
                // payload. Every device clears weatherFinished and releases ZaltaVo.
                if (deviceEvent.getBleBase().isJieLiDevice()) {
                    // JL平台：重置系统管理器状态
                    JieliWatchSystemManager.getInstance().reset();
                    // 释放AI Watch资源
                    AiGarveBexManager.getInstance().release();
                    // 重置初始化标志
                    jlWatchInitOk = false;
                    syncFinished = false;
                    metSettingInfo = null;
                }
                weatherFinished = false;
                ZaltaVoManager.getInstance().release();
                // 取消延时消息
                if (handler.hasMessages(3)) {
                    // The pending disconnect (3) and weather resend (4) are dropped, since both
                    // were deferred only while ZaltaVo was connected.
                    handler.removeMessages(3);
                }
                if (handler.hasMessages(4)) {
                    handler.removeMessages(4);
                }
            }
            int state = deviceEvent.getBleStatus().getState();
            switch (state) {
                case BleStatus.state_ServicesDiscovered: {
                    // A fresh service discovery starts a new sync cycle, so once-per-connection
                    // work runs again. A showing loading dialog is closed with a connected toast,
                    // and the presenter timeout is cancelled.
                    syncFinished = false;
                    metSettingInfo = null;
                    if (isLoadingShowing()) {
                        dismissLoading();
                        ToastUtils.showSuccess(R.string.connected);
                        presenter.cancelTimeout();
                    }
                    break;
                }
                case BleStatus.state_Unbind: {
                    // Unbind ends any QR connect attempt. A showing loading dialog is closed with
                    // a not-connected toast.
                    connectingBle = null;
                    if (isLoadingShowing()) {
                        dismissLoading();
                        ToastUtils.showError(R.string.not_connected_msg);
                        presenter.cancelTimeout();
                    }
                    break;
                }
            }
        } else if (bean instanceof SyncDataEvent) {
            // Stored even before any device event arrives, so showSyncSuccess can read its
            // progress later.
            syncDataEvent = (SyncDataEvent) bean;
            if (deviceEvent == null) {
                return;
            }
            int state = syncDataEvent.getState();
            switch (state) {
                case 0: {
                    int progress = syncDataEvent.getProgress();
                    // For progress 42, the message reads "<sync_datas>: 42%", shown in a loading
                    // dialog with a 60 s limit.
                    String fmt = String.format(Locale.ENGLISH, "%s: %d", getString(R.string.sync_datas), progress) + "%";
                    showLoadingWithMessage(fmt, 60_000);
                    break;
                }
                // States 1 and 2 both take the completion path.
                case 1:
                case 2: {
                    // 杰理设备，获取ASR AIGC ChatGPT服务token
                    if (getChangesDeviceEvent().getBleBase().isJieLiDevice()) {
                        JieliWatchSystemManager.getInstance().init(this, new JieliWatchSystemManager.FirmwareUpdateListener() {
                            @Override
                            public void onFirmwareUpdateUnfinished() {
                                Logger.debug("MainActivity onFirmWareUpdateUnfinished");
                                EventUtils.post(new OtherEvent(OtherEvent.STATE_FIRMWARE_NOT_COMPLETE));
                            }

                            @Override
                            public void onResourceUpdateUnfinished() {
                                Logger.debug("MainActivity onResourceUpdateUnfinished");
                                EventUtils.post(new OtherEvent(OtherEvent.STATE_FIRMWARE_NOT_COMPLETE));
                            }
                        });
                        // The watch system init listener and the three token requests are set up
                        // only on the first completion of a connection.
                        if (!syncFinished) {
                            JieliWatchSystemManager.getInstance().setOnWatchSystemInitListener(new JieliWatchSystemManager.WatchSystemInitListener() {
                                @Override
                                public void onWatchSystemInit(boolean isInit) {
                                    // 根据初始化状态更新标志
                                    jlWatchInitOk = isInit;
                                    Logger.debug("ZaltaVo JLWatchSystemManager initJlWatchOK " + jlWatchInitOk);
                                    // JL,初始化AiGarveBexManager
                                    if (jlWatchInitOk && (deviceEvent.getDevicePlatform().isChatGPT() || deviceEvent.getDevicePlatform().isAiGarveBex())) {
                                        // The AI manager is initialised only after the watch
                                        // system reports success on a ChatGPT or AiGarveBex
                                        // platform, using the address from
                                        // getAddressWithoutSymbol.
                                        AiGarveBexManager.getInstance().init(MainActivity.this, deviceEvent.getBleBase().getAddressWithoutSymbol(), getRdApplication());
                                    }
                                    // Weather already finished, so this side schedules ZaltaVo
                                    // init. The 2043 branch covers the opposite order.
                                    if (jlWatchInitOk && weatherFinished) {
                                        // 重置标志
                                        jlWatchInitOk = false;
                                        Logger.debug("ZaltaVo--onWatchSystemInit Finished ZaltaVoManager init");
                                        // Message 2 runs startZaltaVoInit 2 s later.
                                        handler.sendEmptyMessageDelayed(2, 2000);
                                    }
                                }

                                @Override
                                public void onMandatoryUpgrade() {
                                }
                            });
                            // Only ChatGPT or AiGarveBex platforms request tokens. showVersion,
                            // showError and showUpdateInfo store the ASR, AIGC and ChatGPT values
                            // in the device manager.
                            if (deviceEvent.getDevicePlatform().isChatGPT() || deviceEvent.getDevicePlatform().isAiGarveBex()) {
                                presenter.requestAsrToken(deviceEvent.getBleBase().getFirmwareVersionInfo(), deviceEvent.getBleBase().getAddress());
                                presenter.requestChatGptToken(deviceEvent.getBleBase().getFirmwareVersionInfo(), deviceEvent.getBleBase().getAddress());
                                presenter.requestAigcToken(deviceEvent.getBleBase().getFirmwareVersionInfo(), deviceEvent.getBleBase().getAddress());
                            }
                        }
                    }

                    // 同步MET包设置
                    if (!syncFinished && deviceEvent.getDevicePlatform().isMet()) {
                        if (metSettingInfo == null) {
                            Logger.debug("MainActivity getMetSettingInfo");
                            presenter.requestMetSettings();
                        }
                    }
                    if (!syncFinished) {
                        // Set here, after every once-per-connection step above has read it as
                        // false.
                        syncFinished = true;
                    }
                    DeviceManager.getInstance().refresh();
                    // On ZaltaVo platforms, loading closes 2 s later through message 12.
                    // Otherwise it closes at once.
                    if (getDialManager().getDevicePlatform().isZaltaVo()) {
                        handler.sendEmptyMessageDelayed(12, 2000);
                    } else {
                        dismissLoading();
                        showSyncSuccess();
                    }
                    break;
                }
            }
        } else if (bean instanceof BatteryEvent) {
            // Battery events are only logged.
            Logger.debug("deviceEvent.getBleStatus().getState() BatteryEvent");
            BatteryEvent event = (BatteryEvent) bean;
        } else if (bean instanceof OtherEvent) {
            OtherEvent event = (OtherEvent) bean;
            if (event.getState() == OtherEvent.STATE_FIRMWARE_NOT_COMPLETE) {
                Logger.debug("OtherEvent STATE_FIRMWARE_NOT_COMPLETE");
                // Marks the firmware incomplete, then initialises the Jieli manager again with
                // callbacks that do nothing, so this call posts no further event. The firmware
                // dialog follows 1.5 s later through message 1.
                getChangesDeviceEvent().getBleBase().setFirmwareComplete(false);
                Logger.debug("setFirmwareComplete after");
                JieliWatchSystemManager.getInstance().init(this, new JieliWatchSystemManager.FirmwareUpdateListener() {
                    @Override
                    public void onFirmwareUpdateUnfinished() {
                    }

                    @Override
                    public void onResourceUpdateUnfinished() {
                    }
                });
                handler.sendEmptyMessageDelayed(1, 1500);
            } else if (event.getState() == OtherEvent.STATE_ATITUDE_PRESSURE_ON) {
                // Once location is granted, the altitude push is enabled and PressureLocator
                // started only when requireGps returns true; otherwise the push is disabled. A
                // denial changes nothing.
                getPermissionHelper().requestLocationPermissions((type, granted) -> {
                    if (granted) {
                        if (!GpsUtils.requireGps(this)) {
                            presenter.disableAltitudePush();
                        } else {
                            presenter.enableAltitudePush();
                            PressureLocator.getInstance().start(this, false, new AltitudePressureCallback(this));
                        }
                    }
                });
            } else if (event.getState() == OtherEvent.STATE_ATITUDE_PRESSURE_OFF) {
                // Stops location updates, so no further fixes reach uploadAltitudePressure.
                PressureLocator.getInstance().stop();
            } else if (event.getState() == OtherEvent.STATE_FIND_PHONE_ON) {
                // 单独处理悬浮窗权限显示
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 and up, the dialog is shown only when overlay permission is
                    // missing, and a single dialog instance is reused.
                    if (!PermissionManager.canDrawOverlay(this)) {
                        if (findPhoneDialog == null) {
                            findPhoneDialog = new PermissionDialog(this);
                        }
                        findPhoneDialog.showIfNeeded();
                        Logger.debug("FindPhone floatingWindowDialog");
                    }
                }
            } else if (event.getState() == OtherEvent.STATE_ZALTAVO_CERT_STATE_RESP) {
                // A certificate state reply cancels the pending ZaltaVo fetch.
                ZaltaVoManager.getInstance().cancelPendingFetch(true);
            } else if (event.getState() == OtherEvent.STATE_SET_WEATHER_START) {
                // While ZaltaVo is connected, weather is retried after 60 s (message 4). Empty
                // weather data sends nothing.
                if (!ZaltaVoManager.getInstance().isConnected()) {
                    WeatherNowRes data = getDialManager().getAppWeatherNow();
                    // Nothing is sent when the weather result is null or its list is empty.
                    if (data == null || data.getData() == null || data.getData().size() <= 0) {
                        return;
                    }
                    presenter.sendWeather(getContext2(), deviceEvent, data);
                } else {
                    handler.sendEmptyMessageDelayed(4, 60_000);
                }
            } else if (event.getState() == OtherEvent.STATE_DUALDEVICE_RECONNECT) {
                // While ZaltaVo is connected, the disconnect is delayed 90 s (message 3).
                if (!ZaltaVoManager.getInstance().isConnected()) {
                    presenter.disconnectDevice();
                } else {
                    handler.sendEmptyMessageDelayed(3, 90_000);
                }
            } else if (event.getState() == OtherEvent.STATE_QUEST_SMS_PERMISSION) {
                Logger.debug("MainActivity PermissionSMS");
                // Requests READ_SMS and SEND_SMS with request code 100.
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.READ_SMS",
                        "android.permission.SEND_SMS"}, 100);

            } else if (event.getState() == OtherEvent.STATE_ZALTAVO_CERT_READY) {
                // Non-Jieli devices start ZaltaVo init right after weather. Jieli devices also
                // wait for the watch system init callback.
                weatherFinished = true;
                // On a Jieli device whose watch init has already reported success, jlWatchInitOk
                // is true here, so weatherFinished is reset and message 2 is queued. If init has
                // not reported yet, weatherFinished stays true for onWatchSystemInit to see.
                if (getChangesDeviceEvent().getBleBase().isJieLiDevice()) {
                    if (jlWatchInitOk && weatherFinished) {
                        weatherFinished = false;
                        Logger.debug("ZaltaVo--Weather Finished ZaltaVoManager init");
                        handler.sendEmptyMessageDelayed(2, 2000);
                    }
                } else {
                    weatherFinished = false;
                    handler.sendEmptyMessageDelayed(2, 2000);
                }
            } else if (event.getState() == OtherEvent.STATE_SINGLE_WATCH_DIAL) {
                // A single dial event repeats the AI push only on ChatGPT or AiGarveBex platforms.
                if (deviceEvent.getDevicePlatform().isChatGPT() || deviceEvent.getDevicePlatform().isAiGarveBex()) {
                    AiGarveBexManager.getInstance().repushGarveBex();
                }
            } else if (event.getState() == OtherEvent.STATE_BLE_BOND_BONDED) {
                // A failed bond result closes any loading dialog; a successful one leaves it open.
                if (!event.isResult()) {
                    dismissLoading();
                }
            }
        } else if (bean instanceof RealDataEvent) {
            RealDataEvent realDataEvent = (RealDataEvent) bean;
            // Real-time device data is passed straight to ZaltaVo.
            ZaltaVoManager.getInstance().sendTransCode(realDataEvent.getData());
        } else if (bean instanceof DeviceRecordEvent) {
            DeviceRecordEvent event = (DeviceRecordEvent) bean;
            // Types 1 and 2 save the record max length, and type 2 also sends the saved AI image
            // style. Type 0 clears local records, and other types are ignored.
            if (event.getType() == 2 || event.getType() == 1) {
                getDataManager().saveAIWatchReceiveRecordMaxLen(event.getMaxLength());
                if (event.getType() == 2) {
                    updateAiImageStyle();
                }
            } else if (event.getType() == 0) {
                // 记录删除
                RecordManager.getInstance().clearRecords();
            }
        }

    }

    private void updateAiImageStyle() {
        // Sends the saved style's name as text. Nothing is sent when no style is saved or the
        // presenter is null.
        AppPrefs pref = AppPrefs.getInstance();
        AIImageStyleBean styleBean = pref.getAIGarveBexStyle();
        if (styleBean == null) {
            return;
        }
        if (presenter != null) {
            presenter.sendText(styleBean.getName());
        }
    }

    @Override
    public void onForegroundChanged(boolean isForeground) {
        // The cached deviceEvent is null until the first connection event arrives.
        presenter.updateDeviceState(deviceEvent, isForeground);
    }

    @Override
    public void showFirmware(JLFirmwareRes newBean) {
        if (newBean == null) {
            return;
        }
        String nVersion = newBean.getVersion();
        Logger.info("FirmwareUtils newBean:" + nVersion);
        // The same upgrade type is set on the device fragment and passed to startFirmwareUpgrade, so the
        // two must match.
        int upgradeType = 4;
        pagerAdapter.getDeviceFragment().setUpgradeType(upgradeType);
        pagerAdapter.getDeviceFragment().startFirmwareUpgrade(upgradeType, newBean.getFilePath(), nVersion, null, false);
    }

    @Override
    public void showSettings(List<MetSettingData> dataList) {
        // dataList is dereferenced for logging before any check, so it must be non-null. The
        // payload is built only when the application holds a device event with a platform.
        Logger.debug("MainActivity onMetSettingResult size:" + dataList.size());
        ChangesDeviceEvent deviceEvent = getChangesDeviceEvent();
        if (deviceEvent == null) {
            return;
        }
        if (deviceEvent.getDevicePlatform() == null) {
            return;
        }
        SettingsManager.getInstance().checkSettings(dataList);
        // For three settings with MET 4, 6 and 8 on a MET platform, the payload is [1, 3, 4, 6,
        // 8]. Each MET value is cast to a single byte.
        metSettingInfo = new byte[2 + dataList.size()];
        metSettingInfo[0] = (byte) (getChangesDeviceEvent().getDevicePlatform().isMet() ? 1 : 0);
        metSettingInfo[1] = (byte) dataList.size();
        for (int i = 2; i < metSettingInfo.length; i++) {
            MetSettingData metSettingData = dataList.get(i - 2);
            metSettingInfo[i] = (byte) metSettingData.getMet();
        }

        // While ZaltaVo is connected, sending waits 45 s (message 5). onFailure brings it forward
        // to 2 s.
        if (!ZaltaVoManager.getInstance().isConnected()) {
            Logger.debug("MainActivity onMetSettingResult setMetSettingInfo");
            DeviceEventDispatcher.sendRawBytes(this, getChangesDeviceEvent(), metSettingInfo);
        } else {
            handler.sendEmptyMessageDelayed(5, 45_000);
        }
    }

    /**
     * 设置内容View
     *
     * @return View
     */
    @NonNull
    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public DevicePresenter createPresenter() {
        return new DevicePresenter(this);
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        // Reads the device event held by the application, which can differ from the deviceEvent
        // field cached from the bus.
        return getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public boolean isUpdating() {
        // Reports an update in progress whenever a loading dialog is showing.
        return isLoadingShowing();
    }

    @Override
    public boolean isSwipeBackAllowed() {
        return false;
    }

    @Override
    public void onAttachFragment(@androidx.annotation.NonNull FragmentManager fragmentManager, @androidx.annotation.NonNull Fragment fragment) {
        // Records each attached fragment in the adapter and creates the adapter here if initPager
        // has not built it yet.
        if (pagerAdapter == null) {
            pagerAdapter = new MainPagerAdapter(MainActivity.this);
        }
        pagerAdapter.recordFragment(fragment);
    }

    /**
     * The ZaltaVo start, fetch and success callbacks need no action here.
     */
    @Override
    public void onUpdateStart() {

    }

    @Override
    public void onNeedFetch() {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {
        Logger.debug("onZaltaVoCertFail");
        // On ZaltaVo failure, sync waiting is turned off. A pending MET send is moved up to 2 s
        // instead of waiting out 45 s.
        setConnectingState(false, 0);
        if (handler.hasMessages(5)) {
            handler.removeMessages(5);
            handler.sendEmptyMessageDelayed(5, 2000);
        }
        // Also asks the presenter to remove the device wait. The message 6 watchdog stays queued
        // and repeats the same steps when it fires.
        cancelZaltaVoWait();
    }

    private void showFirmwareDialog() {
        // Loading is closed first. The dialog is skipped when a firmware update screen is current
        // or in the foreground, checked both by class and by name.
        dismissLoading();
        Activity currentActivity = RDApplication.getInstance().getCurrentActivity();
        if (currentActivity instanceof JLFirmwareUpdateActivity ||
                currentActivity instanceof RuFirmwareUpdateActivity ||
                StartActivityUtils.isActivityForeground(this, "JlFirmwareUpdateActivity") ||
                StartActivityUtils.isActivityForeground(this, "RuFirmwareUpdateActivity") ||
                StartActivityUtils.isActivityForeground(this, "RtkFirmwareUpdateActivity")) {
            return;
        }
        Logger.debug("Homepage---> showFirmwareDialog");
        // Built with the activity current at that time, and built again once that activity has
        // finished. Later calls reuse it and only show it again.
        if (firmwareDialog != null && (((Activity) firmwareDialog.context).isFinishing()
                || ((Activity) firmwareDialog.context).isDestroyed())) {
            firmwareDialog = null;
        }
        if (firmwareDialog == null) {
            firmwareDialog = new TitledPromptDialog(getRdApplication().getCurrentActivity(), false);
            firmwareDialog.setMessage(R.string.firmware_isnot_update_complete);
            firmwareDialog.setCancelable(false);
            // Only a confirm does anything; dismissing leaves the dialog built for reuse.
            firmwareDialog.setListener(confirm -> {
                if (confirm) {
                    // 通话时不能升级固件
                    if (deviceEvent.getBleBase().isJieLiDevice()) {
                        // During a call on a Jieli device, the same dialog is shown again with a
                        // call-state message. Confirming again repeats every check.
                        if (!getDataManager().isPhoneStateIdle()) {
                            firmwareDialog.setMessage(R.string.firmware_not_upgraded_when_ringing_dialing_talking);
                            firmwareDialog.show();
                            return;
                        }
                    }
                    // Upgrade needs Bluetooth on, an authenticated device and no active ZaltaVo
                    // connection.
                    if (BluetoothHelper.getInstance().isBluetoothEnabled() && !getRdApplication().isUnauthenticated()) {
                        // A connected ZaltaVo session blocks the upgrade with a toast.
                        if (ZaltaVoManager.getInstance().isConnected()) {
                            ToastUtils.showMessage(getResources().getString(R.string.alipay_authorizating));
                            return;
                        }
                        // Devices with an interrupted Jieli OTA go through JieliUpgradeManager,
                        // whose mandatory listener asks the presenter for firmware with the
                        // current version. Other devices ask the device fragment for a type 4
                        // upgrade, the same type showFirmware uses.
                        if (getChangesDeviceEvent().getBleBase().isJieLiOtaInterruptDevice()) {
                            JieliUpgradeManager.getInstance().setMandatoryListener(
                                    (type, progress, message) -> {
                                        presenter.requestJlFirmware(type, progress, getChangesDeviceEvent().getBleBase().getFirmversion());
                                    }
                            );
                            // 初始化杰里升级封装类
                            JieliUpgradeManager.getInstance().initUpgrade(this);
                        } else {
                            pagerAdapter.getDeviceFragment().requestUpgrade(4);
                        }
                    } else {
                        ToastUtils.showInfo(R.string.not_connected);
                    }
                }
            });
        }
        // Shown only when not already showing, so repeated message 1 calls do not stack dialogs.
        if (!firmwareDialog.isShowing()) {
            Logger.debug("firmwareDialog isShowing");
            firmwareDialog.show();
        }
    }

    private void showSyncSuccess() {
        // Toasts only when the last sync event reported progress above zero. A sync that never
        // reported progress stays silent.
        if (syncDataEvent != null && syncDataEvent.getProgress() > 0) {
            ToastUtils.showSuccess(R.string.userdata_synchronize_success);
        }
    }

    private void cancelZaltaVoWait() {
        if (presenter != null) {
            presenter.removeDevice();
        }
    }

    private void refreshDeviceInfo() {
        if (presenter != null) {
            // Posts the cached deviceEvent again through the presenter when message 7 fires.
            presenter.postChangesEvent(deviceEvent);
        }
    }


    private void applyMetSettingInfo() {
        // Does nothing when the payload is null, as after a new service discovery or a Jieli
        // de-authentication clears it before message 5 fires.
        if (metSettingInfo == null) {
            return;
        }
        Logger.debug("MainActivity setMetSettingInfo");
        DeviceEventDispatcher.sendRawBytes(MainActivity.this, getChangesDeviceEvent(), metSettingInfo);
    }

    /**
     * Message codes: 0 map privacy agreement, 1 firmware dialog, 2 ZaltaVo init, 3 disconnect, 4
     * weather resend, 5 MET send, 6 ZaltaVo wait timeout, 7 device info refresh, 12 end of sync
     * loading. The activity is held weakly, so messages after it is collected do nothing.
     */
    class ActivityHandler extends Handler {
        /**
         * A weak reference, so a queued message does not keep a destroyed activity alive.
         */
        private WeakReference<MainActivity> activityRef;

        public ActivityHandler(MainActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            MainActivity context = activityRef.get();
            if (context == null) {
                return;
            }
            // Cases 1, 3 and 4 call the enclosing activity directly rather than through context.
            switch (msg.what) {
                case 0: {
                    // 地图隐私：同意
                    MapsInitializer.updatePrivacyAgree(context, true);
                    break;
                }
                case 1: {
                    showFirmwareDialog();
                    break;
                }

                case 2: {
                    context.startZaltaVoInit();
                    break;
                }
                case 3: {
                    // 断开连接
                    presenter.disconnectDevice();
                    break;
                }
                case 4: {
                    // Same empty-data rule as STATE_SET_WEATHER_START, but it sends even while
                    // ZaltaVo is still connected and is not rescheduled.
                    WeatherNowRes data = getDialManager().getAppWeatherNow();
                    if (data == null || data.getData() == null || data.getData().size() <= 0) {
                        return;
                    }
                    if (presenter != null) {
                        presenter.sendWeather(getContext2(), deviceEvent, data);
                    }
                    break;
                }
                case 5: {
                    // 透传MET包设置
                    context.applyMetSettingInfo();
                    break;
                }
                case 6: {
                    // Reached 45 s after ZaltaVo init starts. Sync waiting is turned off and the
                    // device wait is cancelled.
                    context.setConnectingState(false, 0);
                    context.cancelZaltaVoWait();
                    break;
                }
                case 7: {
                    context.refreshDeviceInfo();
                    break;
                }
                case 12: {
                    context.dismissLoading();
                    // 同步完成
                    context.showSyncSuccess();
                    break;
                }
            }
        }
    }

    /**
     * Converts a location fix into the device format. Pressure is multiplied by 10 and rounded,
     * altitude is rounded, and each coordinate is split into a hemisphere flag (1 for negative)
     * plus truncated degrees, minutes and seconds.
     */
    void uploadAltitudePressure(double longitude, double latitude, double altitude, double airPressure) {
        AtitudePressureBean bean = new AtitudePressureBean();
        // Example: airPressure 1013.26 becomes 10132.6, which rounds to 10133.
        bean.setAirPressure((int) ValueUtils.roundDouble(airPressure * 10, 0));
        bean.setAtitude((int) ValueUtils.roundDouble(altitude, 0));
        bean.setLongitudeType(longitude < 0 ? 1 : 0);
        // Example: longitude -122.4194 gives type 1, then 122 degrees. 0.4194 × 60 = 25.164 gives
        // 25 minutes, and 0.164 × 60 = 9.84 is truncated to 9 seconds.
        longitude = Math.abs(longitude);
        bean.setLongitudeDegree((int) longitude);
        longitude = (longitude - (int) longitude) * 60;
        bean.setLongitudeMin((int) longitude);
        longitude = (longitude - (int) longitude) * 60;
        bean.setLongitudeSec((int) longitude);
        bean.setLatitudeType(latitude < 0 ? 1 : 0);
        latitude = Math.abs(latitude);
        bean.setLatitudeDegree((int) latitude);
        latitude = (latitude - (int) latitude) * 60;
        bean.setLatitudeMin((int) latitude);
        latitude = (latitude - (int) latitude) * 60;
        bean.setLatitudeSec((int) latitude);
        presenter.saveAltitudePressure(bean);
    }

    private void setConnectingState(boolean connecting, long timeout) {
        if (presenter != null) {
            // Forwards the sync waiting state and its timeout to the presenter. It is skipped when
            // the presenter is null.
            presenter.setSyncEnabled(connecting, timeout);
        }
    }

    private void startZaltaVoInit() {
        // Only for ZaltaVo platforms not marked uncertified. Message 6 is a 45 s watchdog for the
        // init.
        if (getChangesDeviceEvent().getDevicePlatform().isZaltaVo() && !getDialManager().isZaltaVoUncertified()) {
            // Enables sync waiting before init and registers this activity for state callbacks.
            // onFailure and message 6 turn the waiting off again.
            setConnectingState(true, 20);
            // 初始化阿里 SDK
            ZaltaVoManager.getInstance().init(MainActivity.this);
            ZaltaVoManager.getInstance().setStateListener(MainActivity.this);
            handler.sendEmptyMessageDelayed(6, 45_000);
        }
    }

    @Override
    public void showVersion(String token) {
        Logger.debug("onAsrTokenResult token:" + token);
        // Stores the received token as the ASR token in the device manager.
        getDeviceManager().setBaiduAsrToken(token);
    }

    @Override
    public void showError(String token, String clientId) {
        Logger.debug("onAigcTokenResult token:" + token + " clientId:" + clientId);
        // Stores the token as the AIGC sign, along with its client id.
        getDeviceManager().setBdaigcSign(token);
        getDeviceManager().setBdaigcClientId(clientId);
    }

    @Override
    public void showUpdateInfo(String token, String clientId) {
        Logger.debug("getChatGPTToken token:" + token);
        // Stores the ChatGPT token and client id in the device manager.
        getDeviceManager().setChatGptToken(token);
        getDeviceManager().setChatGptClientId(clientId);
    }

}
