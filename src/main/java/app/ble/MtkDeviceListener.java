/*
 * Receives link-state changes and decoded watch results through the SyncListener callbacks and
 * turns them into device events, stored settings and health database rows. onProgress maps link
 * states onto the shared device event held by the BleAdapter, and once the bound band connects it
 * starts a watch-data sync. onResult drops any result whose connected address differs from the
 * bound band. For the rest it either posts a UI event or, for health data, looks up records by
 * band address and timestamp, creates them if absent, saves them and posts a MySqlEvent. The
 * WatchInfo result fills the watchInfo field, which the auto-heart, battery, user and sync helpers
 * below read.
 */
package app.ble;

import java.util.List;

import com.mediatek.wearable.x_2;
import com.rd.rdbluetooth.bean.AutoHeartBean;
import com.rd.rdbluetooth.bean.QrAppListBean;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.ble.BleStatus;
import com.rd.rdbluetooth.bean.event.BatteryEvent;
import com.rd.rdbluetooth.event.EcgEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.rdlitepal.bean.history.EcgDataBean;
import com.rd.rdlitepal.bean.history.EcgHrDataBean;
import com.rd.rdlitepal.bean.table.BOBean;
import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.rdlitepal.bean.table.EcgBean;
import com.rd.rdlitepal.bean.table.HeartRateBean;
import com.rd.rdlitepal.bean.table.SleepBean;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdlitepal.bean.table.StepPartBean;
import com.rd.rdlitepal.bean.table.TempBean;
import com.rd.rdlitepal.db.WatchBoDB;
import com.rd.rdlitepal.db.WatchBpDB;
import com.rd.rdlitepal.db.WatchEcgDB;
import com.rd.rdlitepal.db.WatchHeartDB;
import com.rd.rdlitepal.db.WatchSleepDB;
import com.rd.rdlitepal.db.WatchSportDB;
import com.rd.rdlitepal.db.WatchStepDB;
import com.rd.rdlitepal.db.WatchTempDB;
import com.rd.rdmtk.bean.other.StepData;
import com.rd.rdmtk.bean.send.MtkAutoHeartBean;
import com.rd.rdmtk.bean.send.MtkUserBean;

import com.rd.rdbluetooth.utils.UnitType;

import app.ble.service.DeviceEventDispatcher;
import app.data.AppPrefs;
import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.ValueUtils;
import device.command.CommandSender;
import event.listener.SyncListener;
import com.google.gson.Gson;

import app.bean.BaseBean;
import app.bean.BeanType;
import app.bean.BatteryInfo;
import app.bean.BoInfo;
import app.bean.BoPartInfo;
import app.bean.BpInfo;
import app.bean.BpPartInfo;
import app.bean.CameraInfo;
import app.bean.EcgPartInfo;
import app.bean.EcgSendInfo;
import app.bean.EcgSetInfo;
import app.bean.EcgSettingMessage;
import app.bean.FindPhoneMessage;
import app.bean.HeadsetMessage;
import app.bean.HeartMessage;
import app.bean.HeartPartMessage;
import app.bean.QrCodeAppListMessage;
import app.bean.SleepMessage;
import app.bean.SportMessage;
import app.bean.SportPartMessage;
import app.bean.StepMessage;
import app.bean.StepPartMessage;
import app.bean.TempMessage;
import app.bean.TempPartMessage;
import app.bean.UnitMessage;
import app.bean.GarveBexMessage;
import app.bean.WatchInfoBean;

/**
 * MTK 手表数据监听
 *
 */
public class MtkDeviceListener implements SyncListener {

    /**
     * Holds the settings this listener reads and writes: user, units, platform, dial info, auto
     * heart and app list. Health records go to the Watch*DB tables instead.
     */
    public final AppPrefs settings;
    /**
     * This stays null until the first WatchInfo result arrives, and syncData returns early while
     * it is null.
     */
    public WatchInfoBean watchInfo;
    /**
     * One Gson instance, used only to decode and re-encode the ECG list JSON stored on EcgBean
     * records.
     */
    public final Gson jsonUtil = new Gson();
    /**
     * Adapter that supplies the shared deviceEvent, the mtkManager link, the bluetoothService and
     * the syncing flag. The only connection state this listener keeps itself is watchInfo.
     */
    public final BleAdapter connection;

