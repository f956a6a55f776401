/*
 * Lets an AlarmCallback view push an int setting to the device by handing the value to
 * DeviceEventDispatcher.sendIntSetting, along with the view's context and current
 * ChangesDeviceEvent.
 */
package app.presenter2;

import app.ble.service.DeviceEventDispatcher;
import app.mvp.BasePresenter;
import app.view.AlarmCallback;

public class DeviceTogglePresenter extends BasePresenter<AlarmCallback, DeviceTogglePresenter> {

    public DeviceTogglePresenter(AlarmCallback view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        // No resources to release currently
    }

    public boolean isDeviceEnabled(int value) {
        // The boolean returned is whatever sendIntSetting reports, not a state read back from the
        // device.
        return DeviceEventDispatcher.sendIntSetting(view.getContext2(), view.getChangesDeviceEvent(), value);
    }
}
