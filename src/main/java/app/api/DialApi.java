/*
 * Retrofit service for dial data. GET calls fetch dial lists, pages, market lists, banners,
 * previews, the default dial and the newest dials, and a POST with a body reports a download.
 * Every call returns an Observable of the shared Response wrapper, so callers unwrap the payload
 * themselves. getDialPreview marks dialId as already encoded, so Retrofit sends it as given and
 * the caller must percent-encode any reserved characters first.
 */
package app.api;

import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.garvebex.CustomDialDataRes;
import com.rd.rdhttp.bean.http.garvebex.DialBannerRes;
import com.rd.rdhttp.bean.http.garvebex.DialDownloadStatisticsReq;
import com.rd.rdhttp.bean.http.garvebex.DialMarketListRes;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdhttp.bean.other.DialPreviewData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface DialApi {

    /**
     * 获取表盘列表数据
     */
    @GET("/api/dial/auth/getDialList")
    Observable<Response<ArrayList<DialData>>> getDialList(@QueryMap Map<String, String> param);

    /**
     * 获取表盘分页数据
     */
    @GET("/api/dial/auth/page")
    Observable<Response<List<DialData>>> getDialPage(@QueryMap Map<String, String> param);

    /**
     * 获取表盘市场列表数据
     */
    @GET("/api/dial/auth/getDialMarketList")
    Observable<Response<ArrayList<DialMarketListRes>>> getDialMarketList(@QueryMap Map<String, String> param);

    /**
     * 获取表盘Banner数据
     */
    @GET("/api/dial/auth/getDialBanner")
    Observable<Response<ArrayList<DialBannerRes>>> getDialBanners(@Query("app") String app);

    /**
     * 获取表盘预览数据
     */
    @GET("/api/dial/auth/list")
    Observable<Response<List<DialPreviewData>>> getDialPreview(@Query(value = "dialId",encoded = true) String dialId);

    /**
     * 上报表盘下载统计
     */
    @POST("/api/dial/auth/downloadDial")
    Observable<Response<String>> reportDialDownload(@Body DialDownloadStatisticsReq bean);

    /**
     * 查询默认表盘信息
     */
    @GET("/api/dial/auth/getDefaultDial")
    Observable<Response<CustomDialDataRes>> getDefaultDial(@QueryMap Map<String, String> param);

    /**
     * 获取最新表盘数据
     */
    @GET("/api/dial/auth/new")
    Observable<Response<ArrayList<DialData>>> getNewDials(@QueryMap Map<String, String> param);
}
