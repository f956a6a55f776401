/*
 * An Android service that, only in the main process, sets up the Bluetooth, receiver, connection,
 * SMS and location helpers, then reacts to start intents and EventBus events by driving the BLE
 * adapter and pushing numeric status codes to a ConnectionStatusUpdater. Device state arrives as
 * sticky ChangesDeviceEvent posts, which are cached in currentDeviceEvent and read later by the
 * sync, weather, statistics and payment-MAC paths. Weather follows a location fix:
 * startWeatherTimer asks QuickLocation for a location, onLocation passes it to getWeather and
 * postCustomerStatistics, and AlarmScheduler calls weatherListener to repeat the cycle. Every exit
 * of getWeather posts STATE_SET_WEATHER_FINISHED, preceded by STATE_SET_WEATHER_START when weather
 * data is usable.
 */
package com.rd.rdbluetooth.main;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import app.ble.BleAdapter;
import app.data.AppPrefs;
import app.data.BondStatusManager;
import app.language.LanguageUtils;
import app.location2.LocationCallback;
import app.location2.QuickLocation;
import app.notification.ConnectionStatusUpdater;
import app.repository.DeviceRepository;
import app.util2.Logger;
import app.util2.RomUtils;
import app.util2.ValueUtils;
import app.ble.service.DeviceEventDispatcher;
import bluetooth.manager.BluetoothHelper;
import com.google.gson.Gson;
import callback.ResponseCallback;
import firmware.FirmwareVersionBean;
import firmware.FirmwareVersionParser;
import nordic.command.NordicCommandSender;
import receiver.ReceiverManager;
import weather.alarm.AlarmScheduler;

