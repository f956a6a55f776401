/*
 * Sends a device-state request through DeviceEventDispatcher with the bound view's context and
 * device-event handle; onDestroy does nothing.
 */
package app.chart;

import app.ble.service.DeviceEventDispatcher;
import app.mvp.BasePresenter;
import presenter.HealthDataView;

public class SyncPresenter extends BasePresenter<HealthDataView, SyncPresenter> {

    public SyncPresenter(HealthDataView view) {
        super(view);
    }

    public void syncData() {
        DeviceEventDispatcher.requestDeviceState(view.getContext2(), view.getChangesDeviceEvent());
    }

    @Override
    public void onDestroy() {

    }
}
