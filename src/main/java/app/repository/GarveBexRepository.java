/*
 * Wraps DialApi calls for dials: lists by style, previews, market lists, custom dial data,
 * banners, new and paged lists, and download reports. Each method turns its request into an
 * Observable, mostly through HttpClientManager.toMap, and hands it to execute, so results reach
 * the callback on the main thread and the returned Disposable cancels the call.
 */
package app.repository;

import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.device.GarveBexNewReq;
import com.rd.rdhttp.bean.http.device.GarveBexPageReq;
import com.rd.rdhttp.bean.http.garvebex.CustomDialDataReq;
import com.rd.rdhttp.bean.http.garvebex.CustomDialDataRes;
import com.rd.rdhttp.bean.http.garvebex.DialBannerReq;
import com.rd.rdhttp.bean.http.garvebex.DialBannerRes;
import com.rd.rdhttp.bean.http.garvebex.DialDownloadStatisticsReq;
import com.rd.rdhttp.bean.http.garvebex.DialListByStyleReq;
import com.rd.rdhttp.bean.http.garvebex.DialMarketListReq;
import com.rd.rdhttp.bean.http.garvebex.DialMarketListRes;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdhttp.bean.other.DialPreviewData;

import java.util.ArrayList;
import java.util.List;

import app.api.DialApi;
import callback.ResponseCallback;
import net.ellazo.HttpClientManager;
import io.reactivex.disposables.Disposable;

/**
 * 用于表盘相关接口
 */
public class GarveBexRepository extends ApiRepository<DialApi> {
    @Override
    public DialApi createApi() {
        return retrofit.create(DialApi.class);
    }

    public Disposable getDialListByStyle(DialListByStyleReq dialReq,
                                          ResponseCallback<Response<ArrayList<DialData>>> callback) {
        // The style request is flattened into a map before it goes to getDialList.
        return execute(api.getDialList(HttpClientManager.toMap(dialReq)), callback);
    }

    public Disposable getDialPreviews(String dialId,
                                       ResponseCallback<Response<List<DialPreviewData>>> callback) {
        // The dial id is sent as is to getDialPreview.
        return execute(api.getDialPreview(dialId), callback);
    }

    public Disposable getDialMarketList(DialMarketListReq dialMarketListReq,
                                         ResponseCallback<Response<ArrayList<DialMarketListRes>>> callback) {
        return execute(api.getDialMarketList(HttpClientManager.toMap(dialMarketListReq)), callback);
    }

    /**
     * 获取自定义表盘的绑定
     */
    public Disposable getCustomDialData(CustomDialDataReq customDialDataReq,
                                         ResponseCallback<Response<CustomDialDataRes>> callback) {
        // Calls getDefaultDial with the request fields as a map; the reply is read as
        // CustomDialDataRes.
        return execute(api.getDefaultDial(HttpClientManager.toMap(customDialDataReq)), callback);
    }

    /**
     * 获取表盘库banner
     */
    public Disposable getDialBanners(DialBannerReq bannerReq,
                                      ResponseCallback<Response<ArrayList<DialBannerRes>>> callback) {
        // Only the app value of bannerReq is sent; a null bannerReq throws NullPointerException
        // here on the caller's thread before any request starts.
        return execute(api.getDialBanners(bannerReq.getApp()), callback);
    }

    /**
     * 查询推荐/最新表盘列表
     */
    public Disposable getNewDials(GarveBexNewReq garveBexNewReq, ResponseCallback<Response<ArrayList<DialData>>> callback) {
        // The request is flattened to a map for getNewDials.
        return execute(api.getNewDials(HttpClientManager.toMap(garveBexNewReq)), callback);
    }

    public Disposable getDialPage(GarveBexPageReq garveBexPageReq,
                                   ResponseCallback<Response<List<DialData>>> callback) {
        // Unlike getDialListByStyle, the callback here receives a List rather than an ArrayList.
        return execute(api.getDialPage(HttpClientManager.toMap(garveBexPageReq)), callback);
    }

    /**
     * 上传表盘下载状态
     */
    public Disposable reportDialDownload(DialDownloadStatisticsReq dialDownloadStatisticsReq,
                                          ResponseCallback<Response<String>> callback) {
        // The statistics request is passed as an object, not converted to a map.
        return execute(api.reportDialDownload(dialDownloadStatisticsReq), callback);
    }
}
