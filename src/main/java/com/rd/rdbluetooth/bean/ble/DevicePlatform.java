/*
 * Holds one true/false support flag per watch feature, which the app reads through the is-getters.
 * The constructor and unBind both run intDefault, which sets every flag to a default.
 * initPlatformMtk and initPlatformNordic each overwrite every flag, partly from what the device
 * reports and partly with fixed values, so their result does not depend on earlier state.
 * initApp3_0Default changes only a subset and keeps the rest. Instances can cross a Parcel, where
 * writeToParcel and the Parcel constructor share one field order, and clone copies all flags.
 */
package com.rd.rdbluetooth.bean.ble;

import android.os.Parcel;
import android.os.Parcelable;

import app.device.reply.BleCallback;

import app.bean.WatchInfoBean;

/**
 * Feature-support flags for the bound device. Each init method fills the flags for one firmware
 * scheme. Only zaltaVo has its own setter.
 */
public class DevicePlatform implements Cloneable, Parcelable {


    /**
     * Core health and activity flags; intDefault turns all of these on.
     */
    private boolean step;
    private boolean sleep;
    private boolean sports;
    private boolean heart;
    private boolean bp;

    private boolean ecg;
    private boolean brightTime;
    private boolean notDisturb;
    private boolean firmwareUpgrade;
    /**
     * Weather and newVerWeather are separate flags: initPlatformMtk fills only Weather from the
     * watch and fixes newVerWeather off, while initPlatformNordic reads both.
     */
    private boolean Weather;
    private boolean bluetoothCall;
    private boolean alarmClock;
    private boolean camera;
    private boolean dial;
    /**
     * Not included in the parcel, so the Parcel constructor leaves it false.
     */
    private boolean addressBook;
    private boolean qrCode;
    private boolean menstrualCycle;
    private boolean blePhoneCalls;
    private boolean breathe;
    private boolean bo;
    private boolean drink;
    private boolean notifyMode;
    private boolean handBright;
    private boolean sedentary;
    private boolean findDevice;
    private boolean notifications;
    private boolean temp;
    private boolean bs;
    private boolean met;
    private boolean autoHeart;
    /**
     * Not included in the parcel either, so it also comes back false after a parcel round trip.
     */
    private boolean bleBond;

    /**
     * These start false and initPlatformMtk fixes them false, so of the init methods only
     * initPlatformNordic can turn them on.
     */
    private boolean phoneSport;
    private boolean appActiveTest;
    private boolean systemControl;
    private boolean btInfo;
    private boolean bleInfo;
    private boolean nfc;
    private boolean takeMedicine;
    /**
     * setZaltaVo can change this after any init method has run.
     */
    private boolean zaltaVo;
    /**
     * The flags from here down start false, and initPlatformMtk fixes them false; of the init
     * methods, only initPlatformNordic can set them true.
     */
    private boolean music;//音乐-远程控制
    private boolean game;//游戏
    private boolean navi;//导航
    private boolean newVerWeather;//天气
    private boolean ebook;//电子书
    private boolean photo;//距离拍照
    private boolean chatGPT;
    private boolean aiGarveBex;//ai表盘
    private boolean record;//录音
    private boolean sos;//sos
    private boolean supportMoreContacts;//是否支持更多紧急联系人

    /**
     * Starts from intDefault, so a fresh instance reports the broad default feature set until a
     * platform init runs.
     */
    public DevicePlatform() {
        intDefault();
    }


    /**
     * Sets all fifty flags, so it fully resets the object. Most health, reminder and display flags
     * start on, while ECG, weather, both call flags, contacts and the newer features start off.
     */
    private void intDefault() {

        step = true;
        sleep = true;
        sports = true;
        heart = true;
        bp = true;
        bo = true;
        temp = true;
        breathe = true;
        bs = true;
        met = true;
        notifications = true;
        findDevice = true;
        sedentary = true;
        drink = true;
        notifyMode = true;
        handBright = true;
        brightTime = true;
        notDisturb = true;
        firmwareUpgrade = true;
        bluetoothCall = false;
        autoHeart = true;
        ecg = false;
        Weather = false;
        alarmClock = true;
        camera = true;
        dial = true;
        addressBook = false;
        qrCode = false;
        blePhoneCalls = false;
        menstrualCycle = false;
        phoneSport = false;

        appActiveTest = false;
        systemControl = false;
        btInfo = false;
        bleInfo = false;
        nfc = false;
        bleBond = false;
        takeMedicine = false;
        zaltaVo = false;
        music = false;
        game = false;
        navi = false;
        newVerWeather = false;
        ebook = false;
        photo = false;
        chatGPT = false;
        aiGarveBex = false;
        record = false;
        sos = false;
        supportMoreContacts = false;
    }

