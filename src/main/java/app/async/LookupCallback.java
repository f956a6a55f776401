package app.async;

/**
 * <br/>ClassName:LookupCallback
 * Function: 异步回调接口
 * <p>
 */
public interface LookupCallback<T> {

    T lookup(String url);

    /**
     * Unlike TransformCallback, getLookupData never calls this when lookup fails.
     */
    void onComplete(T data);

}
