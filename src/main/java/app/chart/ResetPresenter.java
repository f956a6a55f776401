/*
 * Restarts device sync for the bound view by sending a stop and then a start through
 * DeviceEventDispatcher, in that order, each with the view's context and device-event handle.
 */
package app.chart;

import app.ble.service.DeviceEventDispatcher;
import app.mvp.BasePresenter;
import presenter.SportDataView;

public class ResetPresenter extends BasePresenter<SportDataView, ResetPresenter> {

    public ResetPresenter(SportDataView view) {
        super(view);
    }

    public void reset() {
        DeviceEventDispatcher.stopNordicSync(view.getContext2(), view.getChangesDeviceEvent());
        DeviceEventDispatcher.startNordicSync(view.getContext2(), view.getChangesDeviceEvent());
    }

    @Override
    public void onDestroy() {

    }
}
