/*
 * Persists app and watch settings as key-value entries in a KvStore, mostly as Gson JSON strings
 * under fixed "SP_..." keys, and exposes them through a lazily created singleton. init must run
 * first, because it fills the prefs field that almost every method dereferences. Each save method
 * serialises a value and returns the store's write result. Most object getters turn a missing or
 * empty entry into a freshly constructed bean, so callers rarely see null. The exceptions are
 * getBindingDevice, getDevicePlatform and getAIGarveBexStyle, which can return null. List getters
 * read back with TypeToken types that match the element type written by their save method.
 */
package app.data;

import android.content.Context;

import com.rd.rdbluetooth.bean.AIGarveBexBean;
import com.rd.rdbluetooth.bean.AddressBookBean;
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
import com.rd.rdbluetooth.bean.QrCodeBean;
import com.rd.rdbluetooth.bean.SedentaryBean;
import com.rd.rdbluetooth.bean.SingleGarveBexBean;
import com.rd.rdbluetooth.bean.TakeMedicineBean;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.WatchBean;
import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.ble.BtInfoBean;
import com.rd.rdbluetooth.bean.ble.DevicePlatform;
import com.rd.rdbluetooth.bean.notification.AppNotificationListBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationOtherListBean;
import com.rd.rdbluetooth.utils.UnitType;
import com.rd.rdhttp.bean.http.device.AIImageStyleBean;
import com.rd.rdhttp.bean.http.device.CustomerStatisticsBean;
import com.rd.rdhttp.bean.http.device.WeatherNowRes;
import com.rd.rdhttp.bean.http.nfc.NfcCardListRes;
import com.rd.rdhttp.bean.http.garvebex.DialBannerRes;

