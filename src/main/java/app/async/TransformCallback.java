package app.async;

/**
 * <br/>ClassName:TransformCallback
 * Function: 异步回调接口
 * <p>
 */
public interface TransformCallback<T, O> {

    T transform(O data);

    /**
     * Receives transform's result, or null when RxAsyncHelper.getData reports an error.
     */
    void onComplete(T data);

}
