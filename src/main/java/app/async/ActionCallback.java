package app.async;

/**
 * <br/>ClassName:ActionCallback
 * Function: 异步操作回调
 * <p>
 */
public interface ActionCallback {
    /**
     * RxAsyncHelper.runAction calls execute first and only then signals completion.
     */
    void onComplete();

    void execute();
}
