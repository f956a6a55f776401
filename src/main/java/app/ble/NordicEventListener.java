/*
 * Turns link-level callbacks from the watch connection into app state, stored settings, history
 * rows and bus events. Connection changes update the status inside the shared session.deviceEvent
 * and re-post it. Each parsed reply that reaches onReceive is handled by its command: it is saved
 * to AppPrefs, written into a per-metric history table, posted as an event, or turned into a media
 * key press. A WatchInfo reply stores watchInfo, marks the link authenticated and, unless the bond
 * type is dual, leads on to syncData. syncData needs watchInfo to be set and starts the sync by
 * registering it with NordicCommandSender.
 */
package app.ble;

import android.text.TextUtils;

import app.device.reply.AiGarveBexBean;
import app.device.reply.ZaltaVoCertStateBean;
import app.device.reply.ZaltaVoBean;
import app.device.reply.AddressBookPushBean;
import app.device.reply.AlarmClockBean;
import app.device.reply.AtmospherePressureBean;
import app.device.reply.BTInfoBean;
import app.device.reply.BSAutoMonitorBean;
import app.device.reply.BSCalibrationBean2;
import app.device.reply.BatteryResponse;
import app.device.reply.BleCallback;
import app.device.reply.BlePhoneCallResponse;
import app.device.reply.BloodOxygenResponse;
import app.device.reply.BloodPressureResponse;
import app.device.reply.BloodSugarBean;
import app.device.reply.BoPartResponse;
import app.device.reply.BpPartResponse;
import app.device.reply.BreatheInfoResponse;
import app.device.reply.BreathePartResponse;
import app.device.reply.BreatheResponse;
import app.device.reply.BsMeasureBean;
import app.device.reply.BsPartBean;
import app.device.reply.CameraBean;
import app.device.reply.DeviceMacBean;
import app.device.reply.DeviceResponse;
import app.device.reply.EcgBean2;
import app.device.reply.EcgPartBean;
import app.device.reply.EcgSetBean;
import app.device.reply.EcgSetInfoBean;
import app.device.reply.FindPhoneBean;
import app.device.reply.FirmwareCompleteBean;
import app.device.reply.FirmwareVersionBean;
import app.device.reply.HeartRateBean2;
import app.device.reply.HeartRatePartBean;
import app.device.reply.MenstrualCycleBean;
import app.device.reply.MetPartResponse;
import app.device.reply.MetResponse;
import app.device.reply.MusicResponse;
import app.device.reply.PacketData;
import app.device.reply.PhotoAlbumResolutionBean2;
import app.device.reply.QrCodeAppListResponse;
import app.device.reply.RecordStatusBean;
import app.device.reply.SetBleInfoResponse;
import app.device.reply.SingleGarveBexResponse;
import app.device.reply.SleepResponse;
import app.device.reply.SmsFastReplyBean;
import app.device.reply.SportPartResponse;
import app.device.reply.StatusBean;
import app.device.reply.StepPartResponse;
import app.device.reply.StepResponse;
import app.device.reply.SupportNotificationAppResponse;
import app.device.reply.SyncBean;
import app.device.reply.TakeMedicineBean2;
import app.device.reply.TempBean2;
import app.device.reply.TempPartBean;
import app.device.reply.UnitBean;
import app.device.reply.GarveBexBean2;
import app.device.reply.WatchMusicBean;
import app.device.reply.WatchRecordTypeBean;
import app.device.reply.WatchSettingBean;
import app.device.reply.WatchSettingPushBean;
import app.device.reply.WriteMacResponse;

import com.rd.rdbluetooth.bean.AutoHeartBean;
import com.rd.rdbluetooth.bean.AutoMonitorBsBean;
import com.rd.rdbluetooth.bean.BSCalibrationBean;
import com.rd.rdbluetooth.bean.BreatheSetBean;
import com.rd.rdbluetooth.bean.ClockBean;
import com.rd.rdbluetooth.bean.DrinkingBean;
import com.rd.rdbluetooth.bean.FirmversionBean;
import com.rd.rdbluetooth.bean.HandBrightBean;
import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdbluetooth.bean.NoDisturbingBean;
import com.rd.rdbluetooth.bean.NotificationAppBean;
import com.rd.rdbluetooth.bean.PhotoAlbumResolutionBean;
import com.rd.rdbluetooth.bean.QrAppListBean;
import com.rd.rdbluetooth.bean.SedentaryBean;
import com.rd.rdbluetooth.bean.SingleGarveBexBean;
import com.rd.rdbluetooth.bean.TakeMedicineBean;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.WatchBean;
import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.ble.BleStatus;
import com.rd.rdbluetooth.bean.ble.BtInfoBean;
import com.rd.rdbluetooth.bean.ble.DevicePlatform;
import com.rd.rdbluetooth.bean.event.BatteryEvent;
import com.rd.rdbluetooth.event.AIGarveBexEvent;
import com.rd.rdbluetooth.event.DeviceMacEvent;
import com.rd.rdbluetooth.event.DeviceRecordEvent;
import com.rd.rdbluetooth.event.EcgEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.FileTransferEvent;
import com.rd.rdbluetooth.event.MusicEvent;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.rdbluetooth.event.RealDataEvent;
import com.rd.rdbluetooth.event.RecordStatusEvent;
import com.rd.rdbluetooth.event.SmsEvent;
import com.rd.rdbluetooth.event.WriteMacEvent;
import com.rd.rdbluetooth.utils.UnitType;
import com.rd.rdlitepal.bean.history.EcgDataBean;
import com.rd.rdlitepal.bean.history.EcgHrDataBean;
import com.rd.rdlitepal.bean.table.BOBean;
import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.rdlitepal.bean.table.BSBean;
import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.rdlitepal.bean.table.EcgBean;
import com.rd.rdlitepal.bean.table.HeartRateBean;
import com.rd.rdlitepal.bean.table.MetBean;
import com.rd.rdlitepal.bean.table.MetPartBean;
import com.rd.rdlitepal.bean.table.SleepBean;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdlitepal.bean.table.StepPartBean;
import com.rd.rdlitepal.bean.table.TempBean;
import com.rd.rdlitepal.db.WatchBoDB;
import com.rd.rdlitepal.db.WatchBpDB;
import com.rd.rdlitepal.db.WatchBreatheDB;
import com.rd.rdlitepal.db.WatchBsDB;
import com.rd.rdlitepal.db.WatchEcgDB;
import com.rd.rdlitepal.db.WatchHeartDB;
import com.rd.rdlitepal.db.WatchMetDB;
import com.rd.rdlitepal.db.WatchSleepDB;
import com.rd.rdlitepal.db.WatchSportDB;
import com.rd.rdlitepal.db.WatchStepDB;
import com.rd.rdlitepal.db.WatchTempDB;
import com.rd.rdnordic.bean.other.NordicAutoHeartBean;
import com.rd.rdnordic.bean.other.NordicClockBean;
import com.rd.rdnordic.bean.other.NordicDrinkingBean;
import com.rd.rdnordic.bean.other.NordicHandBrightBean;
import com.rd.rdnordic.bean.other.NordicNoDisturbingBean;
import com.rd.rdnordic.bean.other.NordicPhoneSettingBean;
import com.rd.rdnordic.bean.other.NordicRemindModelBean;
import com.rd.rdnordic.bean.other.NordicSedentaryBean;
import com.rd.rdnordic.bean.other.NordicUserBean;
import com.rd.rdnordic.platform.jieli.JieliUpgradeManager;

import app.ble.service.DeviceEventDispatcher;
import app.audio3.MediaKeyHelper;
import app.data.AppPrefs;
import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.ValueUtils;
import ble.callback2.StatusListener;
import org.greenrobot.eventbus.EventBus;
import device.WatchCommand;
import com.google.gson.Gson;
import nordic.command.NordicCommandSender;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every callback except onNordicSignal and onSyncEnabledChanged does nothing until
 * session.deviceEvent exists. The only state this class keeps between callbacks is watchInfo.
 * Everything else lives in the session or in AppPrefs.
 */
public class NordicEventListener implements StatusListener {

    /**
     * The adapter that owns the live deviceEvent. This class changes that event in place and
     * re-posts it, and it also uses the adapter's mcuManager, sync-state methods and
     * bluetoothService.
     */
    public final BleAdapter session;
    /**
     * Captured once in the constructor and used by most of the settings branches and save helpers
     * to read and write stored state.
     */
    public final AppPrefs localStore;
    /**
     * Used only by the EcgPart branch, to parse and rebuild the two JSON columns of a stored ECG
     * row.
     */
    public final Gson buffer = new Gson();

    /**
     * Set only by the WatchInfo branch and never cleared in this class, so after a reconnect it
     * keeps the previous device's reply until a new WatchInfo arrives.
     */
    public BleCallback watchInfo;

    /**
     * Only stores the adapter and the preferences. No device work happens until the link calls
     * back.
     */
    public NordicEventListener(BleAdapter session) {
        this.session = session;
        this.localStore = AppPrefs.getInstance();
    }

    /**
     * Ignores the value it is given and posts the notification-enable failure event on every call.
     */
    @Override
    public void onNordicSignal(int value) {
        EventUtils.post(new OtherEvent(OtherEvent.STATE_ENABLE_NOTIFICATION_FAIL));
    }