    /**
     * Keeps the adapter and fetches the preferences singleton once. watchInfo starts null and is
     * filled by the first WatchInfo result.
     */
    public MtkDeviceListener(BleAdapter connection) {
        this.connection = connection;
        settings = AppPrefs.getInstance();
    }

    @Override
    public void onProgress(int previousState, int state) {
        // Without a device event or manager there is nothing to update, so link changes that
        // arrive before setup are ignored.
        if (connection.deviceEvent == null || connection.mtkManager == null) {
            return;
        }
        String address = connection.mtkManager.getConnectedAddress();
        // An empty connected address gives nothing to compare against the bound band, so the state
        // change is dropped.
        if (ValueUtils.isEmptyString(address)) {
            return;
        }
        BleBase bleBase = connection.deviceEvent.getBleBase();
        // Only a bound band flagged as an MTK device is driven from here; any other bound device
        // type returns without a state change.
        if (bleBase == null || !bleBase.isMtkDevice()) {
            return;
        }
        String bandAddress = bleBase.getAddress();
        // The three failure-like states all become a disconnect. Connecting and connected count
        // only when the connected address matches the bound band address. Any state not listed
        // falls through without an event.
        switch (state) {
            case x_2.STATE_NONE:
            case x_2.STATE_CONNECT_FAIL:
            case x_2.STATE_CONNECT_LOST:
                // Disconnect is posted without the address check, so a drop of whatever link the
                // manager holds still marks the bound band disconnected.
                connection.deviceEvent.getBleStatus().setState(BleStatus.state_disconnect);
                connection.postDeviceEvent(connection.deviceEvent);
                break;
            case x_2.STATE_CONNECTING:
                // 断开连接
                if (bandAddress.equals(address)) {
                    connection.deviceEvent.getBleStatus().setState(BleStatus.state_connecting);
                    connection.postDeviceEvent(connection.deviceEvent);
                }
                break;
            case x_2.STATE_CONNECTED:
                // 连接成功
                if (bandAddress.equals(address)) {
                    connection.deviceEvent.getBleBase().setName(bleBase.getName());
                    connection.deviceEvent.getBleStatus().setState(BleStatus.state_connected);
                    connection.postDeviceEvent(connection.deviceEvent);
                    // The same deviceEvent object is changed and posted twice, first as connected
                    // and then as services discovered. syncWatchData runs only after both posts,
                    // so receivers see the states in that order before any data is requested.
                    connection.deviceEvent.getBleStatus().setState(BleStatus.state_ServicesDiscovered);
                    connection.postDeviceEvent(connection.deviceEvent);
                    connection.syncWatchData();
                } else {
                    // A connection to any address other than the bound band is reset rather than
                    // reported.
                    connection.mtkManager.resetConnection();
                }
                break;
        }
    }