import app.storage.KvStore;
import app.util2.ValueUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AppPrefs {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a partly constructed object.
     */
    public static volatile AppPrefs instance;
    public final Gson gson = new Gson();
    /**
     * Stays null until init runs. Only getWatch and getBindingDevice check for that, so other
     * calls made before init throw NullPointerException.
     */
    public KvStore prefs;

    /**
     * The first check skips the lock on the common path. The second check, inside the lock, stops
     * two racing threads from each creating an instance.
     */
    public static AppPrefs getInstance() {
        if (instance == null) {
            synchronized (AppPrefs.class) {
                if (instance == null) {
                    instance = new AppPrefs();
                }
            }
        }
        return instance;
    }

    public QrCodeBean getQrCode(String dataType, String stateType) {
        // The key must be built exactly as in saveQrCode. For example, dataType "A" and stateType
        // "B" give "SP_QrCodeA_B".
        String key = "SP_QrCode" + dataType + "_" + stateType;
        String json = prefs.getValue(key, "");
        // Gson returns null for the empty default string, which is the case the next line covers.
        // Malformed stored JSON would throw instead.
        QrCodeBean bean = gson.fromJson(json, QrCodeBean.class);
        if (bean == null) bean = new QrCodeBean();
        // The types are set even on a stored bean, so the result always carries the pair it was
        // looked up by.
        bean.setAppType(dataType);
        bean.setQrType(stateType);
        return bean;
    }


    public boolean saveUnitMeasure(final UnitType unitType) {
        // Stores the enum constant's name rather than JSON, so getUnitMeasure can rebuild it with
        // valueOf.
        return prefs.putValue("SP_UnitMeasure", unitType.name());
    }

    public SingleGarveBexBean getSingleGarveBex() {
        String json = prefs.getValue("SP_SingleGarveBex", "");
        SingleGarveBexBean bean = gson.fromJson(json, SingleGarveBexBean.class);
        if (bean == null) bean = new SingleGarveBexBean();
        return bean;
    }

    public boolean saveUnitTemp(final UnitType unitType) {
        return prefs.putValue("SP_UnitTemp", unitType.name());
    }

    public UnitType getUnitMeasure() {
        String json = prefs.getValue("SP_UnitMeasure", UnitType.Metric.name());
        // valueOf throws IllegalArgumentException if the stored text is not the name of a UnitType
        // constant. When nothing is stored, the default name yields Metric.
        return UnitType.valueOf(json);
    }

    public boolean saveUpgradeFirmversion(FirmversionBean bean) {
        String json = gson.toJson(bean);
        return prefs.putValue("SP_UpgradeFirmversion", json);

    }

    public UnitType getUnitTemp() {
        String json = prefs.getValue("SP_UnitTemp", UnitType.Celsius.name());
        // An unset entry yields Celsius. As with getUnitMeasure, any stored text must be an exact
        // UnitType constant name.
        return UnitType.valueOf(json);
    }

    public boolean saveUser(UserBean userBean) {
        String json = gson.toJson(userBean);
        return prefs.putValue("SP_User", json);
    }

    public UserBean getUser() {
        // The usual read pattern: the "" default makes fromJson return null, and that null is
        // swapped for a default-constructed UserBean.
        String json = prefs.getValue("SP_User", "");
        UserBean bean = gson.fromJson(json, UserBean.class);
        if (bean == null) bean = new UserBean();
        return bean;
    }

    public boolean saveWatch(WatchBean watchBean) {
        return prefs.putValue("SP_Watch", gson.toJson(watchBean));
    }

    public WatchBean getWatch() {
        // Guards against a call before init, returning an unsaved default instead of dereferencing
        // null.
        if (prefs == null) return new WatchBean();
        String json = prefs.getValue("SP_Watch", "");
        WatchBean bean = gson.fromJson(json, WatchBean.class);
        if (bean == null) bean = new WatchBean();
        return bean;
    }

    public boolean saveWatchClock(ClockBean clockBean) {
        return prefs.putValue("SP_Watch_Clock", gson.toJson(clockBean));
    }

    public ClockBean getWatchClock() {
        String json = prefs.getValue("SP_Watch_Clock", "");
        ClockBean bean = gson.fromJson(json, ClockBean.class);
        if (bean == null) bean = new ClockBean();
        return bean;
    }

    public boolean saveGarveBex(GarveBexBean garveBexBean) {
        // The key "SP_Watch_dial" is shared with getGarveBex and clearGarveBex, so all three must
        // change together.
        return prefs.putValue("SP_Watch_dial", gson.toJson(garveBexBean));
    }

    public GarveBexBean getGarveBex() {
        String json = prefs.getValue("SP_Watch_dial", "");
        GarveBexBean bean = gson.fromJson(json, GarveBexBean.class);
        if (bean == null) bean = new GarveBexBean();
        return bean;
    }


    public boolean saveDialRadius(int radius) {
        // The radius is stored as a plain int, not JSON.
        return prefs.putValue("SP_GarveBex_Radius", radius);
    }

    public DrinkingBean getDrinking() {
        String json = prefs.getValue("SP_Watch_Drinking", "");
        DrinkingBean bean = gson.fromJson(json, DrinkingBean.class);
        if (bean == null) bean = new DrinkingBean();
        return bean;
    }

    public boolean saveDrinking(DrinkingBean drinkingBean) {
        return prefs.putValue("SP_Watch_Drinking", gson.toJson(drinkingBean));
    }

    public HandBrightBean getHandBright() {
        String json = prefs.getValue("SP_Watch_HandBright", "");
        HandBrightBean bean = gson.fromJson(json, HandBrightBean.class);
        if (bean == null) bean = new HandBrightBean();
        return bean;
    }

    public boolean saveHandBright(HandBrightBean handBrightBean) {
        return prefs.putValue("SP_Watch_HandBright", gson.toJson(handBrightBean));
    }

    public NoDisturbingBean getNoDisturbing() {
        String json = prefs.getValue("SP_Watch_NoDisturbing", "");
        NoDisturbingBean bean = gson.fromJson(json, NoDisturbingBean.class);
        if (bean == null) bean = new NoDisturbingBean();
        return bean;
    }

    // 音乐控制开关，存本地
    public void setWatchMusicControl(boolean isOpen) {
        prefs.putValue("SP_WatchMusicControl", isOpen);
    }

    public SedentaryBean getSedentary() {
        String json = prefs.getValue("SP_Watch_Sedentary", "");
        SedentaryBean bean = gson.fromJson(json, SedentaryBean.class);
        if (bean == null) bean = new SedentaryBean();
        return bean;
    }

    public boolean saveNoDisturbing(NoDisturbingBean noDisturbingBean) {
        return prefs.putValue("SP_Watch_NoDisturbing", gson.toJson(noDisturbingBean));
    }

    public void init(Context context) {
        // Moves the existing "RDBleSharedPreferences" SharedPreferences data into the KvStore, so
        // values written through older storage remain readable under the same keys.
        prefs = KvStore.getInstance();
        prefs.migrateSharedPreferences(context, "RDBleSharedPreferences", Context.MODE_PRIVATE);
    }

    public boolean saveSedentary(SedentaryBean sedentaryBean) {
        return prefs.putValue("SP_Watch_Sedentary", gson.toJson(sedentaryBean));
    }

    /**
     * The default 1 makes an unset state read as certified; only a stored 0 counts as uncertified.
     * Keep this default equal to the one in getZaltaVoCertificatedState.
     */
    public boolean isZaltaVoUncertified() {
        return prefs.getValue("SP_ZaltaVoCertificatedState", 1) == 0;
    }

    public boolean isJLFirmwareUpdateInterrupt() {
        return prefs.getValue("SP_JLFirmwareUpdateInterrupt", false);
    }

    public boolean isJLFirmwareUpdating() {
        return prefs.getValue("SP_JLFirmwareIsUpdating", false);
    }

    public boolean isPhoneStateIdle() {
        // Defaults to true, so the phone counts as idle until setPhoneStateIdle(false) is stored.
        return prefs.getValue("SP_Phone_State_Idle", true);
    }

    public void clearBindingDevice() {
        // Also called by getBindingDevice when the stored device has no UUIDs.
        prefs.removeValue("SP_Binding_device");
    }

    public void clearBtInfo() {
        prefs.removeValue("SP_BtInfo");
    }

    /**
     * Removes the key, so getGarveBex then returns a new GarveBexBean.
     */
    public void clearGarveBex() {
        prefs.removeValue("SP_Watch_dial");
    }

    public boolean saveAIGarveBexList(List<AIGarveBexBean> list) {
        // A null list returns false and leaves the previously stored list in place.
        if (list == null) return false;
        return prefs.putValue("SP_AIGarveBexPushedList", gson.toJson(list));
    }

    public void saveAIGarveBexStyle(AIImageStyleBean style) {
        String json = gson.toJson(style);
        prefs.putValue("SP_AIGarveBexStyleBean", json);
    }

    public boolean saveAddressBook(AddressBookBean addressBookBean) {
        String json = gson.toJson(addressBookBean);
        return prefs.putValue("SP_AddressBook", json);
    }

    public boolean saveAppNotificationList(AppNotificationListBean appNotificationListBean) {
        String json = gson.toJson(appNotificationListBean);
        return prefs.putValue("SP_AppNotificationList", json);
    }

    public boolean saveAppWeatherNow(WeatherNowRes weatherNowBean) {
        return prefs.putValue("SP_AppWeatherNow", gson.toJson(weatherNowBean));
    }

    public boolean saveAutoHeart(AutoHeartBean autoHeartBean) {
        return prefs.putValue("SP_Auto_Heart", gson.toJson(autoHeartBean));
    }

    public void clearAllMainHomeCards() {
        // Overwrites with an empty string instead of removing the key, so any reader must treat ""
        // as no cards.
        prefs.putValue("SP_AllMainHomeCards", "");
    }

    public boolean saveAutoMonitorBs(AutoMonitorBsBean autoMonitorBsBean) {
        return prefs.putValue("SP_Auto_Monitor_Bs", gson.toJson(autoMonitorBsBean));
    }

    public boolean clearBsCalibration() {
        // Like clearAllMainHomeCards, this stores "" rather than removing the key. The caller gets
        // the write result.
        return prefs.putValue("SP_BS_Calibration", "");
    }

    public boolean saveBsCalibration(List<BSCalibrationBean> calibrations) {
        return prefs.putValue("SP_BS_Calibration", gson.toJson(calibrations));
    }

    public void clearShowMainHomeCards() {
        prefs.putValue("SP_ShowMainHomeCards", "");
    }

    public boolean saveBindingDevice(final BleBase bleBase) {
        // Writes through KvStore.getInstance() instead of the prefs field, under the key that
        // getBindingDevice and clearBindingDevice use.
        return KvStore.getInstance().putValue("SP_Binding_device", gson.toJson(bleBase));
    }

    public boolean saveCacheDeviceMac(BleBase bleBase) {
        if (bleBase == null) return false;
        // Only the address string is stored, not the whole BleBase, and getCacheDeviceMac returns
        // it as-is.
        return prefs.putValue("SP_Cache_Device_Mac", bleBase.getAddress());
    }

    public List<AIGarveBexBean> getAIGarveBexList() {
        String json = prefs.getValue("SP_AIGarveBexPushedList", "");
        // An empty or missing entry yields a new empty list, so callers can iterate without a null
        // check.
        if (ValueUtils.isEmptyString(json)) {
            return new ArrayList<>();
        }
        // The anonymous subclass keeps ArrayList<AIGarveBexBean> in its generic superclass, which
        // erasure would otherwise lose. The element type must match what saveAIGarveBexPushedList
        // wrote.
        Type type = new TypeToken<ArrayList<AIGarveBexBean>>() {
        }.getType();
        return (List<AIGarveBexBean>) gson.fromJson(json, type);
    }

    public AIImageStyleBean getAIGarveBexStyle() {
        String json = prefs.getValue("SP_AIGarveBexStyleBean", "");
        if (ValueUtils.isEmptyString(json)) {
            // Unlike most getters here, this returns null when nothing is stored, so callers must
            // handle that.
            return null;
        }
        return gson.fromJson(json, AIImageStyleBean.class);
    }

    public boolean saveBreatheSet(BreatheSetBean breatheSetBean) {
        String json = gson.toJson(breatheSetBean);
        return prefs.putValue("SP_BreatheSet", json);
    }

    public AddressBookBean getAddressBook() {
        String json = prefs.getValue("SP_AddressBook", "");
        AddressBookBean bean = gson.fromJson(json, AddressBookBean.class);
        if (bean == null) bean = new AddressBookBean();
        return bean;
    }

    public void saveBrightTimeList(final ArrayList<String> list) {
        if (list == null) {
            // A null list is stored as "", which getBrightTimeList reads back as an empty list.
            prefs.putValue("SP_BrightTimeList", "");
            return;
        }
        String json = gson.toJson(list);
        prefs.putValue("SP_BrightTimeList", json);
    }

    public int getZaltaVoCertificatedState() {
        // Returns 1 when unset, matching the default used by isZaltaVoUncertified.
        return prefs.getValue("SP_ZaltaVoCertificatedState", 1);
    }

    public boolean saveBtInfo(BtInfoBean btInfoBean) {
        String json = gson.toJson(btInfoBean);
        return prefs.putValue("SP_BtInfo", json);
    }

    public AppNotificationListBean getAppNotificationList() {

        String json = prefs.getValue("SP_AppNotificationList", "");
        AppNotificationListBean bean = gson.fromJson(json, AppNotificationListBean.class);
        if (bean == null) bean = new AppNotificationListBean();
        return bean;
    }

    public boolean saveCustomerStatistics(CustomerStatisticsBean customerStatisticsBean) {

        String json = gson.toJson(customerStatisticsBean);
        return prefs.putValue("SP_CustomerStatistics", json);
    }

    public WeatherNowRes getAppWeatherNow() {
        String json = prefs.getValue("SP_AppWeatherNow", "");
        WeatherNowRes bean = gson.fromJson(json, WeatherNowRes.class);
        if (bean == null) bean = new WeatherNowRes();
        return bean;
    }

    public boolean saveDevicePlatform(DevicePlatform platform) {
        return prefs.putValue("SP_DevicePlatform", gson.toJson(platform));
    }

    public AutoHeartBean getAutoHeart() {
        String json = prefs.getValue("SP_Auto_Heart", "");
        AutoHeartBean bean = gson.fromJson(json, AutoHeartBean.class);
        if (bean == null) bean = new AutoHeartBean();
        return bean;
    }

    public void saveDialBannerList(final ArrayList<DialBannerRes> list) {

        // The list is serialised without a null check, and getDialBannerList reads the entry back
        // with an ArrayList<DialBannerRes> TypeToken.
        String json = gson.toJson(list);
        prefs.putValue("SP_DialBannerList", json);
    }

    public BleBase getBindingDevice() {
        // Before init this returns an empty BleBase. After init, a missing entry gives null from
        // fromJson.
        if (prefs == null) return new BleBase();
        String json = prefs.getValue("SP_Binding_device", "");
        BleBase bean = gson.fromJson(json, BleBase.class);
        if (bean != null) {
            // A stored device with an empty UUID list counts as unbound: its key is removed and
            // null is returned, so later reads also see no device.
            if (bean.getUuidList().isEmpty()) {
                clearBindingDevice();
                bean = null;
            }
        }

        return bean;
    }

    public void saveAppLang(String appLang) {
        prefs.putValue("APP_LANG", appLang);
    }

    public String getCacheDeviceMac() {
        // Returns the plain address saved by saveCacheDeviceMac, or "" if none was saved.
        return prefs.getValue("SP_Cache_Device_Mac", "");
    }

    public boolean saveMenstrualBean(MenstrualBean menstrualBean) {

        String json = gson.toJson(menstrualBean);
        return prefs.putValue("SP_MenstrualBean", json);
    }

    public BreatheSetBean getBreatheSet() {
        String json = prefs.getValue("SP_BreatheSet", "");
        BreatheSetBean bean = gson.fromJson(json, BreatheSetBean.class);
        if (bean == null) bean = new BreatheSetBean();
        return bean;
    }


    public void saveNfcCardList(NfcCardListRes cardListRes) {
        String json = gson.toJson(cardListRes);
        prefs.putValue("SP_NfcCardList", json);
    }

    public ArrayList<String> getBrightTimeList() {
        String json = prefs.getValue("SP_BrightTimeList", "");
        if (ValueUtils.isEmptyString(json)) {
            return new ArrayList<>();
        }

        // The TypeToken keeps ArrayList<String> as the target, so Gson builds strings rather than
        // generic objects.
        ArrayList<String> list = (ArrayList<String>) gson.fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
        // Covers JSON that parses to null, so the method never returns null.
        if (list == null) list = new ArrayList<>();
        return list;
    }

    public boolean saveSupportNotificationApp(NotificationAppBean bean) {
        // A null bean returns false without writing.
        if (bean == null) return false;
        String json = gson.toJson(bean);
        return prefs.putValue("SP_SupportNotificationApp", json);
    }

    public BtInfoBean getBtInfo() {
        String json = prefs.getValue("SP_BtInfo", "");
        BtInfoBean bean = gson.fromJson(json, BtInfoBean.class);
        if (bean == null) bean = new BtInfoBean();
        return bean;
    }

    public boolean saveOtherNotificationList(AppNotificationOtherListBean bean) {
        String json = gson.toJson(bean);

        return prefs.putValue("SP_OtherNotificationList", json);
    }

    public int getConnectFirstJLDevice() {
        return prefs.getValue("SP_ConnectFirstJLDevice", 0);
    }

    public boolean savePhotoAlbum(PhotoAlbumResolutionBean photoAlbumResolutionBean) {
        String json = gson.toJson(photoAlbumResolutionBean);
        return prefs.putValue("SP_PhotoAlbum", json);
    }

    public CustomerStatisticsBean getCustomerStatistics() {
        String json = prefs.getValue("SP_CustomerStatistics", "");
        CustomerStatisticsBean bean = gson.fromJson(json, CustomerStatisticsBean.class);
        // This fallback uses the two-argument constructor with empty strings, not a no-argument
        // one.
        if (bean == null) bean = new CustomerStatisticsBean("", "");
        return bean;
    }

    public boolean saveQrAppList(QrAppListBean qrAppListBean) {

        // The three checks reject a null bean, a null array and a zero-length array. In each case
        // the method returns false and keeps the stored list, so an empty result never wipes it
        // out.
        if (qrAppListBean == null) return false;
        if (qrAppListBean.getList() == null) {
            return false;
        }
        if (qrAppListBean.getList().length == 0) {
            return false;
        }
        String json = gson.toJson(qrAppListBean);
        return prefs.putValue("SP_QrCodeAppList", json);
    }

    public DevicePlatform getDevicePlatform() {
        String json = prefs.getValue("SP_DevicePlatform", "");
        // Returns null when no platform has been saved, because there is no default-object
        // fallback here.
        return gson.fromJson(json, DevicePlatform.class);
    }

    public boolean saveQrCode(QrCodeBean qrCodeBean) {
        String dataType = qrCodeBean.getAppType();
        String stateType = qrCodeBean.getQrType();
        // Both types are needed to form the key that getQrCode rebuilds. If either is empty,
        // nothing is written.
        if (ValueUtils.isEmptyString(dataType) || ValueUtils.isEmptyString(stateType))
            return false;
        String key = "SP_QrCode" + dataType + "_" + stateType;
        String entity = gson.toJson(qrCodeBean);
        return prefs.putValue(key, entity);
    }

    public ArrayList<DialBannerRes> getDialBannerList() {
        String json = prefs.getValue("SP_DialBannerList", "");
        // An empty or missing entry returns a new list instead of parsing.
        if (ValueUtils.isEmptyString(json)) {
            return new ArrayList<>();
        }
        Type type = new TypeToken<ArrayList<DialBannerRes>>() {
        }.getType();
        return (ArrayList<DialBannerRes>) gson.fromJson(json, type);
    }

    public boolean saveAIWatchReceiveRecordMaxLen(int len) {
        return prefs.putValue("SP_AIWatchReceiveRecordContentMaxLen", len);
    }


    public void setPhoneStateIdle(boolean idle) {
        prefs.putValue("SP_Phone_State_Idle", idle);
    }


    public String getAppLang() {
        String json = prefs.getValue("APP_LANG", "");
        if (ValueUtils.isEmptyString(json)) {
            // With no language saved, or "" saved, the result is "lang_follow_system".
            return "lang_follow_system";
        }

        return json;
    }

    public void setZaltaVoCertificatedState(int certificatedState) {
        prefs.putValue("SP_ZaltaVoCertificatedState", certificatedState);
    }

    public MenstrualBean getMenstrualBean() {
        String json = prefs.getValue("SP_MenstrualBean", "");
        MenstrualBean bean = gson.fromJson(json, MenstrualBean.class);
        if (bean == null) bean = new MenstrualBean();
        return bean;
    }

    public void setConnectFirstJLDevice(int firstJLDevice) {
        prefs.putValue("SP_ConnectFirstJLDevice", firstJLDevice);
    }

    public NfcCardListRes getNfcCardList() {
        String json = prefs.getValue("SP_NfcCardList", "");
        // An empty entry gives a new NfcCardListRes. Otherwise the stored JSON is parsed directly.
        if (ValueUtils.isEmptyString(json)) {
            return new NfcCardListRes();
        }

        return gson.fromJson(json, NfcCardListRes.class);
    }


    public void setJLFirmwareIsUpdating(boolean firmwareIsUpdating) {
        prefs.putValue("SP_JLFirmwareIsUpdating", firmwareIsUpdating);
    }

    public NotificationAppBean getSupportNotificationApp() {
        String json = prefs.getValue("SP_SupportNotificationApp", "");
        NotificationAppBean list = gson.fromJson(json, NotificationAppBean.class);
        // Same fallback as the other getters: with nothing stored, an empty NotificationAppBean is
        // returned.
        if (list == null) list = new NotificationAppBean();
        return list;
    }

    public void setJLFirmwareUpdateInterrupt(boolean firmwareUpdateInterrupt) {
        prefs.putValue("SP_JLFirmwareUpdateInterrupt", firmwareUpdateInterrupt);
    }

    public AppNotificationOtherListBean getOtherNotificationList() {

        String json = prefs.getValue("SP_OtherNotificationList", "");
        AppNotificationOtherListBean bean = gson.fromJson(json, AppNotificationOtherListBean.class);
        if (bean == null) bean = new AppNotificationOtherListBean();
        return bean;
    }

    public boolean saveSingleGarveBex(SingleGarveBexBean singleGarveBexBean) {
        String json = gson.toJson(singleGarveBexBean);
        return prefs.putValue("SP_SingleGarveBex", json);
    }

    public QrAppListBean getQrAppList() {
        String json = prefs.getValue("SP_QrCodeAppList", "");
        QrAppListBean list = gson.fromJson(json, QrAppListBean.class);
        // With nothing stored, an empty QrAppListBean is returned.
        if (list == null) list = new QrAppListBean();
        return list;
    }

    public boolean saveTakeMedicine(TakeMedicineBean takeMedicineBean) {
        // The key "SP_Take_medicine" uses different casing from the other "SP_..." keys, and any
        // reader must use exactly the same text.
        return prefs.putValue("SP_Take_medicine", gson.toJson(takeMedicineBean));
    }
}
