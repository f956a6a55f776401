/*
 * Delivers each message to a presenter through a WeakReference, so the handler does not keep the
 * presenter reachable.
 */
package app.ble4;

import android.os.Handler;
import android.os.Message;

import app.mvp.BasePresenter;

import java.lang.ref.WeakReference;

/**
 * Forwards messages to a presenter that is only weakly referenced.
 */
public class WeakHandler<T extends BasePresenter> extends Handler {
    public final WeakReference<T> reference;

    public WeakHandler(T presenter) {
        super();
        reference = new WeakReference<>(presenter);
    }

    public void detachView() {
        reference.clear();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // This is null after detachView() clears the reference or after the presenter has been
        // collected. The message is then dropped.
        T presenter = reference.get();
        if (presenter != null) {
            presenter.handleMessage(msg);
        }
    }
}