import com.rd.rdbluetooth.bean.WatchBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.ble.BleStatus;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.bean.event.SyncDataEvent;
import com.rd.rdbluetooth.event.DeviceMacEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.rdbluetooth.event.SmsEvent;
import com.rd.rdbluetooth.event.WriteMacEvent;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.device.AlipayWhiteListMacReq;
import com.rd.rdhttp.bean.http.device.CustomerStatisticsBean;
import com.rd.rdhttp.bean.http.device.WeatherNowReq;
import com.rd.rdhttp.bean.http.device.WeatherNowRes;
import com.rd.rdhttp.bean.other.AlipayMacBean;
import com.rd.rdhttp.bean.other.WeatherData;
import com.rd.rdmap.location.RDMapLocation;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluetoothLeService extends Service {

    /**
     * Kept across getWeather calls; the language of the last request is compared with the current
     * locale to decide whether cached weather may be reused.
     */
    public WeatherNowReq mWeatherNowReq;

    /**
     * Preferences singleton; assigned only in onCreate on the main process, so it stays null in
     * other processes.
     */
    public AppPrefs bleConfig;

    /**
     * Last statistics snapshot read from preferences or built for upload; it is saved back only
     * after a response with the OK code.
     */
    public CustomerStatisticsBean mCustomerStatistics;

    /**
     * Asked whether Bluetooth is on when a disconnect arrives, to pick status code 2 instead of 1
     * or 3.
     */
    public BluetoothHelper statusManager;

    public ReceiverManager scheduleManager;

    /**
     * BLE adapter that performs connect, reconnect, bonding, scan and sync work requested by
     * intents and events.
     */
    public BleAdapter connectManager;

    /**
     * Latest ChangesDeviceEvent seen; null until the first one is delivered, and the sync, MAC,
     * weather and statistics paths read its platform and device info.
     */
    public ChangesDeviceEvent currentDeviceEvent;

    /**
     * Receives every numeric status code through sendCommand.
     */
    public ConnectionStatusUpdater deviceController;

    /**
     * Built with locationCallback, so each fix ends in onLocation; its WEATHER_VALID_TIME bounds
     * how old cached weather may be.
     */
    public QuickLocation locationMonitor;

    public SmsContentObserver smsObserver;

    /**
     * Null until the first startWeatherTimer call; being non-null marks that weatherListener is
     * already registered.
     */
    public AlarmScheduler weatherTimer;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is driven only through start
        // intents and events.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Services created in other processes skip all setup, so every field stays null there.
        if (!RomUtils.isMainProcess(this)) {
            Logger.debug("BluetoothLeService onCreate 非主进程执行！");
            return;
        }
        Logger.debug("BluetoothLeService onCreate");
        bleConfig = AppPrefs.getInstance();
        // These flags are reset each time the service is created in the main process.
        bleConfig.setConnectFirstJLDevice(0);
        bleConfig.setZaltaVoCertificatedState(1);
        bleConfig.setWatchMusicControl(false);
        statusManager = BluetoothHelper.getInstance();
        statusManager.init(this);
        deviceController = new ConnectionStatusUpdater(this);
        scheduleManager = ReceiverManager.getInstance();
        scheduleManager.init(this);
        connectManager = BleAdapter.getInstance();
        connectManager.init(this);
        connectManager.handleDisconnect();
        smsObserver = new SmsContentObserver(this);
        // locationCallback is a field initializer, so it already exists here even though it is
        // declared further down.
        locationMonitor = new QuickLocation(this, locationCallback);
        // Registering last matters: sticky events are delivered on registration, and the handlers
        // need every manager above to exist.
        EventUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first stops events from reaching helpers that are released just after.
        EventUtils.unregister(this);
        scheduleManager.release();
        locationMonitor.destroy();
        smsObserver.unregister();
        connectManager.release();
        // The timer exists only if startWeatherTimer ran at least once.
        if (null != weatherTimer) {
            weatherTimer.unregister();
        }
        Logger.debug("BluetoothLeService onDestroy");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MySqlEvent event) {
        // A STATE_STEP database event refreshes the status text with code 9.
        if (event.getState() == MySqlEvent.STATE_STEP) {
            sendCommand(9);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or action skips all handling and only returns the default start mode.
        if (null == intent || null == intent.getAction()) {
            return super.onStartCommand(intent, flags, startId);
        }
        Logger.error("onStartCommand:" + intent.getAction());
        // Before the action runs, the status text is refreshed: bound with a cached event replays
        // that event's state switch, bound without one gives 3, unbound gives 1, then 9 is sent in
        // all three cases.
        BleBase base = bleConfig.getBindingDevice();
        if (null != base) {
            if (currentDeviceEvent != null) {
                // Resolves to onEvent(EventBean), so the cached connection state is mapped to a
                // code again.
                onEvent(currentDeviceEvent);
            } else {
                sendCommand(3);
            }
        } else {
            sendCommand(1);
        }
        sendCommand(9);
        switch (intent.getAction()) {
            case "OPEN_PHONE_SERVICE":
                PhoneStateListenerUtils.getInstance().registerListener();
                break;
            case "CREATE_HID_BOND":
                connectManager.enableBond();
                break;
            case "AUTO_CONNECT_DATA_BASE":
                connectManager.reconnectBoundDevice();
                break;
            case "CONNECT_ACTION_CONNECT": {
                // The device to connect travels under the key CONNECT_DATA_BASE and must be
                // present for this action.
                BleBase bleBase = intent.getParcelableExtra("CONNECT_DATA_BASE");
                // For devices other than the JieLi OTA-interrupt kind, the updating flag is
                // cleared, and JieLi devices are flagged as the first JieLi connection.
                if (!bleBase.isJieLiOtaInterruptDevice()) {
                    bleConfig.setJLFirmwareIsUpdating(false);

                    if (bleBase.isJieLiDevice()) {
                        bleConfig.setConnectFirstJLDevice(1);
                    }
                }
                // Home card lists are cleared before connecting, so the new device starts with
                // empty card state.
                bleConfig.clearAllMainHomeCards();
                bleConfig.clearShowMainHomeCards();
                connectManager.connect(bleBase);
                break;
            }
            case "CONNECT_ACTION_SET_SUSPEND_REC": {
                // The same key carries a boolean for this action; a missing extra reads as false.
                boolean resume = intent.getBooleanExtra("CONNECT_DATA_BASE", false);
                connectManager.notifyConnectingState(resume);
                break;
            }
            case "CONNECT_ACTION_UNBINDING":
                // Unbinding clears the interrupted-update flag, tells the device through the
                // dispatcher, then asks the adapter to schedule a connect.
                AppPrefs.getInstance().setJLFirmwareUpdateInterrupt(false);
                Logger.debug("BluetoothLeService sendUnBind");
                DeviceEventDispatcher.sendUnbind(this, currentDeviceEvent);
                connectManager.scheduleConnect();
                break;
            case "CONNECT_ACTION_START":
                AppNotificationListenerService.ensureCollectorRunning(this);

                //启动通知栏监听服务
                AppNotificationListenerService.startListenerService(this);

                break;
            case "SMS_PERMISSION_CHANGE":
                // After an SMS permission change, both the adapter's SMS handler and the content
                // observer re-register.
                connectManager.mtkManager.registerSmsHandler();
                smsObserver.updateObserverRegistration();
                break;
            case "CONNECT_ACTION_WEATHER_SYNC":
                startWeatherTimer();
                break;
            case "DUALDEVICE_RECONNECT":
                connectManager.scheduleScanStop(false);
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 处理EventBean事件
     *
     * @param event EventBean对象
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        if (event == null) {
            return;
        }
        if (event instanceof ChangesDeviceEvent) {
            currentDeviceEvent = (ChangesDeviceEvent) event;
            // Maps connection state to a status code: disconnect gives 2 when Bluetooth is off,
            // else 1 unbound or 3 bound; Unbind gives 1, connecting 4, services discovered 6;
            // other states send nothing.
            switch (currentDeviceEvent.getBleStatus().getState()) {
                case BleStatus.state_disconnect:
                    if (!statusManager.isBluetoothEnabled()) {
                        sendCommand(2);
                    } else {
                        if (bleConfig.getBindingDevice() == null) {
                            sendCommand(1);
                        } else {
                            sendCommand(3);
                        }
                    }
                    break;
                case BleStatus.state_Unbind:
                    sendCommand(1);
                    break;
                case BleStatus.state_connecting:
                    sendCommand(4);
                    break;
                case BleStatus.state_ServicesDiscovered:
                    sendCommand(6);
                    break;
            }
        } else if (event instanceof SyncDataEvent) {
            int state = ((SyncDataEvent) event).getState();
            // States 1 and 2 both run the post-sync steps: clear the MCU timeout, send code 7,
            // then continue by platform.
            if (state == 1 || state == 2) {
                if (connectManager != null) {
                    connectManager.setMcuTimeout(false, 0L);
                }
                sendCommand(7);
                // Needs an earlier ChangesDeviceEvent, since currentDeviceEvent is read without a
                // null check; ChatGPT and AiGarveBex platforms also get a capability request.
                if (currentDeviceEvent.getDevicePlatform() != null && (currentDeviceEvent.getDevicePlatform().isChatGPT() || currentDeviceEvent.getDevicePlatform().isAiGarveBex())) {
                    sendStatus(currentDeviceEvent);
                }
                Logger.info("isZaltaVo:" + bleConfig.getDevicePlatform().isZaltaVo());
                // ZaltaVo devices request their device id instead of starting weather; weather for
                // them starts from STATE_GET_ZALTAVO_STATE_RESP when the certificate state is 0.
                if (bleConfig.getDevicePlatform().isZaltaVo()) {
                    NordicCommandSender.requestDeviceId();
                } else {
                    startWeatherTimer();
                }
            }
        } else if (event instanceof OtherEvent) {
            OtherEvent otherEvent = (OtherEvent) event;
            // The adapter sees every OtherEvent first; the switch below adds the service's own
            // handling.
            connectManager.handleOtherEvent(otherEvent);
            switch (otherEvent.getState()) {
                case OtherEvent.STATE_CHANGE_BLUETOOTH_ON:
                    // When Bluetooth turns back on, the code depends on whether a device is bound:
                    // 3 if so, 1 if not.
                    if (bleConfig.getBindingDevice() != null) {
                        sendCommand(3);
                    } else {
                        sendCommand(1);
                    }
                    break;
                case OtherEvent.STATE_CHANGE_BLUETOOTH_OFF:
                    sendCommand(2);
                    break;
                case OtherEvent.STATE_LOCALE_CHANGED: {
                    Logger.debug("BluetoothLeService STATE_LOCALE_CHANGED");
                    sendCommand(10);
                    // A locale change refreshes the status text and resends watch settings so the
                    // device follows the new language.
                    DeviceEventDispatcher.sendWatchSettings(this, currentDeviceEvent);
                    break;
                }
                case OtherEvent.STATE_BT_INFO_BACK:
                    BondStatusManager.getInstance().startAutoBond(true);
                    break;
                case OtherEvent.STATE_START_SYNC:
                    connectManager.setSyncType(0);
                    connectManager.postSyncData(0);
                    break;
                case OtherEvent.STATE_TIME_CHANGED:
                    DeviceEventDispatcher.sendSyncRequest(this, currentDeviceEvent);
                    break;
                case OtherEvent.STATE_GET_ZALTAVO_STATE_RESP: {
                    // Certificate state 0 starts weather, 1 posts the ready event, any other value
                    // sets screen brightness; onCreate resets the stored state to 1.
                    int aliCertState = bleConfig.getZaltaVoCertificatedState();
                    Logger.info("aliCertState:" + aliCertState);
                    if (aliCertState == 0) {
                        startWeatherTimer();
                    } else if (aliCertState == 1) {
                        postAliStatus();
                    } else {
                        NordicCommandSender.setScreenBright(1);
                    }
                    break;
                }
                case OtherEvent.STATE_PHONE_CALL_HANGUP: {
                    PhoneStateListenerUtils.getInstance().endCall(this);
                    break;
                }
                case OtherEvent.STATE_PHONE_CALL_ANSWER: {
                    PhoneStateListenerUtils.getInstance().answerRingingCall(this);
                    break;
                }
                case OtherEvent.STATE_PHONE_CALL_MUTE: {
                    // No break here, so control falls into default, which only exits the switch.
                    PhoneStateListenerUtils.getInstance().release();
                }
                default:
                    break;
            }
        } else if (event instanceof SmsEvent) {
            SmsEvent smsEvent = (SmsEvent) event;
            // Replies to an SMS with the event's content and number through the phone-state
            // helper.
            PhoneStateListenerUtils.getInstance().sendSmsReply(smsEvent.getContent(), smsEvent.getPhoneNumber());
        } else if (event instanceof DeviceMacEvent) {
            DeviceMacEvent deviceMacEvent = (DeviceMacEvent) event;
            Logger.info("DeviceMacEvent");
            // An ALIPAY_MAC event checks the MAC against the server whitelist; any other type goes
            // straight to the ready event.
            if (deviceMacEvent.getType() == DeviceMacEvent.ALIPAY_MAC) {

                // Requires a cached device event, whose firmware version string is sent along with
                // the MAC.
                getAlipayMac(currentDeviceEvent.getBleBase().getFirmwareVersionInfo(), deviceMacEvent.getMac());
            } else {
                postAliStatus();
            }
        } else if (event instanceof WriteMacEvent) {
            postAliStatus();
        }
    }

    /**
     * 定位结果监听
     */
    public final LocationCallback locationCallback = this::onLocation;

    /**
     * 天气定时器回调
     */
    public final AlarmScheduler.WeatherListener weatherListener = new AlarmScheduler.WeatherListener() {
        @Override
        public void onWeatherUpdate() {
            Logger.info("WeatherTimerManager onTime");
            if (currentDeviceEvent != null && currentDeviceEvent.getDevicePlatform() != null && bleConfig != null) {
                if (!currentDeviceEvent.getDevicePlatform().isZaltaVo() || bleConfig.isZaltaVoUncertified()) {
                    startWeatherTimer();
                }
            } else {
                startWeatherTimer();
            }
        }
    };

    /**
     * 定位结果
     *
     * @param location 定位结果
     */
    private void onLocation(RDMapLocation location) {
        // A failed fix still ends the weather cycle with the finished event, and statistics are
        // skipped.
        if (location == null) {
            EventUtils.post(new OtherEvent(OtherEvent.STATE_SET_WEATHER_FINISHED));
            return;
        }
        //获取定位成功，获取天气
        getWeather(location);
        postCustomerStatistics(location);
    }

    /**
     * Asks the server whether the MAC is whitelisted; a legal result writes the server's MAC to
     * the device, while null data, a legal value of 0 or a request failure each end in
     * postAliStatus.
     */
    public void getAlipayMac(String firmwareVersion, String mac) {
        AlipayWhiteListMacReq alipayWhiteListMacReq = new AlipayWhiteListMacReq();
        alipayWhiteListMacReq.setApp("6");
        alipayWhiteListMacReq.setMac(mac);
        alipayWhiteListMacReq.setFirmwareVersion(firmwareVersion);
        DeviceRepository deviceRepository = new DeviceRepository();
        Logger.info("getAlipayMac");
        deviceRepository.getAlipayWhiteListMac(alipayWhiteListMacReq, new ResponseCallback<Response<AlipayMacBean>>() {
            @Override
            public void onSuccess(Response<AlipayMacBean> response) {
                if (null == response.getData()) {
                    Logger.error("getAlipayMac AlipayMacBean = null");
                    postAliStatus();
                } else {
                    Logger.info("getAlipayMac legal:" + response.getData().getLegal() + " mac:" + response.getData().getMac());

                    AlipayMacBean alipayMacBean = response.getData();
                    if (null == alipayMacBean) {
                        Logger.error("getAlipayMac alipayMacBean = null");
                        postAliStatus();
                    } else {
                        if (alipayMacBean.getLegal() == 0) {
                            postAliStatus();
                        } else {
                            // Uses the MAC returned by the server, not the one passed in.
                            NordicCommandSender.setMacAddress(1, alipayMacBean.getMac());
                        }
                    }
                }
            }

            @Override
            public void onFailure(FailBean failBean) {
                Logger.error("getAlipayMac fail message:" + failBean.getMessage());
                postAliStatus();
            }
        });
    }

    /**
     * Each call asks for a fresh location, which leads to onLocation and the weather request.
     */
    public final void startWeatherTimer() {
        if (null != locationMonitor) {
            locationMonitor.requestLocation();
        }
        // The listener is registered only on the first call, so repeated calls do not stack alarm
        // callbacks.
        if (null == weatherTimer) {
            (weatherTimer = AlarmScheduler.getInstance()).register(this, weatherListener);
        }
    }

    public void sendStatus(ChangesDeviceEvent event) {
        DeviceEventDispatcher.requestNordicCapability(event);
    }

    /**
     * 获取天气
     *
     * @param location 定位结果
     */
    public final void getWeather(RDMapLocation location) {
        Logger.error("QuickLocation getWeather()");
        // Read from preferences; its weather switch must be on along with the platform's weather
        // support.
        WatchBean watchBean = bleConfig.getWatch();
        // Weather needs both the device platform and the watch settings to allow it. A device
        // event without platform info skips weather.
        if (currentDeviceEvent == null || currentDeviceEvent.getDevicePlatform() == null || !currentDeviceEvent.getDevicePlatform().isWeather() || !watchBean.isWeather()) {
            EventUtils.post(new OtherEvent(OtherEvent.STATE_SET_WEATHER_FINISHED));
            return;
        }
        // Cached weather from preferences; its update time and the last request language decide
        // reuse below.
        WeatherNowRes mWeatherNowRes = bleConfig.getAppWeatherNow();
        if (null == mWeatherNowReq) {
            mWeatherNowReq = new WeatherNowReq();
        }
        String language = Locale.getDefault().getLanguage();
        Logger.info("QuickLocation getWeather() WeatherNowRes:" + new Gson().toJson(mWeatherNowRes));
        long now = System.currentTimeMillis();
        // Cached weather is reused when its age is from 0 up to WEATHER_VALID_TIME and the
        // language matches; a stored time after now, say now 1000 and updated 1500, gives age -500
        // and forces a new request.
        if (now - mWeatherNowRes.getUpdated() >= 0 && now - mWeatherNowRes.getUpdated() <= locationMonitor.WEATHER_VALID_TIME
                && mWeatherNowReq.getLang().equals(language)) {
            //本地天气仍有效，直接使用
            EventUtils.post(new OtherEvent(OtherEvent.STATE_SET_WEATHER_START));
            Logger.info("QuickLocation getWeather() setWeather()");
            EventUtils.post(new OtherEvent(OtherEvent.STATE_SET_WEATHER_FINISHED));
            return;
        }
        // Longitude comes first: longitude 116.4 and latitude 39.9 give "116.4,39.9".
        mWeatherNowReq.setLocation(location.getLongitude() + "," + location.getLatitude());
        mWeatherNowReq.setLang(language);
        mWeatherNowReq.setMac(currentDeviceEvent.getBleBase().getAddress());
        mWeatherNowReq.setDay(7);
        // The project sent to the server is the firmware type parsed from the device's version
        // string; unparseable or empty values end the cycle without a request.
        FirmwareVersionBean firmwareVersionBean = FirmwareVersionParser.parse(currentDeviceEvent.getBleBase().getFirmwareVersionInfo());
        if (firmwareVersionBean == null) {
            EventUtils.post(new OtherEvent(OtherEvent.STATE_SET_WEATHER_FINISHED));
            return;
        }
        String project = firmwareVersionBean.getFirmwareType();
        if (ValueUtils.isEmptyString(project)) {
            EventUtils.post(new OtherEvent(OtherEvent.STATE_SET_WEATHER_FINISHED));
            return;
        }
        mWeatherNowReq.setProject(project);
        DeviceRepository deviceRepository = new DeviceRepository();
        Logger.info("QuickLocation getWeather() syncWeather()");
        deviceRepository.getWeatherNow(mWeatherNowReq, new ResponseCallback<Response<ArrayList<WeatherData>>>() {
            @Override
            public void onSuccess(Response<ArrayList<WeatherData>> response) {
                Logger.info("QuickLocation getWeather() onResponse:" + response.getMessage());
                // A null list or non-OK code falls back to the stored weather: START is posted
                // only if cached data exists, then FINISHED as always.
                if (response.getData() == null || response.getCode() != ErrorCode.Ok.getCode()) {
                    //请求失败时，如果本地存储过天气，则使用本地天气
                    if (bleConfig.getAppWeatherNow().getData().size() > 0) {
                        EventUtils.post(new OtherEvent(OtherEvent.STATE_SET_WEATHER_START));
                    }
                } else {
                    WeatherNowRes mWeatherNowRes = new WeatherNowRes();
                    // An empty successful list saves nothing and posts no START, only FINISHED.
                    if (response.getData().size() > 0) {
                        mWeatherNowRes.setData(response.getData());
                        Logger.info("QuickLocation getWeather() onResponse location:" + response.getData().get(0).getLocation());
                        // The save time stored here is what the age check in the next getWeather
                        // call measures.
                        mWeatherNowRes.setUpdated(System.currentTimeMillis());
                        bleConfig.saveAppWeatherNow(mWeatherNowRes);
                        EventUtils.post(new OtherEvent(OtherEvent.STATE_SET_WEATHER_START));
                    }
                }
                EventUtils.post(new OtherEvent(OtherEvent.STATE_SET_WEATHER_FINISHED));
            }

            @Override
            public void onFailure(FailBean failBean) {
                Logger.info("QuickLocation getWeather() onFail:" + failBean.getMessage());
                //如果本地存储过天气，则使用本地天气
                if (bleConfig.getAppWeatherNow().getData().size() > 0) {
                    EventUtils.post(new OtherEvent(OtherEvent.STATE_SET_WEATHER_START));
                }
                EventUtils.post(new OtherEvent(OtherEvent.STATE_SET_WEATHER_FINISHED));
            }
        });
        // Logged right after the request is queued; the callback may run later.
        Logger.info("QuickLocation getWeather() postAsynJson():" + new Gson().toJson(mWeatherNowReq));
    }

    /**
     * 上传用户信息统计
     */
    public final void postCustomerStatistics(RDMapLocation location) {
        Logger.info("BluetoothLeService postCustomerStatistics");
        if (currentDeviceEvent == null) {
            return;
        }
        BleBase mBleBase = currentDeviceEvent.getBleBase();
        if (null == mBleBase) {
            Logger.error("BluetoothLeService postCustomerStatistics mBleBase = null");
            return;
        }
        if (TextUtils.isEmpty(mBleBase.getAddress())) {
            Logger.error("BluetoothLeService postCustomerStatistics address = null");
            return;
        }
        FirmwareVersionBean firmwareVersionBean = FirmwareVersionParser.parse(mBleBase.getFirmwareVersionInfo());
        if (null == firmwareVersionBean) {
            return;
        }
        // The value stored and compared as the firmware type is the parsed version info string.
        String firmwareType = firmwareVersionBean.getFirmwareVersionInfo();
        mCustomerStatistics = bleConfig.getCustomerStatistics();
        // With a saved city, upload is skipped when the saved MAC and firmware are non-empty and
        // match the current device; with no saved city but a saved language, it goes ahead only if
        // this fix has a city name.
        if (!TextUtils.isEmpty(mCustomerStatistics.getCityName())) {
            if (!mCustomerStatistics.getMac().equals("") && !mCustomerStatistics.getFirmwareType().equals("")) {
                //如果MAC地址不同或者固件版本不同,则重新上传客户信息
                if (mBleBase.getAddress().equals(mCustomerStatistics.getMac()) && mCustomerStatistics.getFirmwareType().equals(firmwareType)) {
                    //ble已上传
                    return;
                }
            }
        } else if (!TextUtils.isEmpty(mCustomerStatistics.getLang())) {
            if (!TextUtils.isEmpty(location.getCityName())) {
            } else {
                return;
            }
        }
        // A fresh snapshot replaces the saved one, so no old field carries into the upload.
        mCustomerStatistics = new CustomerStatisticsBean(mBleBase.getAddress(), firmwareType);
        mCustomerStatistics.setLang(LanguageUtils.getLanguageCode());
        mCustomerStatistics.setCountryCode(location.getAdCode());
        mCustomerStatistics.setCountry(location.getCountryName());
        mCustomerStatistics.setCityName(location.getCityName());
        mCustomerStatistics.setCityCode(location.getCityCode());
        // This second setLang overwrites the one above, so the uploaded language is the default
        // locale's language code.
        mCustomerStatistics.setLang(Locale.getDefault().getLanguage());
        mCustomerStatistics.setBle(mBleBase.getName());
        Logger.info("BluetoothLeService customerStatisticsBean:" + new Gson().toJson(mCustomerStatistics));
        DeviceRepository deviceRepository = new DeviceRepository();
        deviceRepository.getCustomerStatistics(mCustomerStatistics, new ResponseCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.getCode() == ErrorCode.Ok.getCode()) {
                    Logger.info("BluetoothLeService postCustomerStatistics onResponse data:" + response.getData());
                    if (mCustomerStatistics != null) {
                        // Saving only after success means a failed upload is retried on the next
                        // fix.
                        bleConfig.saveCustomerStatistics(mCustomerStatistics);
                    }
                }
            }

            @Override
            public void onFailure(FailBean failBean) {
                Logger.info("BluetoothLeService postCustomerStatistics onFail message" + failBean.getMessage());
            }
        });
    }

    /**
     * 通知阿里状态
     */
    public final void postAliStatus() {
        // Posts the certificate-ready event used by the DeviceMacEvent, WriteMacEvent and
        // certificate-state paths.
        EventUtils.post(new OtherEvent(OtherEvent.STATE_ZALTAVO_CERT_READY));
    }

    /**
     * 发送状态给连接状态更新类
     */
    public final void sendCommand(int command) {
        // Any exception from the updater is caught and printed, including a null deviceController
        // in another process, so event handlers keep running.
        try {
            deviceController.updateStatusText(command);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
