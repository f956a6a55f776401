/*
 * Turns a device-side switch on or off through DeviceEventDispatcher and returns the dispatcher's
 * boolean result.
 */
package app.chart;

import app.ble.service.DeviceEventDispatcher;
import app.mvp.BasePresenter;
import presenter.MenstrualView;

public class SwitchPresenter extends BasePresenter<MenstrualView, SwitchPresenter> {

    public SwitchPresenter(MenstrualView view) {
        super(view);
    }

    public boolean setEnabled(boolean enabled) {
        return DeviceEventDispatcher.sendBooleanSwitch(view.getContext2(), view.getChangesDeviceEvent(),
                enabled);
    }

    @Override
    public void onDestroy() {
        // Sends false on destroy, so the switch is turned off whenever this presenter is torn
        // down.
        setEnabled(false);
    }
}