    /**
     * 3.0 默认功能：仅保留计步、睡眠、心率
     */
    public void initApp3_0Default() {


        // Touches 22 flags. The others, such as notifications, alarmClock, camera, dial and ecg,
        // keep whatever value they had, so the result depends on what ran before. autoHeart is
        // switched off even though heart stays on.
        step = true;
        sleep = true;
        sports = false;
        heart = true;
        bp = false;
        bo = false;
        temp = false;
        breathe = false;
        bs = false;
        met = false;
        autoHeart = false;
        // The newer features are forced off here as well.
        music = false;
        game = false;
        navi = false;
        newVerWeather = false;
        ebook = false;
        photo = false;
        chatGPT = false;
        aiGarveBex = false;
        record = false;
        sos = false;
        supportMoreContacts = false;

    }

    /**
     * MTK 可解析方案
     */
    public void initPlatformMtk(WatchInfoBean anWatchInfoBean) {
        // The first 15 flags come from the watch info and everything after them is fixed for this
        // scheme; anWatchInfoBean must be non-null or the first call throws.
        step = anWatchInfoBean.isStepOn();
        sports = anWatchInfoBean.isSportOn();
        sleep = anWatchInfoBean.isSleepOn();
        heart = anWatchInfoBean.isHeartOn();
        bp = anWatchInfoBean.isBpOn();
        bo = anWatchInfoBean.isBoOn();
        autoHeart = anWatchInfoBean.isAutoHeart();
        ecg = anWatchInfoBean.isEcgOn();
        temp = anWatchInfoBean.isTempOn();
        Weather = anWatchInfoBean.isWeather();
        alarmClock = anWatchInfoBean.isAlarmOn();
        camera = anWatchInfoBean.isCameraOn();
        dial = anWatchInfoBean.isDialOn();
        qrCode = anWatchInfoBean.isQrCode();
        bleBond = anWatchInfoBean.isBleBond();

        // Unlike the defaults and the Nordic scheme, this turns bluetoothCall on and turns
        // firmwareUpgrade, sedentary, drink, notifyMode, handBright, brightTime and notDisturb
        // off.
        addressBook = false;
        notifications = true;
        findDevice = true;
        sedentary = false;
        drink = false;
        notifyMode = false;
        handBright = false;
        brightTime = false;
        notDisturb = false;
        firmwareUpgrade = false;
        bluetoothCall = true;
        blePhoneCalls = false;
        menstrualCycle = false;
        phoneSport = false;

        // breathe, bs and met are on by default but fixed off for this scheme.
        breathe = false;
        bs = false;
        met = false;

        // The bean is not consulted for any of these; they are all fixed off here.
        appActiveTest = false;
        systemControl = false;
        btInfo = false;
        bleInfo = false;
        nfc = false;
        takeMedicine = false;
        zaltaVo = false;
        music = false;
        game = false;
        navi = false;
        newVerWeather = false;
        ebook = false;
        photo = false;
        chatGPT = false;
        aiGarveBex = false;
        record = false;
        sos = false;
        supportMoreContacts = false;
    }

