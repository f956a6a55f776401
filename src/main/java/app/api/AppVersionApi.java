/*
 * Retrofit GET call that asks the server whether a newer app version exists, sending type, version
 * and app as query parameters.
 */
package app.api;

import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.app.AppVersionResBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AppVersionApi {

    /**
     * 版本检测
     */
    @GET("/api/version/open/checkApp")
    Observable<Response<AppVersionResBean>> checkAppVersion(@Query("type") int type, @Query("version") String version, @Query("app") String app);
}