    /**
     * 返回的数据在这里接收
     */
    @Override
    public void onResult(BaseBean bm) {
        // Results of type MtkBean are ignored outright, and nothing is handled until the adapter
        // has a device event.
        if (connection.deviceEvent == null || bm.getType() == BeanType.MtkBean) {
            return;
        }
        String bandAddress = connection.deviceEvent.getBleBase().getAddress();
        // Each result is checked against the currently connected address. A mismatch resets the
        // link and drops the result, so every row written below belongs to the bound band, and
        // bandAddress can serve as the lookup key.
        if (connection.deviceEvent == null || !bandAddress.equals(connection.mtkManager.getConnectedAddress())) {
            connection.mtkManager.resetConnection();
            return;
        }
        switch (bm.getType()) {
            case WatchInfo:
                // The field is set before the helper calls below, because saveAutoHeart,
                // sendBattery, sendUserInfo and syncData all read watchInfo. The first three
                // dereference it without a null check.
                watchInfo = (WatchInfoBean) bm;
                connection.deviceEvent.getBleBase().setFirmwareVersionInfo(watchInfo.getVersion());
                connection.deviceEvent.getBleBase().setFirmwarePlatform(watchInfo.getMode());
                connection.deviceEvent.getBleBase().setFirmwareComplete(true);
                connection.deviceEvent.getDevicePlatform().initPlatformMtk(watchInfo);
                // Kept like the Nordic watch's: the end of a sync reads the stored platform.
                settings.saveDevicePlatform(connection.deviceEvent.getDevicePlatform());
                // Authentication is posted only after the firmware version, platform and
                // completion flag are set on the event and the platform is saved.
                connection.deviceEvent.getBleStatus().setState(BleStatus.state_authenticated);
                connection.postDeviceEvent(connection.deviceEvent);
                // 保存手表自动测量功能
                saveAutoHeart();
                // 发送电池电量
                sendBattery();
                // 发送用户信息
                sendUserInfo();
                //发送配对信息
                if (!connection.isDualBondType(watchInfo.isBoOn())) {
                    // The sync starts here only when isDualBondType returns false for the watch's
                    // isBoOn flag. Otherwise this result ends after the user info without starting
                    // a sync.
                    syncData();
                }
                break;
            case GarveBex:
                GarveBexMessage garveBex = (GarveBexMessage) bm;
                // The dial info is tagged with the bound band's address before it is saved, and
                // only then is the dial-success event posted.
                GarveBexBean bean = new GarveBexBean(garveBex);
                bean.setAddress(connection.deviceEvent.getBleBase().getAddress());
                settings.saveGarveBex(bean);
                EventUtils.post(new OtherEvent(OtherEvent.STATE_GET_DIAL_SUCCESS));
                break;
            case Battery:
                BatteryInfo batteryInfo = (BatteryInfo) bm;
                // Battery fields are copied into a BatteryEvent, using the same four setters as
                // sendBattery, and posted through the adapter rather than the general event bus.
                BatteryEvent batteryEvent = new BatteryEvent();
                batteryEvent.setBattery(batteryInfo.getLevel());
                batteryEvent.setBatteryLevel(batteryInfo.getCharging());
                batteryEvent.setBatteryState(batteryInfo.getStatus());
                batteryEvent.setLowPower(batteryInfo.isSafe());
                connection.postDeviceEvent(batteryEvent);
                break;
            case FindPhone:
                FindPhoneMessage findPhoneMessage = (FindPhoneMessage) bm;
                if (findPhoneMessage.getEnabled()) {
                    EventUtils.post(new OtherEvent(OtherEvent.STATE_FIND_PHONE_ON));
                } else {
                    EventUtils.post(new OtherEvent(OtherEvent.STATE_FIND_PHONE_OFF));
                }
                break;
            case Camera:
                CameraInfo cameraInfo = (CameraInfo) bm;
                // States 0, 1 and 2 map to camera off, on and take; any other state value posts
                // nothing.
                switch (cameraInfo.getState()) {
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
            case Unit:
                UnitMessage unitMessage = (UnitMessage) bm;
                // A negative unit value leaves that stored setting unchanged; otherwise 1 picks
                // the second unit and any other value the first. For example, distance 1 saves
                // Imperial, 0 saves Metric and -1 saves nothing. The temperature value follows the
                // same rule with Fahrenheit and Celsius. STATE_UNIT is posted even when both
                // values are negative.
                if (unitMessage.getDistanceUnit() >= 0) {
                    settings.saveUnitMeasure(unitMessage.getDistanceUnit() == 1 ? UnitType.Imperial : UnitType.Metric);
                }
                if (unitMessage.getTimeUnit() >= 0) {
                    settings.saveUnitTemp(unitMessage.getTimeUnit() == 1 ? UnitType.Fahrenheit : UnitType.Celsius);
                }
                EventUtils.post(new OtherEvent(OtherEvent.STATE_UNIT));
                break;
            case Headset:
                HeadsetMessage headsetMessage = (HeadsetMessage) bm;
                if (headsetMessage.getConnected()) {
                    EventUtils.post(new OtherEvent(OtherEvent.STATE_HEADSET_ON));
                } else {
                    EventUtils.post(new OtherEvent(OtherEvent.STATE_HEADSET_OFF));
                }
                break;
            case Step:// 健康一天总的运动数据
                StepMessage stepMessage = (StepMessage) bm;
                // Each day is looked up by band address and the day string from formatDate. If a
                // bean already exists for that day, its step, distance and calorie fields are
                // overwritten before saveToDate. STATE_STEP is posted even when the list is empty.
                if (!stepMessage.getSteps().isEmpty()) {
                    for (StepData stepData : stepMessage.getSteps()) {
                        StepBean stepBean = WatchStepDB.getDayStepFirst(bandAddress, DateUtils.formatDate(stepData.getWatchDate()));
                        if (stepBean == null) {
                            stepBean = new StepBean();
                        }
                        stepBean.setAddress(connection.deviceEvent.getBleBase().getAddress());
                        stepBean.setWatchDate(stepData.getWatchDate());
                        stepBean.setWatchStep(stepData.getStep());
                        stepBean.setWatchDistance(stepData.getDistance());
                        stepBean.setWatchCalorie(stepData.getCalorie());
                        stepBean.saveToDate();
                    }
                }
                EventUtils.post(new MySqlEvent(MySqlEvent.STATE_STEP));
                break;
            case StepPart: // 健康一段时间的运动数据
                // checkDeviceReset runs on the connected address before any step part record is
                // read or written.
                WatchStepDB.checkDeviceReset(connection.mtkManager.getConnectedAddress());
                StepPartMessage stepPartMessage = (StepPartMessage) bm;
                if (!stepPartMessage.getSteps().isEmpty()) {
                    for (StepData stepData : stepPartMessage.getSteps()) {
                        // Part records are looked up by the exact watch timestamp rather than the
                        // day, so each time slot has its own bean.
                        StepPartBean stepBean = WatchStepDB.getStepPartFirst(bandAddress, stepData.getWatchDate());
                        if (stepBean == null) {
                            stepBean = new StepPartBean();
                        }
                        stepBean.setAddress(connection.mtkManager.getConnectedAddress());
                        stepBean.setWatchDate(stepData.getWatchDate());
                        stepBean.setWatchStep(stepData.getStep());
                        stepBean.setWatchDistance(stepData.getDistance());
                        stepBean.setWatchCalorie(stepData.getCalorie());
                        stepBean.saveToDate();
                    }
                }
                EventUtils.post(new MySqlEvent(MySqlEvent.STATE_STEP_PART));
                break;
            case TempPart:
                TempPartMessage tempPartMessage = (TempPartMessage) bm;
                List<TempPartMessage.TempSample> tempList = tempPartMessage.getSamples();
                // Each sample reuses the bean found for its address and timestamp, or a new one,
                // and overwrites the temperature before saving.
                for (TempPartMessage.TempSample tempSample : tempList) {
                    TempBean tempBean = WatchTempDB.getDayTemp(bandAddress, tempSample.getTimestamp());
                    if (tempBean == null) {
                        tempBean = new TempBean();
                    }
                    tempBean.setAddress(connection.mtkManager.getConnectedAddress());
                    tempBean.setWatchTemp(tempSample.getTemperature());
                    tempBean.setWatchDate(tempSample.getTimestamp());
                    tempBean.saveToDate();
                }
                EventUtils.post(new MySqlEvent(MySqlEvent.STATE_TEMP_PART));
                break;
            case Temp:
                TempMessage tempMessage = (TempMessage) bm;
                // A single reading follows the same lookup-or-create rule as TempPart but posts
                // STATE_TEMP instead.
                TempBean bean1 = WatchTempDB.getDayTemp(bandAddress, tempMessage.getTimestamp());
                if (bean1 == null) {
                    bean1 = new TempBean();
                }
                bean1.setAddress(connection.mtkManager.getConnectedAddress());
                bean1.setWatchTemp(tempMessage.getTemperature());
                bean1.setWatchDate(tempMessage.getTimestamp());
                bean1.saveToDate();
                EventUtils.post(new MySqlEvent(MySqlEvent.STATE_TEMP));
                break;
            case HeartPart:
                HeartPartMessage heartPartMessage = (HeartPartMessage) bm;
                List<HeartPartMessage.HeartSample> heartList = heartPartMessage.getSamples();
                // Heart samples are stored with the same timestamp lookup-or-create rule, one bean
                // per sample, then a single STATE_HEART_PART event is posted for the whole list.
                for (HeartPartMessage.HeartSample heartSample : heartList) {
                    HeartRateBean heartRateBean = WatchHeartDB.getDayHeartRate(bandAddress, heartSample.getTimestamp());
                    if (heartRateBean == null) {
                        heartRateBean = new HeartRateBean();
                    }
                    heartRateBean.setAddress(connection.mtkManager.getConnectedAddress());
                    heartRateBean.setWatchHeartRate(heartSample.getValue());
                    heartRateBean.setWatchDate(heartSample.getTimestamp());
                    heartRateBean.saveToDate();
                }
                EventUtils.post(new MySqlEvent(MySqlEvent.STATE_HEART_PART));
                break;
            case Heart:
                HeartMessage heartMessage = (HeartMessage) bm;
                // A single heart reading updates or creates the bean for its timestamp and posts
                // STATE_HEART.
                HeartRateBean heartRateBean = WatchHeartDB.getDayHeartRate(bandAddress, heartMessage.getTimestamp());
                if (heartRateBean == null) {
                    heartRateBean = new HeartRateBean();
                }
                heartRateBean.setAddress(connection.mtkManager.getConnectedAddress());
                heartRateBean.setWatchHeartRate(heartMessage.getValue());
                heartRateBean.setWatchDate(heartMessage.getTimestamp());
                heartRateBean.saveToDate();
                EventUtils.post(new MySqlEvent(MySqlEvent.STATE_HEART));
                break;
            case BpPart:
                BpPartInfo bpPartInfo = (BpPartInfo) bm;
                List<BpPartInfo.BpPartItem> bpList = bpPartInfo.getItems();
                for (BpPartInfo.BpPartItem bp : bpList) {
                    // An item with zero or a negative value on either side is skipped, and the
                    // rest of the list is still saved. STATE_BP_PART is posted regardless.
                    if (bp.getDiastolic() > 0 && bp.getSystolic() > 0){
                        BPBean bpBean = WatchBpDB.getDayBP(bandAddress, bp.getTimestamp());
                        if (bpBean == null) {
                            bpBean = new BPBean();
                        }
                        bpBean.setAddress(connection.mtkManager.getConnectedAddress());
                        bpBean.setWatchHp(bp.getDiastolic());
                        bpBean.setWatchLp(bp.getSystolic());
                        bpBean.setWatchDate(bp.getTimestamp());
                        bpBean.saveToDate();
                    }
                }
                EventUtils.post(new MySqlEvent(MySqlEvent.STATE_BP_PART));
                break;
            case Bp:
                BpInfo bloodInfo = (BpInfo) bm;
                // An invalid single reading returns from onResult rather than breaking, so neither
                // a row nor a STATE_BP event is produced for it.
                if (bloodInfo.getSystolic() <= 0 || bloodInfo.getDiastolic() <= 0){
                    return;
                }
                BPBean bpBean = WatchBpDB.getDayBP(bandAddress, bloodInfo.getTimestamp());
                if (bpBean == null) {
                    bpBean = new BPBean();
                }
                bpBean.setAddress(connection.mtkManager.getConnectedAddress());
                bpBean.setWatchHp(bloodInfo.getSystolic());
                bpBean.setWatchLp(bloodInfo.getDiastolic());
                bpBean.setWatchDate(bloodInfo.getTimestamp());
                bpBean.saveToDate();
                EventUtils.post(new MySqlEvent(MySqlEvent.STATE_BP));
                break;
            case BoPart:
                BoPartInfo boPartInfo = (BoPartInfo) bm;
                List<BoPartInfo.BoPartItem> boList = boPartInfo.getItems();
                for (BoPartInfo.BoPartItem bo : boList) {
                    // Non-positive values are skipped item by item. The remaining items are saved,
                    // and STATE_BO_PART is posted even if every item was skipped.
                    if (bo.getValue() <= 0){
                        continue;
                    }
                    BOBean boBean = WatchBoDB.getDayBO(bandAddress, bo.getTimestamp());
                    if (boBean == null) {
                        boBean = new BOBean();
                    }
                    boBean.setAddress(connection.mtkManager.getConnectedAddress());
                    boBean.setWatchBO(bo.getValue());
                    boBean.setWatchDate(bo.getTimestamp());
                    boBean.saveToDate();
                }
                EventUtils.post(new MySqlEvent(MySqlEvent.STATE_BO_PART));
                break;
            case Bo:
                BoInfo boInfo = (BoInfo) bm;
                // A non-positive single reading returns without a row or a STATE_BO event.
                if (boInfo.getValue() <= 0){
                    return;
                }
                BOBean boBean = WatchBoDB.getDayBO(bandAddress, boInfo.getTimestamp());
                if (boBean == null) {
                    boBean = new BOBean();
                }
                boBean.setAddress(connection.mtkManager.getConnectedAddress());
                boBean.setWatchBO(boInfo.getValue());
                boBean.setWatchDate(boInfo.getTimestamp());
                boBean.saveToDate();
                EventUtils.post(new MySqlEvent(MySqlEvent.STATE_BO));
                break;
            case Sleep:
                SleepMessage sleepMessage = (SleepMessage) bm;
                List<SleepMessage.SleepSegment> sleepMessageList = sleepMessage.getSegments();
                // An empty segment list returns before the delete, so the stored sleep for that
                // day is kept and no event is posted.
                if (sleepMessageList.isEmpty()) {
                    return;
                }
                // The day is taken from the latest segment time. With a latest time of 22:30 the
                // hour is 22, so calcDate goes through shiftDate; at 20:59 the hour is 20 and the
                // formatted date is kept as is.
                int hour = ValueUtils.parseIntSafe(DateUtils.formatHour(sleepMessage.getLatestTime()));
                String calcDate = DateUtils.formatDate(sleepMessage.getLatestTime());
                // 21 点到 24 点之间按偏移后的日期处理
                if (hour >= 21 && hour < 24) {
                    calcDate = DateUtils.shiftDate(calcDate, 0, 1);
                }
                // Rows for calcDate are deleted before the segments are written, so a resent night
                // replaces the earlier segments instead of adding to them.
                WatchSleepDB.deleteDateOfDay(bandAddress, calcDate);
                // 写入新数据
                for (SleepMessage.SleepSegment sleepBean : sleepMessageList) {
                    // Each segment still looks up a bean by its own timestamp, so a segment with a
                    // time outside calcDate reuses its existing row rather than creating a second
                    // one.
                    SleepBean bean2 = WatchSleepDB.getFirstSleepOfTime(bandAddress, sleepBean.getTimestamp());
                    if (bean2 == null) {
                        bean2 = new SleepBean();
                    }
                    bean2.setAddress(connection.mtkManager.getConnectedAddress());
                    bean2.setWatchSleepMode(sleepBean.getState());
                    bean2.setWatchDate(sleepBean.getTimestamp());
                    bean2.saveToDate();
                }
                EventUtils.post(new MySqlEvent(MySqlEvent.STATE_SLEEP_PART));
                break;
            case Sport:
                SportMessage sportMessage = (SportMessage) bm;
                // A Sport result only signals an empty history. When it reports data, nothing is
                // posted here; the records themselves arrive as SportPart results.
                if (!sportMessage.getHasData()) {
                    EventUtils.post(new MySqlEvent(MySqlEvent.STATE_NOT_DATA));
                }
                break;
            case SportPart:
                // The device type is part of the lookup key, so records with the same start time
                // and sport id but different device types stay separate.
                int devicesType = connection.getDeviceType(connection.deviceEvent);
                SportPartMessage sportBean2 = (SportPartMessage) bm;
                SportBean sportBean = WatchSportDB.getDaySportByModelType(bandAddress, sportBean2.getStartTime(),sportBean2.getSportId(), devicesType);
                if (sportBean == null) {
                    sportBean = new SportBean();
                }
                sportBean.setAddress(connection.mtkManager.getConnectedAddress());
                sportBean.setDevicesType(devicesType);
                sportBean.setWatchDate(sportBean2.getStartTime());
                sportBean.setDataText(sportBean2.getDetails());
                sportBean.setDistance(sportBean2.getDistance());
                sportBean.setSportMode(sportBean2.getSportId());
                sportBean.setSportTime(sportBean2.getSportType());
                sportBean.setCalorie(sportBean2.getCalories());
                sportBean.setStep(sportBean2.getFlag());
                sportBean.setmCurrentSpeed(sportBean2.getPace());
                sportBean.setMaxCurrentSpeed(sportBean2.getPaceMax());
                sportBean.setAveCurrentSpeed(sportBean2.getPaceAvg());
                sportBean.setMinCurrentSpeed(sportBean2.getPaceMin());
                sportBean.setMaxHeartRate(sportBean2.getCount());
                sportBean.setAveHeartRate(sportBean2.getDuration());
                sportBean.setMinHeartRate(sportBean2.getLevel());
                sportBean.setMaxBp(sportBean2.getSpeed());
                sportBean.setMinBp(sportBean2.getRounds());
                sportBean.setAveBp(sportBean2.getLaps());
                sportBean.saveToDate();
                EventUtils.post(new MySqlEvent(MySqlEvent.STATE_SPORT_PART));
                break;
            case EcgPart:
                EcgPartInfo ecgPartInfo = (EcgPartInfo) bm;
                List<EcgPartInfo.EcgSegment> ecgPartList = ecgPartInfo.getItems();
                for (EcgPartInfo.EcgSegment segment : ecgPartList) {
                    // An existing record for the timestamp has both JSON blobs decoded so its list
                    // beans are reused. Gson returns null for a null string, and any null left
                    // here is replaced by a fresh bean below.
                    EcgBean ecgBean = WatchEcgDB.getEcgToDate(bandAddress, segment.getTimestamp());
                    EcgDataBean ecgData = null;
                    EcgHrDataBean ecgHrData = null;
                    if (ecgBean != null) {
                        ecgData = jsonUtil.fromJson(ecgBean.getEcgDataJson(), EcgDataBean.class);
                        ecgHrData = jsonUtil.fromJson(ecgBean.getEcgHrDataJson(), EcgHrDataBean.class);
                    }
                    if (ecgBean == null) {
                        ecgBean = new EcgBean();
                    }
                    if (ecgData == null) {
                        ecgData = new EcgDataBean();
                    }
                    if (ecgHrData == null) {
                        ecgHrData = new EcgHrDataBean();
                    }
                    ecgBean.setAddress(connection.mtkManager.getConnectedAddress());
                    ecgBean.setAvgHr(segment.getAverage());
                    // Only the ECG and heart-rate lists are replaced. Both beans are then
                    // re-encoded into the record's JSON columns, so other fields kept in that JSON
                    // survive the update.
                    ecgData.setEcgList(segment.getExtras());
                    ecgHrData.setHrList(segment.getSamples());
                    ecgBean.setEcgDataJson(jsonUtil.toJson(ecgData));
                    ecgBean.setEcgHrDataJson(jsonUtil.toJson(ecgHrData));
                    ecgBean.setMaxHr(segment.getMax());
                    ecgBean.setMinHr(segment.getMin());
                    ecgBean.setWatchDate(segment.getTimestamp());
                    // The four display values are fixed constants for every record saved from this
                    // watch and are not taken from the segment.
                    ecgBean.setEcgSpeed(25);
                    ecgBean.setEcgGain(10);
                    ecgBean.setEcgRate(0);
                    ecgBean.setEcgDimension(0);
                    ecgBean.saveToDate();
                }
                EventUtils.post(new MySqlEvent(MySqlEvent.STATE_ECG_PATE));
                break;
            case EcgSend:
                EcgSendInfo ecgIngInfo = (EcgSendInfo) bm;
                // Event code 3 carries live streamed samples. The cases below use code 0 for a
                // settings read and codes 1 and 2 for the enable/disable reply.
                EcgEvent ecgIngPostEvent = new EcgEvent(3);
                ecgIngPostEvent.setEcgHeartRate(ecgIngInfo.getSequence());
                ecgIngPostEvent.setEcgList(ecgIngInfo.getSamples());
                EventUtils.post(ecgIngPostEvent);
                break;
            case EcgSetInfo:
                EcgSettingMessage ecgSetReceive = (EcgSettingMessage) bm;
                EcgEvent ecgSetPostEvent = new EcgEvent(0);
                // The settings message is copied into an EcgEvent with code 0 and posted directly;
                // nothing is saved for this case.
                ecgSetPostEvent.setEcgSpeed(ecgSetReceive.getGain());
                ecgSetPostEvent.setEcgDimension(ecgSetReceive.getSampleRate());
                ecgSetPostEvent.setEcgRate(ecgSetReceive.getDuration());
                ecgSetPostEvent.setEcgGain(ecgSetReceive.getChannel());
                EventUtils.post(ecgSetPostEvent);
                break;
            case EcgSet:
                EcgSetInfo ecgSetReply = (EcgSetInfo) bm;
                // An enabled reply posts code 1 and a disabled one posts code 2, each with no
                // other data.
                if (ecgSetReply.isEnabled()) {
                    EventUtils.post(new EcgEvent(1));
                } else {
                    EventUtils.post(new EcgEvent(2));
                }
                break;
            case QrCodeAppList:
                QrCodeAppListMessage qrCodeAppListMessage = (QrCodeAppListMessage) bm;
                QrAppListBean qrAppListBean = new QrAppListBean();
                // The watch's app list is wrapped with type sorting turned off and stored before
                // the change event is posted, so listeners that read the setting get the new list.
                qrAppListBean.setTypeSort(false);
                qrAppListBean.setList(qrCodeAppListMessage.getApps());
                settings.saveQrAppList(qrAppListBean);
                EventUtils.post(new OtherEvent(OtherEvent.STATE_QR_CODE_APP_LIST_CHANGE));
                break;
        }
    }


    /**
     * Starts from the stored user and overwrites only sex, step goal, weight and height, so every
     * other field of the stored user is carried into the returned bean.
     */
    public final UserBean toUserBean(MtkUserBean userBean) {
        UserBean userInfo = settings.getUser();
        userInfo.setSex(userBean.getSex());
        userInfo.setStep_goal(userBean.getStep_goal());
        userInfo.setWeight(userBean.getWeight_kg());
        userInfo.setHeight(userBean.getHeight_cm());
        return userInfo;
    }

    /**
     * Returns without effect before the first WatchInfo or while a sync is already flagged.
     * Otherwise it sends the sync command, built from watchInfo, through the adapter's Bluetooth
     * service.
     */
    public void syncData() {
        if (connection == null || watchInfo == null) {
            return;
        }
        if (connection.isSyncing()) {
            Logger.e("MyMtkListener  syncData() 正在同步数据");
            return;
        }
        // The syncing flag is set and cleared within this one call, so it only blocks a second
        // syncData that starts during the send. Units are pushed after the data sync command.
        connection.startSyncing();
        CommandSender.syncDeviceData(connection.bluetoothService, watchInfo);
        applyUnits();
        connection.stopSync();
    }

    /**
     * Copies the watch's automatic heart-rate schedule field by field into the app's AutoHeartBean
     * and stores it. watchInfo and its auto-heart bean must be set first, as both are dereferenced
     * without checks.
     */
    public final void saveAutoHeart() {
        MtkAutoHeartBean heartBean = watchInfo.getAutoHeart();
        AutoHeartBean bean = new AutoHeartBean();
        bean.setCheck(heartBean.isCheck());
        bean.setStart_h(heartBean.getStart_h());
        bean.setEnd_h(heartBean.getEnd_h());
        bean.setStart_m(heartBean.getStart_m());
        bean.setEnd_m(heartBean.getEnd_m());
        bean.setTime(heartBean.getTime());
        settings.saveAutoHeart(bean);
    }

    /**
     * 公制 英制 摄氏度 华氏度
     */
    public final void applyUnits() {
        // Reads the stored distance and temperature units, which a Unit result may have just
        // updated, and sends them to the watch together with the current device event.
        UnitType systemType = settings.getUnitMeasure();
        UnitType tempType = settings.getUnitTemp();
        DeviceEventDispatcher.sendPairSetting(connection.bluetoothService, connection.deviceEvent, systemType, tempType);
    }

    // 发送电池电量
    public final void sendBattery() {
        // Builds a battery event from the WatchInfo snapshot, so a level is posted right after
        // authentication without waiting for a separate Battery result.
        BatteryEvent batteryEvent = new BatteryEvent();
        batteryEvent.setBattery(watchInfo.getBatteryLevel());
        batteryEvent.setBatteryLevel(watchInfo.getChargeState());
        batteryEvent.setBatteryState(watchInfo.getErrorCode());
        batteryEvent.setLowPower(watchInfo.isNormal());
        connection.postDeviceEvent(batteryEvent);
    }

    public final void sendUserInfo() {
        // Posts the watch's user settings, merged into the stored user by toUserBean, as a
        // settings-sync event. Like the other helpers, it needs watchInfo to be set.
        OtherEvent otherEvent = new OtherEvent(OtherEvent.STATE_WATCH_SETTING_SYNC_CHANGE);
        otherEvent.setUserBean(toUserBean(watchInfo.getUser()));
        EventUtils.post(otherEvent);
    }
}
