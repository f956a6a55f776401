/*
 * Retrofit service that groups unrelated server calls: settings, three-day weather, chat and
 * speech tokens, an image-generation sign, firmware data and update checks, statistics upload, MAC
 * lookup, device images, device info and image styles. Each returns an Observable of the shared
 * Response wrapper and sends nothing until subscribed. Calls with a @QueryMap take a map built by
 * the caller whose keys become query parameters, so the parameter names live with the callers.
 */
package app.api;

import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.chatgpt.BaiduAigcSignRes;
import com.rd.rdhttp.bean.http.chatgpt.BaiduChatGPTTokenReq;
import com.rd.rdhttp.bean.http.chatgpt.BaiduChatGPTTokenRes;
import com.rd.rdhttp.bean.http.device.AIImageStyleBean;
import com.rd.rdhttp.bean.http.device.CustomerStatisticsBean;
import com.rd.rdhttp.bean.http.device.WeatherNowReq;
import com.rd.rdhttp.bean.http.firmware.FirmwareUpdateRes;
import com.rd.rdhttp.bean.http.firmware.JLFirmwareRes;
import com.rd.rdhttp.bean.other.AlipayMacBean;
import com.rd.rdhttp.bean.other.ConStateImageData;
import com.rd.rdhttp.bean.other.MetSettingData;
import com.rd.rdhttp.bean.other.NfcCardImage;
import com.rd.rdhttp.bean.other.WeatherData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * getChatGptToken and getSpeechToken share both request and response types, so only the endpoint
 * tells the two tokens apart. getFirmware and updateFirmwareVersion both take free-form maps but
 * parse into different result types. getMetSettings and getAiSign take no input at all.
 */
public interface MiscApi {

    /**
     * 获取Met设置
     */
    @GET("/api/system/open/getMet")
    Observable<Response<List<MetSettingData>>> getMetSettings();

    /**
     * 天气查询
     */
    @POST("/api/weather/auth/3d")
    Observable<Response<ArrayList<WeatherData>>> getWeather(@Body WeatherNowReq bean);

    /**
     * 获取百度云的GPT对话Token
     */
    @POST("/api/dcschat/open/token")
    Observable<Response<BaiduChatGPTTokenRes>> getChatGptToken(@Body BaiduChatGPTTokenReq bean);

    /**
     * 获取固件版本数据
     */
    @GET("/api/version/open/getFirmware")
    Observable<Response<JLFirmwareRes>> getFirmware(@QueryMap Map<String, String> param);

    /**
     * 客户数据统计
     */
    @POST("/api/system/open/collect")
    Observable<Response<String>> collectStatistics(@Body CustomerStatisticsBean bean);

    /**
     * ALIPAY获取MAC地址
     */
    @GET("/api/system/open/getMac")
    Observable<Response<AlipayMacBean>> getMacAddress(@QueryMap Map<String, String> param);

    /**
     * 获取设备NFC卡图片
     */
    @GET("/api/system/open/getDeviceImg")
    Observable<Response<List<NfcCardImage>>> getDeviceImages(@QueryMap Map<String, String> param);

    /**
     * 获取百度云的AI图像生成Sign数据
     */
    @POST("/api/dcschat/open/aiSign")
    Observable<Response<BaiduAigcSignRes>> getAiSign();

    /**
     * 检查是否有新版本
     */
    @GET("/api/version/open/updateVersion")
    Observable<Response<FirmwareUpdateRes>> updateFirmwareVersion(@QueryMap Map<String, String> param);

    /**
     * 获取百度云的语音识别Token
     */
    @POST("/api/dcschat/open/speechToken")
    Observable<Response<BaiduChatGPTTokenRes>> getSpeechToken(@Body BaiduChatGPTTokenReq bean);

    /**
     * 获取设备信息
     */
    @GET("/api/system/open/deviceInfo")
    Observable<Response<ConStateImageData>> getDeviceInfo(@Query("firmwareType") String firmwareType);

    /**
     * 获取AI图生风格
     */
    @GET("/api/dial/auth/getAIStyle")
    Observable<Response<List<AIImageStyleBean>>> getAiImageStyles(@QueryMap Map<String, String> param);
}