    /**
     * Acts only while the session has a deviceEvent whose BleBase reports an MCU AGM device. For
     * other devices every state is dropped here. Handled codes are -1, 0, 1, 2 and 3, and any
     * other value does nothing.
     */
    @Override
    public void onConnectionStateChanged(int newState) {
        if (session.deviceEvent == null) {
            return;
        }
        final BleBase bleBase = session.deviceEvent.getBleBase();
        if (bleBase == null) {
            return;
        }
        if (!bleBase.isMcuAgmDevice()) {
            return;
        }

        // The address and name come from the live link in mcuManager. They are compared with the
        // bound device's BleBase address so that a stray connection to a different watch is not
        // reported as the user's device.
        final String deviceAddress = session.mcuManager.getDeviceAddress();
        final String deviceName = session.mcuManager.getDeviceName();

        switch (newState) {
            // Marks the shared event disconnected and re-posts it. This code runs without the
            // same-device check.
            case -1:
                session.deviceEvent.getBleStatus().setState(BleStatus.state_disconnect);
                session.postDeviceEvent(session.deviceEvent);
                break;
            // Only asks mcuManager to drop the link. The status is left as it is, to be set when
            // the -1 callback arrives.
            case 0:
                session.mcuManager.disconnect(2000);
                break;
            case 1:
                // Only when the link matches the bound device is the connecting state published.
                if (isSameDevice(deviceName, deviceAddress, bleBase)) {
                    session.deviceEvent.getBleStatus().setState(BleStatus.state_connecting);
                    session.postDeviceEvent(session.deviceEvent);
                } else if (bleBase.isJieLiDevice() && JieliUpgradeManager.getInstance().isUpgrading()) {
                    Logger.info("MyNordicListener CONNECTING 杰里OTA回连设备！ deviceAddress:" + deviceAddress);
                } else {
                    // Each rejection path passes its own code to disconnect: 2001 here, 2002 on
                    // connect and 2003 on discovery. These codes let the cause be told apart
                    // downstream.
                    session.mcuManager.disconnect(2001);
                }
                break;
            case 2:
                if (isSameDevice(deviceName, deviceAddress, bleBase)) {
                    session.deviceEvent.getBleStatus().setState(BleStatus.state_connected);
                    // The stored name is replaced by the name the live link reports. A renamed
                    // watch then shows its current name once it is connected.
                    session.deviceEvent.getBleBase().setName(deviceName);
                    session.postDeviceEvent(session.deviceEvent);
                } else if (bleBase.isJieLiDevice() && JieliUpgradeManager.getInstance().isUpgrading()) {
                    Logger.info("MyNordicListener CONNECTED 杰里OTA回连设备！ deviceAddress:" + deviceAddress);
                } else {
                    session.mcuManager.disconnect(2002);
                }
                break;
            case 3:
                if (isSameDevice(deviceName, deviceAddress, bleBase)) {
                    // The status is posted before sync begins, so listeners see services
                    // discovered before any sync traffic.
                    session.deviceEvent.getBleStatus().setState(BleStatus.state_ServicesDiscovered);
                    session.postDeviceEvent(session.deviceEvent);
                    if (bleBase.isJieLiDevice()) {
                        // Only Jieli devices get the MCU timeout, which is armed before
                        // syncWatchData. It is removed when WatchInfo arrives, through
                        // removeSyncTimeout.
                        session.setMcuTimeout(true, 30L);
                    }
                    // Starts the session's own watch-data sync. Its WatchInfo reply comes back
                    // through onReceive below.
                    session.syncWatchData();
                } else if (bleBase.isJieLiDevice() && JieliUpgradeManager.getInstance().isUpgrading()) {
                    Logger.info("MyNordicListener AUTHENTICATED 杰里OTA回连设备！ deviceAddress:" + deviceAddress);
                } else {
                    session.mcuManager.disconnect(2003);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceive(DeviceResponse nordicBean) {
        if (session.deviceEvent == null) {
            return;
        }
        // Replies carrying the NordicBean command are dropped before any other work.
        if (nordicBean.getCommand() == WatchCommand.NordicBean) {
            return;
        }

        BleBase bleBase = session.deviceEvent.getBleBase();
        if (bleBase == null) {
            return;
        }
        // All history rows are keyed by the bound device's address. With no address, every reply
        // is dropped here, including replies that only post events.
        String deviceAddress = bleBase.getAddress();
        if (ValueUtils.isEmptyString(deviceAddress)) {
            return;
        }

        // Batched replies use these two values for completion. A batch counts as finished when
        // they are equal: a packet with first 5 and second 3 is stored quietly, and first 5 with
        // second 5 also posts the event.
        Logger.debug("onReceive nordicBean:" + nordicBean.getCommand().name() + "  max:" + nordicBean.getFirstValue() + "  index" + nordicBean.getSecondValue());
        switch (nordicBean.getCommand()) {
            case WatchInfo:
                // Keep this assignment before handleWatchInfoReady. That method and syncData read
                // watchInfo and do nothing, or fail, while it is null.
                watchInfo = (BleCallback) nordicBean;
                // Firmware info and platform are copied onto the live BleBase and DevicePlatform
                // so that later capability checks such as syncBtInfoIfNeeded read this device's
                // values.
                session.deviceEvent.getBleBase().setFirmwareVersionInfo(watchInfo.getFirmwareVersionInfo());
                session.deviceEvent.getBleBase().setFirmwarePlatform(watchInfo.getFirmwarePlatform());
                session.deviceEvent.getDevicePlatform().initPlatformNordic(watchInfo);
                // A separate DevicePlatform is built from the same reply for persistence, so the
                // saved copy is not the object held by the live event.
                DevicePlatform devicePlatform = new DevicePlatform();
                devicePlatform.initPlatformNordic(watchInfo);
                AppPrefs.getInstance().saveDevicePlatform(devicePlatform);

                // Authenticated is posted and the sync timeout is removed before any follow-up
                // request is sent.
                session.deviceEvent.getBleStatus().setState(BleStatus.state_authenticated);
                session.postDeviceEvent(session.deviceEvent);
                session.removeSyncTimeout();
                // For a dual bond type the follow-up is skipped. In this class the other path to
                // syncData is a FirmwareComplete reply with complete set to true.
                if (!session.isDualBondType(watchInfo.getBondType())) {
                    handleWatchInfoReady();
                }
                break;
            case FirmwareComplete:
                FirmwareCompleteBean completeBean = (FirmwareCompleteBean) nordicBean;
                // The completion flag is recorded on the BleBase before acting on it, so listeners
                // keep it even when the false branch only posts a warning.
                session.deviceEvent.getBleBase().setFirmwareComplete(completeBean.getComplete());
                handleFirmwareComplete(completeBean);
                break;
            case Unit:
                // Only an enabled reply posts the unit event; a disabled one is ignored.
                if (((UnitBean) nordicBean).getEnabled()) {
                    EventUtils.post(new OtherEvent(OtherEvent.STATE_UNIT));
                }
                break;
            case DeviceMac:
                DeviceMacBean macBean = (DeviceMacBean) nordicBean;
                // Passed straight through as an event; nothing is stored.
                EventUtils.post(new DeviceMacEvent(macBean.getType(), macBean.getMac()));
                break;
            case WriteMacResp:
                WriteMacResponse writeMacBean = (WriteMacResponse) nordicBean;
                // Only the success flag goes on; nothing is stored.
                EventUtils.post(new WriteMacEvent(writeMacBean.isSuccess()));
                break;
            case AtitudePressure:
                // Every reply posts exactly one of the on or off events, depending on the enabled
                // flag.
                if (((AtmospherePressureBean) nordicBean).getEnabled()) {
                    EventUtils.post(new OtherEvent(OtherEvent.STATE_ATITUDE_PRESSURE_ON));
                } else {
                    EventUtils.post(new OtherEvent(OtherEvent.STATE_ATITUDE_PRESSURE_OFF));
                }
                break;
            case WatchSetting:
                // A full settings snapshot from the watch. Each section is saved by its helper,
                // and each helper builds a fresh bean from the watch's values. saveWatchSettings
                // is the exception: it merges into the stored WatchBean.
                WatchSettingBean settingBean = (WatchSettingBean) nordicBean;
                saveClocks(settingBean.getClocks());
                saveSedentary(settingBean.getSedentary());
                saveNoDisturbing(settingBean.getNoDisturbing());
                saveAutoHeart(settingBean.getAutoHeart());
                saveDrinking(settingBean.getDrinking());
                saveWatchSettings(settingBean.getRemindModel(), settingBean.getPhoneSetting());
                saveHandBright(settingBean.getHandBright());

                // The pair settings are sent back with the units stored on the phone, not with
                // values from this reply.
                UnitType unit = localStore.getUnitMeasure();
                UnitType tempUnit = localStore.getUnitTemp();
                DeviceEventDispatcher.sendPairSetting(session.bluetoothService, session.deviceEvent, unit, tempUnit);
                // The watch's user fields are merged into the stored user and saved before the
                // event is posted, so listeners that read preferences already see them.
                UserBean userBean = toUserBean(settingBean.getUser());
                Logger.debug("MyNordicListener userBean sex:" + userBean.getSex());
                AppPrefs.getInstance().saveUser(userBean);
                OtherEvent otherEvent = new OtherEvent(OtherEvent.STATE_WATCH_SETTING_SYNC_CHANGE);
                otherEvent.setUserBean(userBean);
                EventUtils.post(otherEvent);
                break;
            case WatchSettingPush:
                // The same sections as WatchSetting except the clocks, and no pair settings are
                // sent back.
                WatchSettingPushBean pushBean = (WatchSettingPushBean) nordicBean;
                saveSedentary(pushBean.getSedentary());
                saveNoDisturbing(pushBean.getNoDisturbing());
                saveAutoHeart(pushBean.getAutoHeart());
                saveDrinking(pushBean.getDrinking());
                saveWatchSettings(pushBean.getRemindModel(), pushBean.getPhoneSetting());
                saveHandBright(pushBean.getHandBright());

                OtherEvent otherPushEvent = new OtherEvent(OtherEvent.STATE_WATCH_SETTING_CHANGE);
                // The merged user is attached to the event; this branch makes no saveUser call.
                otherPushEvent.setUserBean(toUserBean(pushBean.getUser()));
                EventUtils.post(otherPushEvent);
                break;
            case BrightTimeList:
                PacketData timeBean = (PacketData) nordicBean;
                // The list of strings is stored as sent and no event is posted.
                saveCustomList(timeBean.getItems());
                break;
            case FindPhone:
                FindPhoneBean phoneBean = (FindPhoneBean) nordicBean;
                // The found flag picks which of the two find-phone events is posted.
                if (phoneBean.getFound()) {
                    EventUtils.post(new OtherEvent(OtherEvent.STATE_FIND_PHONE_ON));
                } else {
                    EventUtils.post(new OtherEvent(OtherEvent.STATE_FIND_PHONE_OFF));
                }
                break;
            case Camera:
                CameraBean cameraBean = (CameraBean) nordicBean;
                // States 0, 1 and 2 map to off, on and take-photo. Any other state posts nothing.
                switch (cameraBean.getCameraState()) {
                    case 0:
                        EventUtils.post(new OtherEvent(OtherEvent.STATE_CAMERA_OFF));
                        break;
                    case 1:
                        EventUtils.post(new OtherEvent(OtherEvent.STATE_CAMERA_ON));
                        break;
                    case 2:
                        EventUtils.post(new OtherEvent(OtherEvent.STATE_CAMERA_TAKE));
                        break;
                }
                break;
            case GarveBex:
                GarveBexBean2 dialBean = (GarveBexBean2) nordicBean;
                // The watch's dial reply is converted and stamped with the bound device's address.
                GarveBexBean garveBexBean = new GarveBexBean(dialBean);
                garveBexBean.setAddress(session.deviceEvent.getBleBase().getAddress());
                GarveBexBean getGarveBex = localStore.getGarveBex();
                // The custom image path is carried over from the previously stored dial, if there
                // is one. Otherwise saving this reply would lose the locally chosen picture.
                if (getGarveBex != null) {
                    garveBexBean.setCustomWatchImgPath(getGarveBex.getCustomWatchImgPath());
                }
                localStore.saveGarveBex(garveBexBean);
                EventUtils.post(new OtherEvent(OtherEvent.STATE_GET_DIAL_SUCCESS));
                break;
            case BlePhoneCall:
                BlePhoneCallResponse callBean = (BlePhoneCallResponse) nordicBean;
                // States 0, 1 and 2 map to hang-up, answer and mute. Other states post nothing.
                switch (callBean.getCallState()) {
                    case 0:
                        EventUtils.post(new OtherEvent(OtherEvent.STATE_PHONE_CALL_HANGUP));
                        break;
                    case 1:
                        EventUtils.post(new OtherEvent(OtherEvent.STATE_PHONE_CALL_ANSWER));
                        break;
                    case 2:
                        EventUtils.post(new OtherEvent(OtherEvent.STATE_PHONE_CALL_MUTE));
                        break;
                }
                break;
            case MenstrualCycle:
                MenstrualCycleBean menstrualCycleBean = (MenstrualCycleBean) nordicBean;
                // A new MenstrualBean is filled from the reply, one getter per setter. These
                // pairings decide what readers of the stored bean get, so any change here changes
                // the meaning of the stored fields.
                MenstrualBean menstrualBean = new MenstrualBean();
                menstrualBean.setEnable(menstrualCycleBean.getEnabled());
                menstrualBean.setStartYear(menstrualCycleBean.getYear());
                menstrualBean.setStartMonth(menstrualCycleBean.getMonth());
                menstrualBean.setStartDay(menstrualCycleBean.getDay());
                menstrualBean.setCycle(menstrualCycleBean.getCycleLength());
                menstrualBean.setContinuousDay(menstrualCycleBean.getPeriodLength());
                menstrualBean.setMenBefRemindDay(menstrualCycleBean.getReminderOffset());
                menstrualBean.setOvuBefRemindDay(menstrualCycleBean.getReminderHour());
                menstrualBean.setRemindHour(menstrualCycleBean.getReminderMinute());
                menstrualBean.setRemindMinute(menstrualCycleBean.getReminderDuration());
                localStore.saveMenstrualBean(menstrualBean);
                EventUtils.post(new OtherEvent(OtherEvent.STATE_MENSTRUAL_CYCLE_CHANGE));
                break;
            case TakeMedicine:
                TakeMedicineBean2 takeMedicineBean = (TakeMedicineBean2) nordicBean;
                // Stores the enable flag, the count and the clock list from the reply, then posts
                // the change event.
                TakeMedicineBean bean = new TakeMedicineBean();
                bean.setEnable(takeMedicineBean.getEnabled());
                bean.setClockNum(takeMedicineBean.getCount());
                bean.setBeans(takeMedicineBean.getClocks());
                localStore.saveTakeMedicine(bean);
                EventUtils.post(new OtherEvent(OtherEvent.STATE_TAKE_MEDICINE));
                break;
            case AlarmClock:
                AlarmClockBean clockBean2 = (AlarmClockBean) nordicBean;
                // Converts each NordicClockBean field by field, the same way saveClocks does. An
                // empty alarm list saves a ClockBean with no clocks.
                ArrayList<NordicClockBean> alarms = clockBean2.getAlarms();
                ArrayList<ClockBean.clock> clocks = new ArrayList<>();
                for (Iterator<NordicClockBean> iterator = alarms.iterator(); iterator.hasNext(); ) {
                    NordicClockBean nordicClockBean = iterator.next();
                    ClockBean.clock item = new ClockBean.clock();
                    item.setClockCheck(nordicClockBean.isClockCheck());
                    item.setClockLabel(nordicClockBean.getClockLabel());
                    item.setHours(nordicClockBean.getHours());
                    item.setMinutes(nordicClockBean.getMinutes());
                    item.setWeeks(nordicClockBean.getWeeks());
                    clocks.add(item);
                }
                ClockBean clockBean = new ClockBean();
                clockBean.setClocks(clocks);
                localStore.saveWatchClock(clockBean);
                EventUtils.post(new OtherEvent(OtherEvent.STATE_ALARM_CLOCK_CHANGE));
                break;
            case Battery:
                BatteryResponse batteryResponse = (BatteryResponse) nordicBean;
                // The battery goes out through session.postDeviceEvent rather than EventUtils. The
                // got flag is set on every such event so receivers can tell it from an event that
                // was never filled in.
                BatteryEvent batteryEvent = new BatteryEvent();
                batteryEvent.setBattery(batteryResponse.getBattery());
                batteryEvent.setBatteryLevel(batteryResponse.getBatteryLevel());
                batteryEvent.setBatteryState(batteryResponse.getBatteryState());
                batteryEvent.setLowPower(batteryResponse.getLowPower());
                batteryEvent.setBatteryGetted(true);
                session.postDeviceEvent(batteryEvent);
                break;
            case Step:
                StepResponse stepBean = (StepResponse) nordicBean;
                // Day totals: the row is looked up by address and the formatted date of the
                // timestamp. Two Step replies on the same day both land in one row, and the second
                // overwrites the first.
                StepBean localStepBean = WatchStepDB.getDayStepFirst(deviceAddress, DateUtils.formatDate(stepBean.getTimestamp()));
                if (localStepBean == null) {
                    localStepBean = new StepBean();
                }
                localStepBean.setAddress(deviceAddress);
                localStepBean.setWatchDate(stepBean.getTimestamp());
                localStepBean.setWatchStep(stepBean.getSteps());
                localStepBean.setWatchDistance(stepBean.getDistance());
                localStepBean.setWatchCalorie(stepBean.getCalories());
                // saveToDate covers both a new row and an update of the row found above. The same
                // find-or-create-then-save pattern is used by every history branch below.
                localStepBean.saveToDate();
                EventUtils.post(new MySqlEvent(MySqlEvent.STATE_STEP));
                break;
            case HeartRate:
                HeartRateBean2 heartRateBean = (HeartRateBean2) nordicBean;
                // Heart rate is looked up by the raw timestamp, not a formatted date, so only a
                // reply at the same timestamp updates an existing row.
                HeartRateBean localHeartRateBean = WatchHeartDB.getDayHeartRate(deviceAddress, heartRateBean.getTimestamp());
                if (localHeartRateBean == null) {
                    localHeartRateBean = new HeartRateBean();
                }
                localHeartRateBean.setAddress(deviceAddress);
                localHeartRateBean.setWatchHeartRate(heartRateBean.getHeartRate());
                localHeartRateBean.setWatchDate(heartRateBean.getTimestamp());
                localHeartRateBean.saveToDate();
                EventUtils.post(new MySqlEvent(MySqlEvent.STATE_HEART));
                break;
            case Sleep:
                SleepResponse sleepBean2 = (SleepResponse) nordicBean;
                // Each segment is upserted by its own timestamp. An empty packet stores nothing
                // but can still finish the batch below.
                if (!sleepBean2.getSegments().isEmpty()) {
                    for (Iterator<SleepResponse.SleepSegment> iterator2 = sleepBean2.getSegments().iterator(); iterator2.hasNext(); ) {
                        SleepResponse.SleepSegment sleepData = iterator2.next();
                        SleepBean localSleepBean = WatchSleepDB.getFirstSleepOfTime(deviceAddress, sleepData.getTimestamp());
                        if (localSleepBean == null) {
                            localSleepBean = new SleepBean();
                        }
                        localSleepBean.setAddress(deviceAddress);
                        localSleepBean.setWatchSleepMode(sleepData.getType());
                        localSleepBean.setWatchDate(sleepData.getTimestamp());
                        localSleepBean.saveToDate();
                    }
                }
                // The sleep event is posted once per batch, on its last packet, not after every
                // segment.
                if (sleepBean2.getFirstValue() == sleepBean2.getSecondValue()) {
                    EventUtils.post(new MySqlEvent(MySqlEvent.STATE_SLEEP_PART));
                }
                break;
            case BP:
                BloodPressureResponse bpBean = (BloodPressureResponse) nordicBean;
                // A reading is dropped when either value is zero or less: 120/0 or 0/80 is not
                // stored and no event is posted.
                if (!(bpBean.getSystolic() <= 0 || bpBean.getDiastolic() <= 0)) {
                    BPBean localBpBean = WatchBpDB.getDayBP(deviceAddress, bpBean.getTimestamp());
                    if (localBpBean == null) {
                        localBpBean = new BPBean();
                    }
                    localBpBean.setAddress(deviceAddress);
                    localBpBean.setWatchHp(bpBean.getSystolic());
                    localBpBean.setWatchLp(bpBean.getDiastolic());
                    localBpBean.setWatchDate(bpBean.getTimestamp());
                    localBpBean.saveToDate();
                    EventUtils.post(new MySqlEvent(MySqlEvent.STATE_BP));
                }
                break;
            case BO:
                BloodOxygenResponse boBean = (BloodOxygenResponse) nordicBean;
                // Oxygen values of zero or less are dropped, with no event.
                if (!(boBean.getOxygen() <= 0)) {
                    BOBean boChartData = WatchBoDB.getDayBO(deviceAddress, boBean.getTimestamp());
                    if (boChartData == null) {
                        boChartData = new BOBean();
                    }
                    boChartData.setAddress(deviceAddress);
                    boChartData.setWatchBO(boBean.getOxygen());
                    boChartData.setWatchDate(boBean.getTimestamp());
                    boChartData.saveToDate();
                    EventUtils.post(new MySqlEvent(MySqlEvent.STATE_BO));
                }
                break;
            case Temp:
                TempBean2 tempBean = (TempBean2) nordicBean;
                // Temperature has no range filter: a zero reading is stored and the event is
                // posted.
                TempBean chartDataTemp = WatchTempDB.getDayTemp(deviceAddress, tempBean.getTimestamp());
                if (chartDataTemp == null) {
                    chartDataTemp = new TempBean();
                }
                chartDataTemp.setAddress(deviceAddress);
                chartDataTemp.setWatchTemp(tempBean.getTemperature());
                chartDataTemp.setWatchDate(tempBean.getTimestamp());
                chartDataTemp.saveToDate();
                EventUtils.post(new MySqlEvent(MySqlEvent.STATE_TEMP));
                break;
            case Firmversion:
                FirmwareVersionBean versionBean = (FirmwareVersionBean) nordicBean;
                // Only the received flag is kept, in a fresh FirmversionBean, before the event is
                // posted.
                FirmversionBean versionBean2 = new FirmversionBean();
                versionBean2.setReceived(versionBean.getSuccess());
                localStore.saveUpgradeFirmversion(versionBean2);
                EventUtils.post(new OtherEvent(OtherEvent.STATE_FIRMVERSION));
                break;
            case AddressBookPush:
                AddressBookPushBean addressBookPushBean = (AddressBookPushBean) nordicBean;
                // The second value is used as the entry index. This event goes out through
                // EventBus.getDefault() directly rather than through EventUtils.
                OtherEvent event = new OtherEvent(OtherEvent.STATE_PUSH_ADDRESS_BOOK);
                event.setIndex(addressBookPushBean.getSecondValue());
                EventBus.getDefault().post(event);
                break;

            case StepPart:
                // The reset check runs on every StepPart packet, including empty ones, and before
                // any sample of the packet is written.
                WatchStepDB.checkDeviceReset(deviceAddress);
                StepPartResponse stepPartBean = (StepPartResponse) nordicBean;
                if (!stepPartBean.getItems().isEmpty()) {
                    for (Iterator<StepPartResponse.StepSample> iterator2 = stepPartBean.getItems().iterator(); iterator2.hasNext(); ) {
                        StepPartResponse.StepSample nordicStepPartData = iterator2.next();
                        // Each sample is upserted by its own timestamp, so a batch sent again
                        // updates rows instead of duplicating them.
                        StepPartBean localStepPartBean = WatchStepDB.getStepPartFirst(deviceAddress, nordicStepPartData.getTimestamp());
                        if (localStepPartBean == null) {
                            localStepPartBean = new StepPartBean();
                        }
                        localStepPartBean.setAddress(deviceAddress);
                        localStepPartBean.setWatchDate(nordicStepPartData.getTimestamp());
                        localStepPartBean.setWatchStep(nordicStepPartData.getSteps());
                        localStepPartBean.setWatchDistance(nordicStepPartData.getDistance());
                        localStepPartBean.setWatchCalorie(nordicStepPartData.getCalories());
                        localStepPartBean.saveToDate();
                    }
                }
                // Notify once the last packet of the batch has arrived
                if (stepPartBean.getFirstValue() == stepPartBean.getSecondValue()) {
                    EventUtils.post(new MySqlEvent(MySqlEvent.STATE_STEP_PART));
                }
                break;
            case HeartRatePart:
                HeartRatePartBean heartRatePartBean = (HeartRatePartBean) nordicBean;
                // Per-sample heart rates share the table and the timestamp lookup used by the
                // single HeartRate reply.
                if (!heartRatePartBean.getItems().isEmpty()) {
                    for (Iterator<HeartRatePartBean.HeartRateItem> iterator2 = heartRatePartBean.getItems().iterator(); iterator2.hasNext(); ) {
                        HeartRatePartBean.HeartRateItem nordicHeartRatePart = iterator2.next();
                        HeartRateBean localHeartRateBean2 = WatchHeartDB.getDayHeartRate(deviceAddress, nordicHeartRatePart.getTimestamp());
                        if (localHeartRateBean2 == null) {
                            localHeartRateBean2 = new HeartRateBean();
                        }
                        localHeartRateBean2.setAddress(deviceAddress);
                        localHeartRateBean2.setWatchHeartRate(nordicHeartRatePart.getHeartRate());
                        localHeartRateBean2.setWatchDate(nordicHeartRatePart.getTimestamp());
                        localHeartRateBean2.saveToDate();
                    }
                }
                if (heartRatePartBean.getFirstValue() == heartRatePartBean.getSecondValue()) {
                    EventUtils.post(new MySqlEvent(MySqlEvent.STATE_HEART_PART));
                }
                break;
            case BpPart:
                BpPartResponse bpPartBean = (BpPartResponse) nordicBean;
                // Every sample is checked on its own: a 0 systolic skips only that sample, and the
                // rest of the packet is still stored.
                if (!bpPartBean.getSamples().isEmpty()) {
                    for (Iterator<BpPartResponse.BpSample> iterator2 = bpPartBean.getSamples().iterator(); iterator2.hasNext(); ) {
                        BpPartResponse.BpSample nordicBpPartData = iterator2.next();
                        if (!(nordicBpPartData.getSystolic() <= 0 || nordicBpPartData.getDiastolic() <= 0)) {
                            BPBean localBpBean2 = WatchBpDB.getDayBP(deviceAddress, nordicBpPartData.getTimestamp());
                            if (localBpBean2 == null) {
                                localBpBean2 = new BPBean();
                            }
                            localBpBean2.setAddress(deviceAddress);
                            localBpBean2.setWatchHp(nordicBpPartData.getSystolic());
                            localBpBean2.setWatchLp(nordicBpPartData.getDiastolic());
                            localBpBean2.setWatchDate(nordicBpPartData.getTimestamp());
                            localBpBean2.saveToDate();
                        }
                    }
                }
                // Completion does not depend on how many samples passed the filter. A final packet
                // whose samples were all rejected still posts the event.
                if (bpPartBean.getFirstValue() == bpPartBean.getSecondValue()) {
                    EventUtils.post(new MySqlEvent(MySqlEvent.STATE_BP_PART));
                }
                break;
            case BoPart:
                BoPartResponse boPartBean = (BoPartResponse) nordicBean;
                // Both branches post the same completion event, so an empty final packet finishes
                // the batch just like a non-empty one.
                if (!boPartBean.getSamples().isEmpty()) {
                    for (Iterator<BoPartResponse.BoSample> iterator2 = boPartBean.getSamples().iterator(); iterator2.hasNext(); ) {
                        BoPartResponse.BoSample nordicBoPartData = iterator2.next();
                        if (!(nordicBoPartData.getValue() <= 0)) {
                            BOBean localBoBean = WatchBoDB.getDayBO(deviceAddress, nordicBoPartData.getTimestamp());
                            if (localBoBean == null) {
                                localBoBean = new BOBean();
                            }
                            localBoBean.setAddress(deviceAddress);
                            localBoBean.setWatchBO(nordicBoPartData.getValue());
                            localBoBean.setWatchDate(nordicBoPartData.getTimestamp());
                            localBoBean.saveToDate();
                        }
                    }
                    if (boPartBean.getFirstValue() == boPartBean.getSecondValue()) {
                        EventUtils.post(new MySqlEvent(MySqlEvent.STATE_BO_PART));
                    }
                } else if (boPartBean.getFirstValue() == boPartBean.getSecondValue()) {
                    EventUtils.post(new MySqlEvent(MySqlEvent.STATE_BO_PART));
                }
                break;
            case SportPart:
                SportPartResponse sportPartBean = (SportPartResponse) nordicBean;
                if (!sportPartBean.getRecords().isEmpty()) {
                    // The device type is read once per packet and used both in the lookup key and
                    // in the stored row.
                    int type = session.getDeviceType(session.deviceEvent);
                    for (Iterator<SportPartResponse.SportRecord> iterator2 = sportPartBean.getRecords().iterator(); iterator2.hasNext(); ) {
                        SportPartResponse.SportRecord nordicSportPartData = iterator2.next();
                        // The key is start time, sport mode and device type together. Two records
                        // with the same start time but different modes are kept as separate rows.
                        SportBean chartData = WatchSportDB.getDaySportByModelType(deviceAddress, nordicSportPartData.getStartTime(), nordicSportPartData.getMode(), type);
                        if (chartData == null) {
                            chartData = new SportBean();
                        }
                        chartData.setAddress(deviceAddress);
                        chartData.setDevicesType(type);
                        chartData.setWatchDate(nordicSportPartData.getStartTime());
                        chartData.setDataText(nordicSportPartData.getLabel());
                        chartData.setDistance(nordicSportPartData.getDistance());
                        chartData.setSportMode(nordicSportPartData.getMode());
                        chartData.setSportTime(nordicSportPartData.getDuration());
                        chartData.setCalorie(nordicSportPartData.getCalories());
                        chartData.setStep(nordicSportPartData.getSteps());
                        // The pace and heart-rate summaries are copied one-to-one into the speed
                        // and rate columns, and the stored row is replaced field by field.
                        chartData.setmCurrentSpeed(nordicSportPartData.getPace());
                        chartData.setMaxCurrentSpeed(nordicSportPartData.getMaxPace());
                        chartData.setMinCurrentSpeed(nordicSportPartData.getMinPace());
                        chartData.setAveCurrentSpeed(nordicSportPartData.getAveragePace());
                        chartData.setMaxHeartRate(nordicSportPartData.getMaxHeartRate());
                        chartData.setMinHeartRate(nordicSportPartData.getMinHeartRate());
                        chartData.setAveHeartRate(nordicSportPartData.getAverageHeartRate());
                        chartData.setMaxBp(nordicSportPartData.getMaxBp());
                        chartData.setMinBp(nordicSportPartData.getMinBp());
                        chartData.setAveBp(nordicSportPartData.getAverageBp());
                        chartData.saveToDate();
                    }
                }
                if (sportPartBean.getFirstValue() == sportPartBean.getSecondValue()) {
                    EventUtils.post(new MySqlEvent(MySqlEvent.STATE_SPORT_PART));
                }
                break;
            case TempPart:
                TempPartBean tempPartBean = (TempPartBean) nordicBean;
                if (!tempPartBean.getSamples().isEmpty()) {
                    for (Iterator<TempPartBean.TempSample> iterator2 = tempPartBean.getSamples().iterator(); iterator2.hasNext(); ) {
                        TempPartBean.TempSample nordicTempPartData = iterator2.next();
                        // Temperature samples use getTime for both the lookup and the stored date,
                        // and no range filter is applied.
                        TempBean chartTemp = WatchTempDB.getDayTemp(deviceAddress, nordicTempPartData.getTime());
                        if (chartTemp == null) {
                            chartTemp = new TempBean();
                        }
                        chartTemp.setAddress(deviceAddress);
                        chartTemp.setWatchTemp(nordicTempPartData.getValue());
                        chartTemp.setWatchDate(nordicTempPartData.getTime());
                        chartTemp.saveToDate();
                    }
                }
                if (tempPartBean.getFirstValue() == tempPartBean.getSecondValue()) {
                    EventUtils.post(new MySqlEvent(MySqlEvent.STATE_TEMP_PART));
                }
                break;
            case Breathe:
                BreatheResponse breatheBean = (BreatheResponse) nordicBean;
                // A single breathe reading is upserted by its timestamp and the value goes into
                // the breathe time column.
                BreatheBean breatheTestItem = WatchBreatheDB.getDayBreathe(deviceAddress, breatheBean.getTimestamp());
                if (breatheTestItem == null) {
                    breatheTestItem = new BreatheBean();
                }
                breatheTestItem.setAddress(deviceAddress);
                breatheTestItem.setBreatheTime(breatheBean.getValue());
                breatheTestItem.setWatchDate(breatheBean.getTimestamp());
                breatheTestItem.saveToDate();
                EventUtils.post(new MySqlEvent(MySqlEvent.STATE_BREATH));
                break;
            case BreathePart:
                BreathePartResponse breathePartBean = (BreathePartResponse) nordicBean;
                // Samples in a packet are upserted one by one by timestamp. The completion event
                // waits for the last packet of the batch.
                if (!breathePartBean.getSamples().isEmpty()) {
                    for (Iterator<BreathePartResponse.BreatheSample> iterator2 = breathePartBean.getSamples().iterator(); iterator2.hasNext(); ) {
                        BreathePartResponse.BreatheSample nordicBreathePartData = iterator2.next();
                        BreatheBean breatheTestItem2 = WatchBreatheDB.getDayBreathe(deviceAddress, nordicBreathePartData.getTimestamp());
                        if (breatheTestItem2 == null) {
                            breatheTestItem2 = new BreatheBean();
                        }
                        breatheTestItem2.setAddress(deviceAddress);
                        breatheTestItem2.setBreatheTime(nordicBreathePartData.getValue());
                        breatheTestItem2.setWatchDate(nordicBreathePartData.getTimestamp());
                        breatheTestItem2.saveToDate();
                    }
                }
                if (breathePartBean.getFirstValue() == breathePartBean.getSecondValue()) {
                    EventUtils.post(new MySqlEvent(MySqlEvent.STATE_BREATH_PART));
                }
                break;
            case Music:
                MusicResponse musicBean = (MusicResponse) nordicBean;
                // States 1 to 6 become play, pause, rewind, next, volume up and volume down
                // through the service context. Any other state is ignored.
                switch (musicBean.getMusicState()) {
                    case 1:
                        MediaKeyHelper.play(session.bluetoothService);
                        Logger.debug("Music play");
                        break;
                    case 2:
                        MediaKeyHelper.pause(session.bluetoothService);
                        Logger.debug("Music pause");
                        break;
                    case 3:
                        MediaKeyHelper.rewind(session.bluetoothService);
                        Logger.debug("Music last");
                        break;
                    case 4:
                        MediaKeyHelper.next(session.bluetoothService);
                        Logger.debug("Music next");
                        break;
                    case 5:
                        MediaKeyHelper.volumeUp(session.bluetoothService);
                        Logger.debug("Music upVolume");
                        break;
                    case 6:
                        MediaKeyHelper.volumeDown(session.bluetoothService);
                        Logger.debug("Music downVolume");
                        break;
                }
                break;
            case WatchMusic:
                WatchMusicBean watchMusicBean = (WatchMusicBean) nordicBean;
                // The track, volume and play state go into a MusicEvent, which is posted through
                // EventBus.getDefault().
                MusicEvent musicEvent = new MusicEvent();
                musicEvent.setMusicId(watchMusicBean.getTrack());
                musicEvent.setControlMusicState(watchMusicBean.getVolume());
                musicEvent.setPlayState(watchMusicBean.getPlayState());
                EventBus.getDefault().post(musicEvent);
                break;
            case BreatheInfo:
                BreatheInfoResponse breatheInfoBean = (BreatheInfoResponse) nordicBean;
                BreatheSetBean breatheSetBean = new BreatheSetBean();
                // A new set bean is built, so the stored list becomes exactly the reply's entries,
                // each entry's first and second taken as hour and minute.
                breatheSetBean.setCheck(breatheInfoBean.isEnabled());
                List<BreatheSetBean.Data> datas = new ArrayList<>();
                for (Iterator<BreatheInfoResponse.BreatheEntry> iterator2 = breatheInfoBean.getEntries().iterator(); iterator2.hasNext(); ) {
                    BreatheInfoResponse.BreatheEntry nordicBreatheData = iterator2.next();
                    BreatheSetBean.Data data = new BreatheSetBean.Data();
                    data.setHour(nordicBreatheData.getFirst());
                    data.setMinute(nordicBreatheData.getSecond());
                    datas.add(data);
                }
                breatheSetBean.setList(datas);
                localStore.saveBreatheSet(breatheSetBean);
                EventUtils.post(new OtherEvent(OtherEvent.STATE_BREATHE_INFO_CHANGE));
                break;
            case EcgPart:
                EcgPartBean ecgBeanPart = (EcgPartBean) nordicBean;
                // One ECG row per timestamp. When a row exists, its two JSON columns are parsed so
                // they can be rewritten.
                EcgBean chartEcg = WatchEcgDB.getEcgToDate(deviceAddress, ecgBeanPart.getTimestamp());
                EcgDataBean ecgDataBean = null;
                EcgHrDataBean ecgHrDataBean = null;
                if (chartEcg != null) {
                    // If a stored column is null, Gson returns null for it, and the checks below
                    // then replace it with an empty bean.
                    ecgDataBean = buffer.fromJson(chartEcg.getEcgDataJson(), EcgDataBean.class);
                    ecgHrDataBean = buffer.fromJson(chartEcg.getEcgHrDataJson(), EcgHrDataBean.class);
                }
                if (chartEcg == null) {
                    chartEcg = new EcgBean();
                }
                if (ecgDataBean == null) {
                    ecgDataBean = new EcgDataBean();
                }
                if (ecgHrDataBean == null) {
                    ecgHrDataBean = new EcgHrDataBean();
                }
                chartEcg.setAddress(deviceAddress);
                chartEcg.setAvgHr(ecgBeanPart.getAverage());
                // The lists from this packet are placed into the beans, and both beans are turned
                // back into JSON for the row.
                ecgDataBean.setEcgList(ecgBeanPart.getDataValues());
                ecgHrDataBean.setHrList(ecgBeanPart.getHeadValues());
                chartEcg.setEcgDataJson(buffer.toJson(ecgDataBean));
                chartEcg.setEcgHrDataJson(buffer.toJson(ecgHrDataBean));
                chartEcg.setMaxHr(ecgBeanPart.getMaxHeadValue());
                chartEcg.setMinHr(ecgBeanPart.getFirstRowMax());
                chartEcg.setWatchDate(ecgBeanPart.getTimestamp());
                // The fixed speed, gain, rate and dimension values are written on every packet and
                // replace whatever the row held.
                chartEcg.setEcgSpeed(25);
                chartEcg.setEcgGain(10);
                chartEcg.setEcgRate(0);
                chartEcg.setEcgDimension(0);
                chartEcg.saveToDate();
                // The ECG history event is posted only when the batch's two packet values are
                // equal.
                if (ecgBeanPart.getFirstValue() == ecgBeanPart.getSecondValue()) {
                    EventUtils.post(new MySqlEvent(MySqlEvent.STATE_ECG_PATE));
                }
                break;
            case Ecg:
                EcgBean2 ecgBean = (EcgBean2) nordicBean;
                // Live ECG samples go out as event type 3 and nothing is stored. The packet count
                // is what fills the heart-rate slot.
                EcgEvent dataEvent = new EcgEvent(3);
                dataEvent.setEcgHeartRate(ecgBean.getPacketCount());
                dataEvent.setEcgList(ecgBean.getValues());
                EventUtils.post(dataEvent);
                break;
            case EcgSetInfo:
                EcgSetInfoBean setInfoBean = (EcgSetInfoBean) nordicBean;
                // ECG settings go out as event type 0, with each reply field placed in its
                // matching event slot.
                EcgEvent dataEvent2 = new EcgEvent(0);
                dataEvent2.setEcgSpeed(setInfoBean.getState());
                dataEvent2.setEcgDimension(setInfoBean.getDuration());
                dataEvent2.setEcgRate(setInfoBean.getLead());
                dataEvent2.setEcgGain(setInfoBean.getRate());
                EventUtils.post(dataEvent2);
                break;
            case EcgSet:
                EcgSetBean ecgSetBean = (EcgSetBean) nordicBean;
                // The enabled flag chooses event type 1 or 2.
                if (ecgSetBean.getEnabled()) {
                    EventUtils.post(new EcgEvent(1));
                } else {
                    EventUtils.post(new EcgEvent(2));
                }
                break;
            case Sync:
                SyncBean sync = (SyncBean) nordicBean;
                // Status 1 reports progress for the given mode. Any other status ends the sync.
                if (sync.getStatus() == 1) {
                    session.postSyncData(sync.getMode());
                } else {
                    session.stopSync();
                    // After a scan connection, sync types 1 and 2 ask listeners to reconnect the
                    // dual device. Without a scan connection, the follow-up battery check runs
                    // instead.
                    if (session.isScanConnected()) {
                        if (session.getSyncDataType() == 1
                                || session.getSyncDataType() == 2
                        ) {
                            EventUtils.post(new OtherEvent(OtherEvent.STATE_DUALDEVICE_RECONNECT));
                        }
                    } else {
                        syncBtInfoIfNeeded();
                    }
                }
                break;
            case Met:
                MetResponse metBean = (MetResponse) nordicBean;
                // Only negative MET values are dropped, so 0 is stored. The day row is keyed by
                // the formatted date, like Step.
                if (!(metBean.getValue() < 0)) {
                    MetBean chartMet = WatchMetDB.getDayMetFirst(deviceAddress, DateUtils.formatDate(metBean.getTimestamp()));
                    if (chartMet == null) {
                        chartMet = new MetBean();
                    }
                    chartMet.setAddress(deviceAddress);
                    chartMet.setWatchDate(metBean.getTimestamp());
                    chartMet.setWatchMet(metBean.getValue());
                    chartMet.saveToDate();
                    EventUtils.post(new MySqlEvent(MySqlEvent.STATE_MET));
                }
                break;
            case BS:
                BloodSugarBean bloodSugarBean = (BloodSugarBean) nordicBean;
                // Blood sugar at zero or below is dropped, with no event.
                if (!(bloodSugarBean.getValue() <= 0)) {
                    BSBean localBsBean = WatchBsDB.getDayBS(deviceAddress, bloodSugarBean.getTimestamp());
                    if (localBsBean == null) {
                        localBsBean = new BSBean();
                    }
                    localBsBean.setAddress(deviceAddress);
                    localBsBean.setWatchDate(bloodSugarBean.getTimestamp());
                    localBsBean.setWatchBs(bloodSugarBean.getValue());
                    localBsBean.saveToDate();
                    EventUtils.post(new MySqlEvent(MySqlEvent.STATE_BS));
                }
                break;
            case BsMeaSure:
                BsMeasureBean measureBean = (BsMeasureBean) nordicBean;
                // Only a failed measurement is reported. A success reply posts nothing.
                if (!measureBean.getEnabled()) {
                    EventUtils.post(new OtherEvent(OtherEvent.STATE_BS_MEASURE_ERROR));
                }
                break;
            case BsPart:
                BsPartBean bsPartBean = (BsPartBean) nordicBean;
                if (!bsPartBean.getSamples().isEmpty()) {
                    for (Iterator<BsPartBean.BsSample> iterator2 = bsPartBean.getSamples().iterator(); iterator2.hasNext(); ) {
                        BsPartBean.BsSample bloodSugarPart = iterator2.next();
                        // Samples at zero or below are skipped one by one, and the completion
                        // check below still runs.
                        if (!(bloodSugarPart.getValue() <= 0)) {
                            BSBean localBsBean2 = WatchBsDB.getDayBS(deviceAddress, bloodSugarPart.getTime());
                            if (localBsBean2 == null) {
                                localBsBean2 = new BSBean();
                            }
                            localBsBean2.setAddress(deviceAddress);
                            localBsBean2.setWatchDate(bloodSugarPart.getTime());
                            localBsBean2.setWatchBs(bloodSugarPart.getValue());
                            localBsBean2.saveToDate();
                        }
                    }
                }
                if (bsPartBean.getFirstValue() == bsPartBean.getSecondValue()) {
                    EventUtils.post(new MySqlEvent(MySqlEvent.STATE_BS_PART));
                }
                break;
            case MetPart:
                // As with StepPart, the reset check comes before the samples on every packet.
                WatchMetDB.checkDeviceReset(deviceAddress);
                MetPartResponse metPartBean = (MetPartResponse) nordicBean;
                if (!metPartBean.getSamples().isEmpty()) {
                    for (Iterator<MetPartResponse.MetSample> iterator2 = metPartBean.getSamples().iterator(); iterator2.hasNext(); ) {
                        MetPartResponse.MetSample metData = iterator2.next();
                        // Unlike the single Met reply, a part sample of exactly 0 is skipped here.
                        if (!(metData.getValue() <= 0)) {
                            MetPartBean metPart = WatchMetDB.getDayMetPartData(deviceAddress, metData.getTimestamp());
                            if (metPart == null) {
                                metPart = new MetPartBean();
                            }
                            metPart.setAddress(deviceAddress);
                            metPart.setWatchDate(metData.getTimestamp());
                            metPart.setWatchMet(metData.getValue());
                            metPart.saveToDate();
                        }
                    }
                }
                if (metPartBean.getFirstValue() == metPartBean.getSecondValue()) {
                    EventUtils.post(new MySqlEvent(MySqlEvent.STATE_MET_PART));
                }
                break;
            case BSCalibration:
                BSCalibrationBean2 bsCalibrationBean2 = (BSCalibrationBean2) nordicBean;
                ArrayList<BSCalibrationBean> list = new ArrayList<>();
                // An empty list clears the stored calibration and posts no event. A non-empty list
                // replaces the stored one.
                if (bsCalibrationBean2.getItems().isEmpty()) {
                    localStore.clearBsCalibration();
                } else {
                    for (Iterator<BSCalibrationBean2.CalibrationItem> iterator2 = bsCalibrationBean2.getItems().iterator(); iterator2.hasNext(); ) {
                        BSCalibrationBean2.CalibrationItem nordicBsCalibrationDataBean = iterator2.next();
                        BSCalibrationBean bsCalibrationBean3 = new BSCalibrationBean();
                        bsCalibrationBean3.setDataType(nordicBsCalibrationDataBean.getIndex());
                        // Negative values are clamped to 0: -3 becomes 0, 0 stays 0 and 7 stays 7.
                        // The data type and label are copied as they come.
                        bsCalibrationBean3.setUpperLimit(nordicBsCalibrationDataBean.getReferenceValue() <= 0 ? 0 : nordicBsCalibrationDataBean.getReferenceValue());
                        bsCalibrationBean3.setLowerLimit(nordicBsCalibrationDataBean.getMeasuredValue() <= 0 ? 0 : nordicBsCalibrationDataBean.getMeasuredValue());
                        bsCalibrationBean3.setType(nordicBsCalibrationDataBean.getLabel());
                        bsCalibrationBean3.setValue(nordicBsCalibrationDataBean.getDeviation() <= 0 ? 0 : nordicBsCalibrationDataBean.getDeviation());
                        list.add(bsCalibrationBean3);
                    }
                    localStore.saveBsCalibration(list);
                    EventUtils.post(new OtherEvent(OtherEvent.STATE_GET_BS_CALIBRATION));
                }
                break;
            case BSAutoMonitor:
                BSAutoMonitorBean autoMonitorBean = (BSAutoMonitorBean) nordicBean;
                // A reply marked not valid leaves the stored settings as they were, and neither
                // branch posts an event.
                if (autoMonitorBean.getValid()) {
                    AutoMonitorBsBean autoMonitorBsBean = new AutoMonitorBsBean();
                    autoMonitorBsBean.setCheck(autoMonitorBean.getEnabled());
                    autoMonitorBsBean.setStart_h(autoMonitorBean.getMinValue());
                    autoMonitorBsBean.setStart_m(autoMonitorBean.getMaxValue());
                    autoMonitorBsBean.setEnd_h(autoMonitorBean.getLowLimit());
                    autoMonitorBsBean.setEnd_m(autoMonitorBean.getHighLimit());
                    autoMonitorBsBean.setTime(autoMonitorBean.getStep());
                    localStore.saveAutoMonitorBs(autoMonitorBsBean);
                }
                break;
            case QrCodeAppList:
                QrCodeAppListResponse appListResponse = (QrCodeAppListResponse) nordicBean;
                QrAppListBean appListBean = new QrAppListBean();
                boolean isTypeSort = appListResponse.isGrouped();
                appListBean.setTypeSort(isTypeSort);
                appListBean.setMaxBytesLen(appListResponse.getLimit());
                // The hidden list is set only when the reply has one. Otherwise the new bean keeps
                // its default.
                if (appListResponse.getHiddenApps() != null) {
                    appListBean.setNucleicAcidCodeList(appListResponse.getHiddenApps());
                }
                // Grouped replies fill the two grouped lists; ungrouped ones fill the plain list.
                // The other field or fields keep the bean's defaults.
                if (isTypeSort) {
                    appListBean.setCardList(appListResponse.getGroupAApps());
                    appListBean.setPayList(appListResponse.getGroupBApps());
                } else {
                    appListBean.setList(appListResponse.getPlainApps());
                }
                localStore.saveQrAppList(appListBean);
                EventUtils.post(new OtherEvent(OtherEvent.STATE_QR_CODE_APP_LIST_CHANGE));
                break;
            case SupportNotificationApp:
                SupportNotificationAppResponse notificationAppBean = (SupportNotificationAppResponse) nordicBean;
                NotificationAppBean appBean = new NotificationAppBean();
                // The supported-app bytes are stored as they come and no event is posted.
                appBean.setNotificationApp(notificationAppBean.getSupportBytes());
                localStore.saveSupportNotificationApp(appBean);
                break;
            case BTInfo:
                BTInfoBean btInfoBean = (BTInfoBean) nordicBean;
                BtInfoBean infoBean = new BtInfoBean();
                // The connection flag, the chip type, the MAC and the name are stored, then the BT
                // info event is posted.
                infoBean.setBtConnect(btInfoBean.getConnected());
                infoBean.setTypeIc(btInfoBean.getDeviceType());
                infoBean.setMacAddress(btInfoBean.getMacAddress());
                infoBean.setName(btInfoBean.getName());
                localStore.saveBtInfo(infoBean);
                EventUtils.post(new OtherEvent(OtherEvent.STATE_BT_INFO_BACK));
                break;
            case SetBleInfo:
                SetBleInfoResponse setBleInfoBean = (SetBleInfoResponse) nordicBean;
                OtherEvent event1 = new OtherEvent(OtherEvent.STATE_SET_BLE_INFO_BACK);
                // Only the success flag goes on, attached to the event.
                event1.setResult(setBleInfoBean.isSuccess());
                EventUtils.post(event1);
                break;
            case SingleGarveBex:
                SingleGarveBexResponse dialResponse = (SingleGarveBexResponse) nordicBean;
                SingleGarveBexBean singleGarveBexBean = new SingleGarveBexBean();
                // The packet's second value becomes the dial index, and the whole dial info is
                // stored before the event is posted.
                singleGarveBexBean.setDialId(dialResponse.getWidth());
                singleGarveBexBean.setVersion(dialResponse.getHeight());
                singleGarveBexBean.setIndex(dialResponse.getSecondValue());
                singleGarveBexBean.setGarveBexName(dialResponse.getName());
                localStore.saveSingleGarveBex(singleGarveBexBean);
                EventUtils.post(new OtherEvent(OtherEvent.STATE_SINGLE_WATCH_DIAL));
                break;
            case ZaltaVoCertState:
                ZaltaVoCertStateBean certStateBean = (ZaltaVoCertStateBean) nordicBean;
                // The certification state is stored before the event, so listeners can read it
                // from preferences.
                localStore.setZaltaVoCertificatedState(certStateBean.getCertState());
                Logger.debug("ZaltaVoCertStateBean isCertificated:" + certStateBean.getCertState());
                EventUtils.post(new OtherEvent(OtherEvent.STATE_GET_ZALTAVO_STATE_RESP));
                break;
            case ZaltaVo:
                ZaltaVoBean zaltaVoBean = (ZaltaVoBean) nordicBean;
                // An empty payload is dropped. A non-empty one is passed on as a real-time data
                // event.
                if (zaltaVoBean.getData().length > 0) {
                    EventUtils.post(new RealDataEvent(zaltaVoBean.getData()));
                }
                break;
            case ZaltaVoCertStateResp:
                // Only posts an event; the reply carries nothing that is kept.
                EventUtils.post(new OtherEvent(OtherEvent.STATE_ZALTAVO_CERT_STATE_RESP));
                break;
            case SmsFastReply:
                SmsFastReplyBean fastReplyBean = (SmsFastReplyBean) nordicBean;
                // Null or empty SMS text is ignored. Otherwise the text and phone number go out
                // together.
                if (!TextUtils.isEmpty(fastReplyBean.getSms())) {
                    EventUtils.post(new SmsEvent(fastReplyBean.getSms(), fastReplyBean.getPhoneNumber()));
                }
                break;
            case DeviceWeatherResp:
                EventUtils.post(new OtherEvent(OtherEvent.STATE_DEVICE_WEATHER_RESP));
                break;
            case FileTransferResp:
                StatusBean fileRespBean = (StatusBean) nordicBean;
                // The enabled flag is passed on as the transfer result.
                EventUtils.post(new FileTransferEvent(fileRespBean.getEnabled()));
                break;
            case PhotoAlbumResp:
                PhotoAlbumResolutionBean2 photoAlbumPb = (PhotoAlbumResolutionBean2) nordicBean;
                // Album capabilities are copied into a new bean and stored, and no event is
                // posted.
                PhotoAlbumResolutionBean photoAlbumBean = new PhotoAlbumResolutionBean();
                photoAlbumBean.setPreviewModel(photoAlbumPb.getPreviewModel());
                photoAlbumBean.setSupportSort(photoAlbumPb.getSupportSort());
                photoAlbumBean.setFullPhotoFormat(photoAlbumPb.getFullPhotoFormat());
                photoAlbumBean.setThumbnailCompress(photoAlbumPb.getThumbnailCompress());
                photoAlbumBean.setPhotoWidth(photoAlbumPb.getPhotoWidth());
                photoAlbumBean.setPhotoHeight(photoAlbumPb.getPhotoHeight());
                photoAlbumBean.setThumbnailWidth(photoAlbumPb.getThumbnailWidth());
                photoAlbumBean.setThumbnailHeight(photoAlbumPb.getThumbnailHeight());
                localStore.savePhotoAlbum(photoAlbumBean);
                break;
            case WatchRecordType:
                WatchRecordTypeBean recordPb = (WatchRecordTypeBean) nordicBean;
                // The record type and interval are posted; nothing is stored.
                EventUtils.post(new DeviceRecordEvent(recordPb.getType(), recordPb.getInterval()));
                break;
            case AIGarveBexResp:
                AiGarveBexBean aiGarveBexBean = (AiGarveBexBean) nordicBean;
                // Only the dial id from the reply is posted.
                EventUtils.post(new AIGarveBexEvent(aiGarveBexBean.getDialId()));
                break;
            case RecordStatus:
                RecordStatusBean recordStatusBean = (RecordStatusBean) nordicBean;
                // The status is posted as it is.
                EventUtils.post(new RecordStatusEvent(recordStatusBean.getStatus()));
                break;
            // Commands with no case here are ignored without logging.
            default:
                break;
        }
    }

    /**
     * Forwarded without the deviceEvent check the other callbacks make.
     */
    @Override
    public void onSyncEnabledChanged(boolean state) {
        session.notifyConnectState(state);
    }

    /**
     * Reads session.deviceEvent without a null check. Its caller in onReceive has already checked
     * it. It requests the battery only when the platform supports BT info and the sync type is 1;
     * any other combination does nothing.
     */
    public final void syncBtInfoIfNeeded() {
        if (session.deviceEvent.getDevicePlatform().isBtInfo()
                && session.getSyncDataType() == 1
        ) {
            NordicCommandSender.requestBattery();
        }
    }

    /**
     * Changes the object that localStore.getUser returns and gives it back. Only sex, age, step
     * goal, weight and height are overwritten, and every other stored user field is kept. This
     * method does not save the object.
     */
    public final UserBean toUserBean(NordicUserBean userBean) {
        UserBean localUser = localStore.getUser();
        localUser.setSex(userBean.getSex());
        localUser.setAge(userBean.getAge());
        localUser.setStep_goal(userBean.getStep_goal());
        localUser.setWeight(userBean.getWeight_kg());
        localUser.setHeight(userBean.getHeight_cm());
        return localUser;
    }

    /**
     * Both the link's address and name must be non-empty, but only the address is compared.
     * String.equals is case-sensitive, so "AA:BB" against "aa:bb" gives false and the caller
     * disconnects.
     */
    public final boolean isSameDevice(String name, String address, BleBase bleBase) {
        if (ValueUtils.isEmptyString(address)) {
            return false;
        }
        if (ValueUtils.isEmptyString(name)) {
            return false;
        }
        return address.equals(bleBase.getAddress());
    }

    /**
     * watchInfo must already be set. The WatchInfo branch assigns it just before calling this.
     */
    public void handleWatchInfoReady() {
        final int deviceCapability = watchInfo.getFirmwarePlatform();
        // Platforms 3 and 5 ask for the MAC address instead of syncing right away
        if (deviceCapability == 3
                || deviceCapability == 5
        ) {
            // After the MAC request this method stops. The DeviceMac reply in onReceive only posts
            // an event and does not call syncData.
            NordicCommandSender.requestMacAddress();
            return;
        }
        syncData();
    }

    public final void handleFirmwareComplete(FirmwareCompleteBean nordicBean) {
        // A complete firmware reply starts sync through the same guarded syncData. An incomplete
        // one only logs and warns listeners.
        if (nordicBean.getComplete()) {
            syncData();
        } else {
            Logger.debug("MyNordicListener isFirmwareComplete false");
            EventUtils.post(new OtherEvent(OtherEvent.STATE_FIRMWARE_NOT_COMPLETE));
        }
    }

    /**
     * Stores the list from the watch as it is, with no conversion.
     */
    public final void saveCustomList(ArrayList<String> list) {
        localStore.saveBrightTimeList(list);
    }

    /**
     * Builds the stored clock list from the watch's list. An empty list saves a ClockBean with no
     * clocks.
     */
    public final void saveClocks(List<NordicClockBean> clocks) {
        ArrayList<ClockBean.clock> listClock = new ArrayList<>();
        for (Iterator<NordicClockBean> iterator = clocks.iterator(); iterator.hasNext(); ) {
            NordicClockBean nordicClockBean = iterator.next();
            ClockBean.clock item = new ClockBean.clock();
            item.setClockCheck(nordicClockBean.isClockCheck());
            item.setClockLabel(nordicClockBean.getClockLabel());
            item.setHours(nordicClockBean.getHours());
            item.setMinutes(nordicClockBean.getMinutes());
            item.setWeeks(nordicClockBean.getWeeks());
            listClock.add(item);
        }
        ClockBean clockBean = new ClockBean();
        clockBean.setClocks(listClock);
        localStore.saveWatchClock(clockBean);
    }

    /**
     * Builds a fresh bean from the watch's values, so no field of the previously stored settings
     * carries over.
     */
    public final void saveNoDisturbing(NordicNoDisturbingBean noDisturbingBean) {
        NoDisturbingBean disturbingBean = new NoDisturbingBean();
        disturbingBean.setCheck(noDisturbingBean.isCheck());
        disturbingBean.setStartHours(noDisturbingBean.getStartHours());
        disturbingBean.setStartMinutes(noDisturbingBean.getStartMinutes());
        disturbingBean.setEndHours(noDisturbingBean.getEndHours());
        disturbingBean.setEndMinutes(noDisturbingBean.getEndMinutes());
        localStore.saveNoDisturbing(disturbingBean);
    }

    /**
     * The interval and weekday mask are copied along with the start and end times into a fresh
     * bean.
     */
    public final void saveDrinking(NordicDrinkingBean drinKingBean) {
        DrinkingBean bean = new DrinkingBean();
        bean.setCheck(drinKingBean.isCheck());
        bean.setEndHours(drinKingBean.getEndHours());
        bean.setEndMinutes(drinKingBean.getEndMinutes());
        bean.setStartHours(drinKingBean.getStartHours());
        bean.setStartMinutes(drinKingBean.getStartMinutes());
        bean.setTimeInterval(drinKingBean.getTimeInterval());
        bean.setWeeks(drinKingBean.getWeeks());
        localStore.saveDrinking(bean);
    }

    /**
     * The time-support flag is copied with the window, into a fresh bean.
     */
    public final void saveHandBright(NordicHandBrightBean handBrightBean) {
        HandBrightBean origBean = new HandBrightBean();
        origBean.setCheck(handBrightBean.isCheck());
        origBean.setSupportTime(handBrightBean.isSupportTime());
        origBean.setStartHours(handBrightBean.getStartHours());
        origBean.setStartMinutes(handBrightBean.getStartMinutes());
        origBean.setEndHours(handBrightBean.getEndHours());
        origBean.setEndMinutes(handBrightBean.getEndMinutes());
        localStore.saveHandBright(origBean);
    }

    /**
     * The interval goes into the time field and the hours and minutes go into the start and end
     * slots of a fresh bean.
     */
    public final void saveAutoHeart(NordicAutoHeartBean autoHeartBean) {
        AutoHeartBean origBean = new AutoHeartBean();
        origBean.setCheck(autoHeartBean.isCheck());
        origBean.setStart_h(autoHeartBean.getStartHours());
        origBean.setEnd_h(autoHeartBean.getEndHours());
        origBean.setStart_m(autoHeartBean.getStartMinutes());
        origBean.setEnd_m(autoHeartBean.getEndMinutes());
        origBean.setTime(autoHeartBean.getTimeInterval());
        localStore.saveAutoHeart(origBean);
    }

    /**
     * Only start and end hours are copied, together with the warning step, time and weekdays.
     */
    public final void saveSedentary(NordicSedentaryBean bean) {
        SedentaryBean sedentaryBean = new SedentaryBean();
        sedentaryBean.setCheck(bean.isCheck());
        sedentaryBean.setEndHours(bean.getEndHours());
        sedentaryBean.setStartHours(bean.getStartHours());
        sedentaryBean.setWarnStep(bean.getWarnStep());
        sedentaryBean.setWarnTime(bean.getWarnTime());
        sedentaryBean.setWeeks(bean.getWeeks());
        localStore.saveSedentary(sedentaryBean);
    }

    /**
     * Unlike the other save helpers, this one merges: it loads the stored WatchBean and overwrites
     * only the remind model, bright time and time unit.
     */
    public final void saveWatchSettings(NordicRemindModelBean remindBean, NordicPhoneSettingBean phoneBean) {
        WatchBean watchBean = localStore.getWatch();
        watchBean.setRemindModel(remindBean.getModel());
        watchBean.setBrightTime(phoneBean.getBrightTime());
        watchBean.setTimeUnit(phoneBean.getTimeUnit());
        localStore.saveWatch(watchBean);
    }

    public final void syncData() {
        // watchInfo is null until a WatchInfo reply arrives, so a call from the FirmwareComplete
        // path before that reply only logs.
        if (session == null || watchInfo == null) {
            Logger.error("MyNordicListener  syncData()  adapter == null || watchInfoBean == null");
            return;
        }
        // A second call while a sync is running is refused, so overlapping replies such as
        // WatchInfo and FirmwareComplete cannot start two syncs.
        if (session.isSyncing()) {
            Logger.error("MyNordicListener  syncData() 正在同步数据");
            return;
        }
        // The syncing flag is set before the listener is registered, so any re-entrant call made
        // during registration is refused by the check above.
        session.startSyncing();
        NordicCommandSender.addListener(watchInfo);
    }
}
