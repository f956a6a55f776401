package app.callback;

/**
 * Result of BleMtuManager's MTU request.
 */
public interface MtuCallback {
    void onFail(int status);

    void onComplete();
}
