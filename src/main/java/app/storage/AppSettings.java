package app.storage;

import country.loading.Country;

import com.google.gson.Gson;

/**
 * Typed accessors over the KvStore singleton, each setting under a fixed key. Renaming a key
 * leaves values stored under the old name unread.
 */
public class AppSettings {
    /**
     * 单例变量
     */
    public volatile static AppSettings instance = null;
    /**
     * Json操作
     */
    public final Gson store = new Gson();

    /**
     * 获得单例
     *
     * @return AppSettings
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    /**
     * 是否同意协议
     *
     * @return 是否同意协议
     */
    public boolean isAgreeAgreement() {
        // Stays false until setAgreedAgreement runs. Nothing in this class sets it back to false.
        return getKvStore().getValue("key_IsAgreeAgreement", Boolean.FALSE);
    }

    /**
     * 设置同意协议
     */
    public void setAgreedAgreement() {
        getKvStore().putValue("key_IsAgreeAgreement", Boolean.TRUE);
    }

    /**
     * 获取ChatGPT设备ID
     *
     * @return 设备ID
     */
    public String getChatGptDeviceId() {
        // An empty string stands for "never set" for this and the other string settings below.
        return getKvStore().getValue("key_ChatGPT_DeviceId", "");
    }

    /**
     * 设置ChatGPT设备ID
     *
     * @param deviceId 设备ID
     * @return 是否成功
     */
    public boolean setChatGptDeviceId(String deviceId) {
        // putValue rejects null, so passing null returns false and the previous id stays stored.
        return getKvStore().putValue("key_ChatGPT_DeviceId", deviceId);
    }

    /**
     * 获取ChatGPT Token
     *
     * @return Token
     */
    public String getChatGptToken() {
        return getKvStore().getValue("key_ChatGPT_Token", "");
    }

    /**
     * 设置ChatGPT Token
     *
     * @param token Token
     * @return 是否成功
     */
    public boolean setChatGptToken(String token) {
        return getKvStore().putValue("key_ChatGPT_Token", token);
    }

    /**
     * 获取ChatGPT客户端ID
     *
     * @return 客户端ID
     */
    public String getChatGptClientId() {
        return getKvStore().getValue("key_ChatGPT_ClientId", "");
    }

    /**
     * 设置ChatGPT客户端ID
     *
     * @param clientId 客户端ID
     * @return 是否成功
     */
    public boolean setChatGptClientId(String clientId) {
        return getKvStore().putValue("key_ChatGPT_ClientId", clientId);
    }

    /**
     * 获取BDAIGC客户端ID
     *
     * @return ClientId
     */
    public String getBdaigcClientId() {
        return getKvStore().getValue("key_BDAIGC_ClientId", "");
    }

    /**
     * 设置BDAIGC客户端ID
     *
     * @param clientId ClientId
     * @return 是否成功
     */
    public boolean setBdaigcClientId(String clientId) {
        return getKvStore().putValue("key_BDAIGC_ClientId", clientId);
    }

    /**
     * 获取BDAIGC图像签名
     *
     * @return 图像签名
     */
    public String getBdaigcImageSign() {
        return getKvStore().getValue("key_BDAIGC_ImageSign", "");
    }

    /**
     * 设置BDAIGC图像签名
     *
     * @param imageSign 图像签名
     * @return 是否成功
     */
    public boolean setBdaigcImageSign(String imageSign) {
        return getKvStore().putValue("key_BDAIGC_ImageSign", imageSign);
    }

    /**
     * 获取BDAIGC签名
     *
     * @return 签名
     */
    public String getBdaigcSign() {
        return getKvStore().getValue("key_BDAIGC_Sign", "");
    }

    /**
     * 设置BDAIGC签名
     *
     * @param sign 签名
     * @return 是否成功
     */
    public boolean setBdaigcSign(String sign) {
        return getKvStore().putValue("key_BDAIGC_Sign", sign);
    }

    /**
     * 获取百度语音识别Token
     *
     * @return 百度语音识别Token
     */
    public String getBaiduAsrToken() {
        return getKvStore().getValue("key_BaiduAsr_Token", "");
    }

    /**
     * 设置百度语音识别Token
     *
     * @param token 百度语音识别Token
     * @return 是否成功
     */
    public boolean setBaiduAsrToken(String token) {
        return getKvStore().putValue("key_BaiduAsr_Token", token);
    }

    /**
     * 获取测试服务器路径类型
     *
     * @return 测试服务器路径类型
     */
    public int getTestServerPathType() {
        // The Integer default selects the int decoder, so this key must keep being written as an
        // int, as setTestServerPathType does.
        return getKvStore().getValue("key_TestServerPathType", 0);
    }

    /**
     * 设置测试服务器路径类型
     *
     * @param type 测试服务器路径类型
     * @return 是否成功
     */
    public boolean setTestServerPathType(int type) {
        return getKvStore().putValue("key_TestServerPathType", type);
    }

    /**
     * 获取国家地区
     *
     * @return 国家地区
     */
    public Country getCountryRegion() {
        String json = getKvStore().getValue("SP_CountryRegion", "");
        Country country = store.fromJson(json, Country.class);
        // If fromJson yields null, a fresh Country is returned, so callers never receive null.
        if (country == null) {
            country = new Country();
        }
        return country;
    }

    /**
     * 设置国家地区
     *
     * @param country 国家地区
     * @return 是否成功
     */
    public boolean setCountryRegion(Country country) {
        String json = store.toJson(country);
        // Country is kept as JSON text, so it has to be read back with a String default, as
        // getCountryRegion does.
        return getKvStore().putValue("SP_CountryRegion", json);
    }

    /**
     * 获取地图类型
     *
     * @return 地图类型
     */
    public int getMapType() {
        // No setter exists in this class. This reads 0 until something writes key_MapType as an
        // int.
        return getKvStore().getValue("key_MapType", 0);
    }

    /**
     * 获取权限时间
     *
     * @return 权限时间
     */
    public long getPermissionTime() {
        // The default must stay 0L. An Integer 0 would select the int decoder instead of the long
        // one.
        return getKvStore().getValue("key_PermissionTime", 0L);
    }

    /**
     * 设置权限时间
     *
     * @param permissionTime 权限时间
     */
    public void setPermissionTime(long permissionTime) {
        // The result of putValue is dropped here, unlike in the other setters.
        getKvStore().putValue("key_PermissionTime", permissionTime);
    }

    /**
     * 获取KeyValue存储
     *
     * @return KeyValue存储
     */
    public final KvStore getKvStore() {
        // Resolved on every call, so all accessors share the one KvStore, which needs
        // init(context) before the first read or write.
        return KvStore.getInstance();
    }
}