    /**
     * nordic 方案：支持情况由设备上报，其余功能使用固定值
     */
    public void initPlatformNordic(BleCallback anBleCallback) {
        // Thirty-seven distinct flags come from the device callback, and the 13 at the end are
        // fixed; anBleCallback must be non-null.
        temp = anBleCallback.isTemp();
        bp = anBleCallback.isBp();
        bo = anBleCallback.isBo();
        addressBook = anBleCallback.isAddressBook();
        dial = anBleCallback.isDial();
        Weather = anBleCallback.isWeather();
        blePhoneCalls = anBleCallback.isBlePhoneCalls();
        menstrualCycle = anBleCallback.isMenstrualCycle();
        takeMedicine = anBleCallback.isTakeMedicine();
        ecg = anBleCallback.isEcg();
        phoneSport = anBleCallback.isPhoneSport();
        qrCode = anBleCallback.isQrCode();
        breathe = anBleCallback.isBreathe();
        bs = anBleCallback.isBs();
        met = anBleCallback.isMet();
        appActiveTest = anBleCallback.isAppActiveTest();
        step = anBleCallback.isStep();
        sleep = anBleCallback.isSleep();
        heart = anBleCallback.isHeart();
        autoHeart = anBleCallback.isAutoHeart();
        appActiveTest = anBleCallback.isAppActiveTest();
        systemControl = anBleCallback.isSystemControl();
        btInfo = anBleCallback.isBtInfo();
        bleInfo = anBleCallback.isBleInfo();
        nfc = anBleCallback.isNfc();
        bleBond = anBleCallback.isBleBond();
        zaltaVo = anBleCallback.isZaltaVo();
        music = anBleCallback.isMusic();
        game = anBleCallback.isGame();
        navi = anBleCallback.isNavi();
        newVerWeather = anBleCallback.isNewVerWeather();
        ebook = anBleCallback.isEbook();
        photo = anBleCallback.isPhoto();
        chatGPT = anBleCallback.isChatGPT();
        aiGarveBex = anBleCallback.isAiGarveBex();
        record = anBleCallback.isRecord();
        sos = anBleCallback.isSos();
        supportMoreContacts = anBleCallback.isSupportMoreContacts();
        // These fixed values equal the ones intDefault uses, so on this scheme these features
        // always count as present and bluetoothCall as absent.
        sports = true;
        alarmClock = true;
        camera = true;
        notifications = true;
        findDevice = true;
        sedentary = true;
        drink = true;
        notifyMode = true;
        handBright = true;
        brightTime = true;
        notDisturb = true;
        firmwareUpgrade = true;
        bluetoothCall = false;

    }


    /**
     * Of the init methods, only initPlatformNordic can make this true, and it is false after a
     * parcel round trip.
     */
    public boolean isAddressBook() {
        return addressBook;
    }

    public boolean isAiGarveBex() {
        return aiGarveBex;
    }

    public boolean isAlarmClock() {
        return alarmClock;
    }

    public boolean isZaltaVo() {
        return zaltaVo;
    }

    public boolean isAppActiveTest() {
        return appActiveTest;
    }

    public boolean isAutoHeart() {
        return autoHeart;
    }

    /**
     * Read from the device on both MTK and Nordic, but false after a parcel round trip.
     */
    public boolean isBleBond() {
        return bleBond;
    }

    public boolean isBleInfo() {
        return bleInfo;
    }

    public boolean isBlePhoneCalls() {
        return blePhoneCalls;
    }

    /**
     * Of the init methods, only initPlatformMtk sets this true.
     */
    public boolean isBluetoothCall() {
        return bluetoothCall;
    }

    public boolean isBo() {
        return bo;
    }

    public boolean isBp() {
        return bp;
    }

    public boolean isBreathe() {
        return breathe;
    }

    public boolean isBrightTime() {
        return brightTime;
    }

    public boolean isBs() {
        return bs;
    }

    public boolean isBtInfo() {
        return btInfo;
    }

    public boolean isCamera() {
        return camera;
    }

    public boolean isChatGPT() {
        return chatGPT;
    }

    public boolean isDial() {
        return dial;
    }

    public boolean isDrink() {
        return drink;
    }

    public boolean isEbook() {
        return ebook;
    }

    public boolean isEcg() {
        return ecg;
    }

    public boolean isFindDevice() {
        return findDevice;
    }

    /**
     * False after initPlatformMtk and true after intDefault or initPlatformNordic;
     * initApp3_0Default leaves it unchanged.
     */
    public boolean isFirmwareUpgrade() {
        return firmwareUpgrade;
    }

    public boolean isGame() {
        return game;
    }

    public boolean isHandBright() {
        return handBright;
    }

    public boolean isHeart() {
        return heart;
    }

    public boolean isMenstrualCycle() {
        return menstrualCycle;
    }

    public boolean isMet() {
        return met;
    }

