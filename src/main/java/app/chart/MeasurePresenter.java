/*
 * Sends a heart-data request to the device through DeviceEventDispatcher, using the bound view's
 * context and device-event handle; onDestroy does nothing.
 */
package app.chart;

import app.ble.service.DeviceEventDispatcher;
import app.mvp.BasePresenter;
import presenter.MedicineView;

public class MeasurePresenter extends BasePresenter<MedicineView, MeasurePresenter> {

    public MeasurePresenter(MedicineView view) {
        super(view);
    }

    public void resetMeasure() {
        DeviceEventDispatcher.requestHeartData(view.getContext2(), view.getChangesDeviceEvent());
    }

    @Override
    public void onDestroy() {

    }
}
