package app.async;

import app.util2.Logger;

import nh.f_2;
import nh.g_2;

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
        g_2 actionSource = f -> RxAsyncHelper.runAction(callback, f);
        xh.a_2<T> subscriber = new xh.a_2<T>() {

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

        nh.e_2.c(actionSource).o(ai.a_2.b()).l(mh.b_2.c()).a(subscriber);
    }

    /**
     * The order matters: execute must finish before completion is signalled, or onComplete could
     * run before the work is done.
     */
    public static void runAction(ActionCallback callback, f_2 f) {
        callback.execute();
        f.onComplete();
    }


    /**
     * callback.onComplete gets transform's result through onNext, or null on error. Completion
     * itself does nothing.
     */
    public static <T, O> void getData(final TransformCallback<T, O> callback, final O data) {
        g_2 actionSource = f -> RxAsyncHelper.transform(callback, data, f);
        xh.a_2<T> subscriber = new xh.a_2<T>() {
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

        nh.e_2.c(actionSource).o(ai.a_2.b()).l(mh.b_2.c()).a(subscriber);
    }

    /**
     * Emits exactly one value, then completes.
     */
    public static <T, O> void transform(TransformCallback<T, O> callback, O data, f_2 f) {
        f.onNext(callback.transform(data));
        f.onComplete();
    }


    /**
     * On error only a log entry is written, and callback.onComplete is not called.
     */
    public static <T> void getLookupData(final LookupCallback<T> callback, final String url) {
        g_2 actionSource = f -> RxAsyncHelper.lookup(callback, url, f);
        xh.a_2<T> subscriber = new xh.a_2<T>() {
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

        nh.e_2.c(actionSource).o(ai.a_2.b()).l(mh.b_2.c()).a(subscriber);
    }

    public static <T> void lookup(LookupCallback<T> callback, String url, f_2 f) {
        f.onNext(callback.lookup(url));
        f.onComplete();
    }

}
