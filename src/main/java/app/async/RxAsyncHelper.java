package app.async;

import app.util2.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * <br/>ClassName:RxAsyncHelper
 * Function: RX工具类
 * <p>
 */

public class RxAsyncHelper {

    /**
     * callback.onComplete runs only on completion. On error the stack trace is printed and
     * callback.onComplete is never called.
     */
    public static <T> void run(final ActionCallback callback) {
        ObservableOnSubscribe<T> actionSource = f -> RxAsyncHelper.runAction(callback, f);
        io.reactivex.observers.DisposableObserver<T> subscriber = new io.reactivex.observers.DisposableObserver<T>() {

            @Override
            public void onNext(T t) {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        };

        io.reactivex.Observable.create(actionSource).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * The order matters: execute must finish before completion is signalled, or onComplete could
     * run before the work is done.
     */
    public static void runAction(ActionCallback callback, ObservableEmitter<?> f) {
        callback.execute();
        f.onComplete();
    }


    /**
     * callback.onComplete gets transform's result through onNext, or null on error. Completion
     * itself does nothing.
     */
    public static <T, O> void getData(final TransformCallback<T, O> callback, final O data) {
        ObservableOnSubscribe<T> actionSource = f -> RxAsyncHelper.transform(callback, data, f);
        io.reactivex.observers.DisposableObserver<T> subscriber = new io.reactivex.observers.DisposableObserver<T>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Logger.e("RX ERROR Param " + e.getMessage());
                callback.onComplete(null);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(T t) {
                callback.onComplete(t);
            }

        };

        io.reactivex.Observable.create(actionSource).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Emits exactly one value, then completes.
     */
    public static <T, O> void transform(TransformCallback<T, O> callback, O data, ObservableEmitter<T> f) {
        f.onNext(callback.transform(data));
        f.onComplete();
    }


    /**
     * On error only a log entry is written, and callback.onComplete is not called.
     */
    public static <T> void getLookupData(final LookupCallback<T> callback, final String url) {
        ObservableOnSubscribe<T> actionSource = f -> RxAsyncHelper.lookup(callback, url, f);
        io.reactivex.observers.DisposableObserver<T> subscriber = new io.reactivex.observers.DisposableObserver<T>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Logger.e("RX ERROR Data " + e.getMessage());
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(T t) {
                callback.onComplete(t);
            }

        };

        io.reactivex.Observable.create(actionSource).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public static <T> void lookup(LookupCallback<T> callback, String url, ObservableEmitter<T> f) {
        f.onNext(callback.lookup(url));
        f.onComplete();
    }

}
