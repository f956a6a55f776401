/*
 * Gives a CallStateCallback view one action: sendReset passes the view's context and current
 * ChangesDeviceEvent to DeviceEventDispatcher.sendUnitSetting, and onDestroy has nothing to
 * release.
 */
package app.presenter2;

import app.ble.service.DeviceEventDispatcher;
import app.mvp.BasePresenter;
import app.view.CallStateCallback;

public class ActionPresenter extends BasePresenter<CallStateCallback, ActionPresenter> {

    public ActionPresenter(CallStateCallback view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        // No resources to release currently
    }

    public void sendReset() {
        DeviceEventDispatcher.sendUnitSetting(view.getContext2(), view.getChangesDeviceEvent());
    }
}
