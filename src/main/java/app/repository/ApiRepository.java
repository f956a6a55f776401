/*
 * Gives each subclass a Retrofit service proxy of type A and one way to run its calls. The
 * constructor asks the subclass for the proxy through createApi, using the retrofit field, which
 * is already set because field initializers run before the constructor body. execute subscribes a
 * request on the RxJava io scheduler, hands results to the Android main thread, and routes them
 * into a ResponseCallback through ResponseObserver, which logs every event.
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

/**
 * 同一服务器的API请求管理，通用异步请求及回调
 */
public abstract class ApiRepository<A> {

    /**
     * Assigned once by the constructor; subclasses call its methods to build the Observables they
     * pass to execute.
     */
    public A api;

    public Retrofit retrofit = HttpClientManager.createRetrofit();

    public ApiRepository() {
        this.api = createApi();
    }

    /**
     * The Disposable is read right after subscribe returns; RxJava delivers onSubscribe
     * synchronously during subscribe, before the io work starts, so it is already set. Disposing
     * it cancels the request and stops any further callback.
     */
    public <T> Disposable execute(Observable<T> observable, ResponseCallback<T> callback) {
        ResponseObserver<T> responseObserver = new ResponseObserver<>(callback);
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);

        return responseObserver.getDisposable();
    }

    public abstract A createApi();

    public static class ResponseObserver<T> implements Observer<T> {

        public Disposable disposable;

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
                    // Only Response bodies go through the token check; any other type goes
                    // straight to onSuccess.
                    if (t instanceof Response) {
                        Response response = (Response) t;
                        Logger.log("HTTP_LOG code===== " + response.getCode());
                        Logger.log("HTTP_LOG result===== " + JsonUtils.toJson(response.getData()));
                        // A code flagged as a token error is not passed on to the callback
                        if (HttpClientManager.getInstance().getTokenProvider() != null) {
                            // When isTokenError returns true the callback gets neither onSuccess
                            // nor onFailure, so the caller sees no result at all.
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
                // Exceptions thrown inside the callback end here and are only logged; they never
                // reach onError.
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
                    // Every error the Observable signals is reported with the same NetworkError
                    // code; only the message differs.
                    failBean.setErrorCode(ErrorCode.NetworkError);
                    if (e != null) {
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
            // The callback has no completion hook, so nothing beyond the log happens here.
            Logger.log("HTTP_LOG onComplete-------------");
        }
    }
}
