/*
 * Groups miscellaneous MiscApi calls, such as weather, tokens, AI image styles, firmware, device
 * images, NFC cards and customer statistics, on ApiRepository's Retrofit. Each method builds one
 * Observable from the API and passes it with the caller's callback to execute, so results arrive
 * on the main thread and the returned Disposable cancels the request. Some requests are sent as
 * objects; others are first flattened to a map by HttpClientManager.toMap.
 */
package app.repository;

import app.api.MiscApi;
import io.reactivex.Observable;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.chatgpt.BaiduAigcSignRes;
import com.rd.rdhttp.bean.http.chatgpt.BaiduChatGPTTokenReq;
import com.rd.rdhttp.bean.http.chatgpt.BaiduChatGPTTokenRes;
import com.rd.rdhttp.bean.http.device.AIImageStyleBean;
import com.rd.rdhttp.bean.http.device.AIGarveBexStyleReq;
import com.rd.rdhttp.bean.http.device.AlipayWhiteListMacReq;
import com.rd.rdhttp.bean.http.device.CustomerStatisticsBean;
import com.rd.rdhttp.bean.http.device.WeatherNowReq;
import com.rd.rdhttp.bean.http.firmware.FirmwareUpdateReq;
import com.rd.rdhttp.bean.http.firmware.FirmwareUpdateRes;
import com.rd.rdhttp.bean.http.firmware.JLFirmwareReq;
import com.rd.rdhttp.bean.http.firmware.JLFirmwareRes;
import com.rd.rdhttp.bean.http.nfc.NfcCardListReq;
import com.rd.rdhttp.bean.other.AlipayMacBean;
import com.rd.rdhttp.bean.other.ConStateImageData;
import com.rd.rdhttp.bean.other.MetSettingData;
import com.rd.rdhttp.bean.other.NfcCardImage;
import com.rd.rdhttp.bean.other.WeatherData;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;
import net.ellazo.HttpClientManager;
import io.reactivex.disposables.Disposable;

/**
 * 此类请求其它API请求，如客户统计，AI百度_token等。
 */
public class DeviceRepository extends ApiRepository<MiscApi> {

    @Override
    public MiscApi createApi() {
        return retrofit.create(MiscApi.class);
    }

    public Disposable getWeatherNow(WeatherNowReq weatherNowReq,
                                    ResponseCallback<Response<ArrayList<WeatherData>>> callback) {
        // The weather request object is passed whole rather than converted to a map.
        return execute(api.getWeather(weatherNowReq), callback);
    }

    public Disposable getBaiduToken(BaiduChatGPTTokenReq baiduChatGPTTokenReq,
                                    ResponseCallback<Response<BaiduChatGPTTokenRes>> callback) {
        // Sends to getChatGptToken; getBaiduChatGptToken takes the same request and response types
        // but calls getSpeechToken.
        return execute(api.getChatGptToken(baiduChatGPTTokenReq), callback);
    }

    public Disposable getAiImageStyles(AIGarveBexStyleReq aiGarveBexStyleReq,
                                       ResponseCallback<Response<List<AIImageStyleBean>>> callback) {
        // The request is flattened by HttpClientManager.toMap before the call, as in the firmware,
        // NFC and Alipay methods.
        return execute(api.getAiImageStyles(HttpClientManager.toMap(aiGarveBexStyleReq)), callback);
    }

    /**
     * 获取AIGC的sign
     */
    public Disposable getAigcSign(BaiduChatGPTTokenReq baiduChatGPTTokenReq,
                                  ResponseCallback<Response<BaiduAigcSignRes>> callback) {
        return execute(api.getAiSign(), callback);
    }

    public Disposable getMetSettings(ResponseCallback<Response<List<MetSettingData>>> callback) {
        return execute(api.getMetSettings(), callback);
    }

    public Disposable getJlFirmware(JLFirmwareReq firmwareReq, ResponseCallback<Response<JLFirmwareRes>>callback){
        // Fetches firmware info for the JLFirmwareReq fields, sent as a map built by
        // HttpClientManager.toMap.
        return execute(api.getFirmware(HttpClientManager.toMap(firmwareReq)),callback);
    }

    public Disposable updateFirmware(FirmwareUpdateReq req,
                                              ResponseCallback<Response<FirmwareUpdateRes>> callback) {
        // Sends the firmware update request as a map and delivers FirmwareUpdateRes through the
        // callback.
        return execute(api.updateFirmwareVersion(HttpClientManager.toMap(req)), callback);
    }

    public Disposable getConStateImage(String deviceType,
                                      ResponseCallback<Response<ConStateImageData>> callback) {
        // The device type string goes to getDeviceInfo as is, and the reply is read as
        // ConStateImageData.
        return execute(api.getDeviceInfo(deviceType), callback);
    }

    public Disposable getNfcCardList(NfcCardListReq req,
                                     ResponseCallback<Response<List<NfcCardImage>>> callback) {
        // Requests NFC card images with the request fields as a map; the callback receives a list
        // of NfcCardImage.
        return execute(api.getDeviceImages(HttpClientManager.toMap(req)), callback);
    }

    public Disposable getBaiduChatGptToken(BaiduChatGPTTokenReq baiduChatGPTTokenReq,
                                           ResponseCallback<Response<BaiduChatGPTTokenRes>> callback) {
        // Same types as getBaiduToken, but this one calls the getSpeechToken endpoint.
        return execute(api.getSpeechToken(baiduChatGPTTokenReq), callback);
    }

    public Disposable getAlipayWhiteListMac(AlipayWhiteListMacReq alipayWhiteListMacReq,
                                            ResponseCallback<Response<AlipayMacBean>> callback) {
        // The callback receives an AlipayMacBean built from the reply to getMacAddress.
        return execute(api.getMacAddress(HttpClientManager.toMap(alipayWhiteListMacReq)), callback);
    }

    public Disposable getCustomerStatistics(CustomerStatisticsBean customerStatisticsBean,
                                            ResponseCallback<Response<String>> callback) {
        // The statistics bean is sent as an object; the reply data is read as a String.
        Observable<Response<String>> customerStatisticsObservable =
                api.collectStatistics(customerStatisticsBean);
        return execute(customerStatisticsObservable, callback);
    }
}
