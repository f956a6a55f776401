/*
 * Sends a status request through DeviceEventDispatcher with the bound view's context and
 * device-event handle; onDestroy does nothing.
 */
package app.chart;

import app.ble.service.DeviceEventDispatcher;
import app.mvp.BasePresenter;
import presenter.ActivityDataView;

public class UploadPresenter extends BasePresenter<ActivityDataView, UploadPresenter> {

    public UploadPresenter(ActivityDataView view) {
        super(view);
    }

    public void uploadData() {
        DeviceEventDispatcher.requestStatus(view.getContext2(), view.getChangesDeviceEvent());
    }

    @Override
    public void onDestroy() {

    }
}