    public boolean isMusic() {
        return music;
    }

    public boolean isNavi() {
        return navi;
    }

    public boolean isNewVerWeather() {
        return newVerWeather;
    }

    public boolean isNfc() {
        return nfc;
    }

    public boolean isNotDisturb() {
        return notDisturb;
    }

    public boolean isNotifications() {
        return notifications;
    }

    public boolean isNotifyMode() {
        return notifyMode;
    }

    public boolean isPhoneSport() {
        return phoneSport;
    }

    public boolean isPhoto() {
        return photo;
    }

    public boolean isQrCode() {
        return qrCode;
    }

    public boolean isRecord() {
        return record;
    }

    public boolean isSedentary() {
        return sedentary;
    }

    public boolean isSleep() {
        return sleep;
    }

    public boolean isSos() {
        return sos;
    }

    public boolean isSports() {
        return sports;
    }

    public boolean isStep() {
        return step;
    }

    public boolean isSupportMoreContacts() {
        return supportMoreContacts;
    }

    public boolean isSystemControl() {
        return systemControl;
    }

    public boolean isTakeMedicine() {
        return takeMedicine;
    }

    public boolean isTemp() {
        return temp;
    }

    /**
     * Separate from isNewVerWeather; initPlatformMtk sets only this one from the watch.
     */
    public boolean isWeather() {
        return Weather;
    }

    /**
     * A later unBind, initPlatformMtk or initPlatformNordic overwrites the value set here.
     */
    public void setZaltaVo(boolean zaltaVo) {
        this.zaltaVo = zaltaVo;
    }


