/*
 * View contract for integer state changes, resets and a running query.
 */
package app.sport.view;

import app.mvp.BaseView;

public interface SportStateCallback extends BaseView {
    void onStateChanged(int state);
    void onReset();
    boolean isRunning();
}
