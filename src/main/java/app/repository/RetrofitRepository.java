/*
 * Runs RxJava requests for repositories that build their own Retrofit client. Unlike ApiRepository
 * it has no constructor logic and no createApi, so retrofit and api stay null until a subclass
 * constructor sets retrofit and then builds api from it. execute and ResponseObserver deliver
 * results the same way as ApiRepository: work on the io scheduler, delivery on the Android main
 * thread, token errors dropped and all failures reported as NetworkError.
 */
package app.repository;

import retrofit2.Retrofit;

import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;
import app.util2.JsonUtils;
import app.util2.Logger;
import io.reactivex.schedulers.Schedulers;
import callback.ResponseCallback;
import net.ellazo.HttpClientManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public abstract class RetrofitRepository<A> {
    /**
     * Null until a subclass assigns it; calling its methods before then throws
     * NullPointerException.
     */
    public A api;
    public Retrofit retrofit;

    public <T> Disposable execute(Observable<T> observable, ResponseCallback<T> callback) {
        ResponseObserver<T> responseObserver = new ResponseObserver<>(callback);
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);

        // onSubscribe has already run synchronously inside subscribe, so this returns a live
        // Disposable.
        return responseObserver.getDisposable();
    }

    public static class ResponseObserver<T> implements Observer<T> {

        public Disposable disposable;

        /**
         * May be null; every handler checks it and then only logs.
         */
        public final ResponseCallback<T> callback;

        public ResponseObserver(ResponseCallback<T> callback) {
            this.callback = callback;
        }

        public Disposable getDisposable() {
            return disposable;
        }

        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
            Logger.log("HTTP_LOG onSubscribe");
        }

        @Override
        public void onNext(T t) {
            try {
                Logger.log("HTTP_LOG onNext: " + (callback != null));
                if (callback != null) {
                    if (t instanceof Response) {
                        Response response = (Response) t;
                        Logger.log("HTTP_LOG code===== " + response.getCode());
                        Logger.log("HTTP_LOG result===== " + JsonUtils.toJson(response.getData()));
                        // A code flagged as a token error is not passed on to the callback
                        if (HttpClientManager.getInstance().getTokenProvider() != null) {
                            // A token error code ends here silently: no onSuccess and no
                            // onFailure.
                            if (!HttpClientManager.getInstance().getTokenProvider().isTokenError(response.getCode())) {
                                callback.onSuccess(t);
                            }
                        } else {
                            callback.onSuccess(t);
                        }
                    } else {
                        callback.onSuccess(t);
                    }
                }
            } catch (Exception e) {
                // A callback that throws is caught here, so the failure is logged and does not
                // come back through onError.
                e.printStackTrace();
                Logger.log("HTTP_LOG Exception " + e.getMessage());
            }
        }

        @Override
        public void onError(Throwable e) {
            try {
                Logger.log("HTTP_LOG onError: " + (e != null ? e.getMessage() : "error is null"));
                if (callback != null) {
                    FailBean failBean = new FailBean();
                    failBean.setErrorCode(ErrorCode.NetworkError);
                    if (e != null) {
                        // A null Throwable leaves the message unset but still produces a failure
                        // callback.
                        failBean.setMessage(e.getMessage());
                    }

                    callback.onFailure(failBean);
                }
            } catch (Exception ex) {
                Logger.log("HTTP_LOG Exception " + ex.getMessage());
            }
        }

        @Override
        public void onComplete() {
            // Retrofit Observables complete after their single item, so this runs once per
            // successful request.
            Logger.log("HTTP_LOG onComplete-------------");
        }
    }
}