    /**
     * Runs the same full reset as the constructor, discarding every device-reported flag.
     */
    public void unBind() {
        intDefault();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 48 flags as one byte each; addressBook and bleBond are not written. A field added
     * here must be read at the same position in the Parcel constructor, or every later flag
     * shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.step ? 1 : 0));
        dest.writeByte((byte) (this.sleep ? 1 : 0));
        dest.writeByte((byte) (this.sports ? 1 : 0));
        dest.writeByte((byte) (this.heart ? 1 : 0));
        dest.writeByte((byte) (this.bp ? 1 : 0));
        dest.writeByte((byte) (this.bo ? 1 : 0));
        dest.writeByte((byte) (this.notifications ? 1 : 0));
        dest.writeByte((byte) (this.findDevice ? 1 : 0));
        dest.writeByte((byte) (this.sedentary ? 1 : 0));
        dest.writeByte((byte) (this.drink ? 1 : 0));
        dest.writeByte((byte) (this.notifyMode ? 1 : 0));
        dest.writeByte((byte) (this.handBright ? 1 : 0));
        dest.writeByte((byte) (this.brightTime ? 1 : 0));
        dest.writeByte((byte) (this.notDisturb ? 1 : 0));
        dest.writeByte((byte) (this.firmwareUpgrade ? 1 : 0));
        dest.writeByte((byte) (this.bluetoothCall ? 1 : 0));
        dest.writeByte((byte) (this.autoHeart ? 1 : 0));
        dest.writeByte((byte) (this.ecg ? 1 : 0));
        dest.writeByte((byte) (this.temp ? 1 : 0));
        dest.writeByte((byte) (this.Weather ? 1 : 0));
        dest.writeByte((byte) (this.alarmClock ? 1 : 0));
        dest.writeByte((byte) (this.camera ? 1 : 0));
        dest.writeByte((byte) (this.dial ? 1 : 0));
        dest.writeByte((byte) (this.qrCode ? 1 : 0));
        dest.writeByte((byte) (this.blePhoneCalls ? 1 : 0));
        dest.writeByte((byte) (this.menstrualCycle ? 1 : 0));
        dest.writeByte((byte) (this.phoneSport ? 1 : 0));
        dest.writeByte((byte) (this.breathe ? 1 : 0));
        dest.writeByte((byte) (this.appActiveTest ? 1 : 0));
        dest.writeByte((byte) (this.systemControl ? 1 : 0));
        dest.writeByte((byte) (this.btInfo ? 1 : 0));
        dest.writeByte((byte) (this.bleInfo ? 1 : 0));
        dest.writeByte((byte) (this.nfc ? 1 : 0));
        dest.writeByte((byte) (this.takeMedicine ? 1 : 0));
        dest.writeByte((byte) (this.bs ? 1 : 0));
        dest.writeByte((byte) (this.met ? 1 : 0));
        dest.writeByte((byte) (this.zaltaVo ? 1 : 0));
        dest.writeByte((byte) (this.music ? 1 : 0));
        dest.writeByte((byte) (this.game ? 1 : 0));
        dest.writeByte((byte) (this.navi ? 1 : 0));
        dest.writeByte((byte) (this.newVerWeather ? 1 : 0));
        dest.writeByte((byte) (this.ebook ? 1 : 0));
        dest.writeByte((byte) (this.photo ? 1 : 0));
        dest.writeByte((byte) (this.chatGPT ? 1 : 0));
        dest.writeByte((byte) (this.aiGarveBex ? 1 : 0));
        dest.writeByte((byte) (this.record ? 1 : 0));
        dest.writeByte((byte) (this.sos ? 1 : 0));
        dest.writeByte((byte) (this.supportMoreContacts ? 1 : 0));
    }

    public static final Creator<DevicePlatform> CREATOR = new Creator<DevicePlatform>() {
        @Override
        public DevicePlatform createFromParcel(Parcel in) {
            return new DevicePlatform(in);
        }

        @Override
        public DevicePlatform[] newArray(int size) {
            return new DevicePlatform[size];
        }
    };

    /**
     * Does not call intDefault, so addressBook and bleBond, which are not in the parcel, stay
     * false; every other flag takes the byte read back, with any non-zero value meaning true.
     */
    public DevicePlatform(Parcel in) {
        this.step = in.readByte() != 0;
        this.sleep = in.readByte() != 0;
        this.sports = in.readByte() != 0;
        this.heart = in.readByte() != 0;
        this.bp = in.readByte() != 0;
        this.bo = in.readByte() != 0;
        this.notifications = in.readByte() != 0;
        this.findDevice = in.readByte() != 0;
        this.sedentary = in.readByte() != 0;
        this.drink = in.readByte() != 0;
        this.notifyMode = in.readByte() != 0;
        this.handBright = in.readByte() != 0;
        this.brightTime = in.readByte() != 0;
        this.notDisturb = in.readByte() != 0;
        this.firmwareUpgrade = in.readByte() != 0;
        this.bluetoothCall = in.readByte() != 0;
        this.autoHeart = in.readByte() != 0;
        this.ecg = in.readByte() != 0;
        this.temp = in.readByte() != 0;
        this.Weather = in.readByte() != 0;
        this.alarmClock = in.readByte() != 0;
        this.camera = in.readByte() != 0;
        this.dial = in.readByte() != 0;
        this.qrCode = in.readByte() != 0;
        this.blePhoneCalls = in.readByte() != 0;
        this.menstrualCycle = in.readByte() != 0;
        this.phoneSport = in.readByte() != 0;
        this.breathe = in.readByte() != 0;
        this.appActiveTest = in.readByte() != 0;
        this.systemControl = in.readByte() != 0;
        this.btInfo = in.readByte() != 0;
        this.bleInfo = in.readByte() != 0;
        this.nfc = in.readByte() != 0;
        this.takeMedicine = in.readByte() != 0;
        this.bs = in.readByte() != 0;
        this.met = in.readByte() != 0;
        this.zaltaVo = in.readByte() != 0;
        this.music = in.readByte() != 0;
        this.game = in.readByte() != 0;
        this.navi = in.readByte() != 0;
        this.newVerWeather = in.readByte() != 0;
        this.ebook = in.readByte() != 0;
        this.photo = in.readByte() != 0;
        this.chatGPT = in.readByte() != 0;
        this.aiGarveBex = in.readByte() != 0;
        this.record = in.readByte() != 0;
        this.sos = in.readByte() != 0;
        this.supportMoreContacts = in.readByte() != 0;

    }

    /**
     * All fields are primitive booleans, so the shallow super.clone gives a fully independent
     * copy; the catch cannot run because the class implements Cloneable.
     */
    @Override
    public DevicePlatform clone() {
        DevicePlatform base = null;
        try {
            base = (DevicePlatform) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return base;
    }


}
