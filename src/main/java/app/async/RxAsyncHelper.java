/*
 * Moves callback work onto RxJava's io scheduler and delivers the outcome on the Android main
 * thread. Each public entry point wraps a static helper (runAction, transform or lookup) in
 * Observable.create. The helper runs the callback's blocking method, emits its result if there is
 * one, and then completes. The observer hands that result, or the completion, back to the same
 * callback. No subscription is returned to the caller.
 */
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
     * onComplete runs on the main thread only after execute returns normally. If execute throws,
     * the stack trace is printed and onComplete is never called.
     */
    public static <T> void run(final ActionCallback callback) {
        ObservableOnSubscribe<T> actionSource = emitter -> RxAsyncHelper.runAction(callback, emitter);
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

    public static void runAction(ActionCallback callback, ObservableEmitter<?> emitter) {
        callback.execute();
        emitter.onComplete();
    }


    /**
     * Unlike getLookupData, a failure in transform still reaches the callback as onComplete(null),
     * so callers must handle a null result.
     */
    public static <T, O> void getData(final TransformCallback<T, O> callback, final O data) {
        ObservableOnSubscribe<T> actionSource = emitter -> RxAsyncHelper.transform(callback, data, emitter);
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

    public static <T, O> void transform(TransformCallback<T, O> callback, O data, ObservableEmitter<T> emitter) {
        // RxJava 2 turns a null passed to onNext into a NullPointerException delivered to onError.
        // A null transform result therefore also ends as onComplete(null), and the onComplete that
        // follows is ignored.
        emitter.onNext(callback.transform(data));
        emitter.onComplete();
    }


    /**
     * On failure, or when lookup returns null, only a log line is written. callback.onComplete is
     * not called, so the caller receives nothing.
     */
    public static <T> void getLookupData(final LookupCallback<T> callback, final String url) {
        ObservableOnSubscribe<T> actionSource = emitter -> RxAsyncHelper.lookup(callback, url, emitter);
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

    public static <T> void lookup(LookupCallback<T> callback, String url, ObservableEmitter<T> emitter) {
        emitter.onNext(callback.lookup(url));
        emitter.onComplete();
    }

}
