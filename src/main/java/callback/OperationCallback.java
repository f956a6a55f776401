/*
 * View callback for an operation's outcomes, messages, warnings, finish and cancellation, plus a
 * cancellation query.
 */
package callback;

import app.mvp.BaseView;

public interface OperationCallback extends BaseView{

    void onUserExists();

    void onError(int code);

    void onSuccess();

    void onMessage(String msg);

    void onFinish();

    boolean isCancelled();

    void onCancel();

    void onWarning(String msg);
}
