/*
 * Requests the app's version information through AppVersionApi and returns the result to the
 * caller's callback.
 */
package app.repository;

import app.api.AppVersionApi;
import io.reactivex.Observable;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.app.AppVersionResBean;
import callback.ResponseCallback;
import io.reactivex.disposables.Disposable;

/**
 * 检查版本
 */
public class AppVersionRepository extends ApiRepository<AppVersionApi> {

    @Override
    public AppVersionApi createApi() {
        return retrofit.create(AppVersionApi.class);
    }

    public Disposable checkAppVersion(ResponseCallback<Response<AppVersionResBean>> callback) {
        // The three arguments are fixed, so every call sends the same query.
        Observable<Response<AppVersionResBean>> checkVersionObservable = api.checkAppVersion(0, "209", "6");
        return execute(checkVersionObservable, callback);
    }

}
