/*
 * Requests a measurement through the device dispatcher and loads one day's ECG records for the
 * current device into the view. The list is built in lookup and shown from onComplete.
 */
package app.chart;

import com.rd.rdlitepal.bean.table.EcgBean;
import com.rd.rdlitepal.db.WatchEcgDB;

import app.async.LookupCallback;
import app.async.RxAsyncHelper;
import app.ble.service.DeviceEventDispatcher;
import app.mvp.BasePresenter;
import presenter.EcgDataView;

import java.util.ArrayList;
import java.util.List;

public class EcgPresenter extends BasePresenter<EcgDataView, EcgPresenter> {

    public EcgPresenter(EcgDataView view) {
        super(view);
    }

    /**
     * Only dispatches requestStepCount with the view's context and device-event handle; no local
     * state changes.
     */
    public void startEcgMeasure() {
        DeviceEventDispatcher.requestStepCount(view.getContext2(), view.getChangesDeviceEvent());
    }

    /**
     * No empty-day check is made here, unlike the breathing and heart-rate loaders; the day goes
     * straight to the database query.
     */
    public void loadDayEcg(String day) {
        RxAsyncHelper.getLookupData(new LookupCallback<List<EcgBean>>() {
            @Override
            public List<EcgBean> lookup(String value) {
                List<EcgBean> ecgBeans = WatchEcgDB.getDayEcgList(view.getDialManager().getCacheDeviceMac(), value);
                // Null or empty results become a new empty list, so showEcgList always gets a
                // non-null list.
                if (ecgBeans == null || ecgBeans.isEmpty()) {
                    ecgBeans = new ArrayList<>(1);
                }
                return ecgBeans;
            }

            @Override
            public void onComplete(List<EcgBean> ecgDetailBeans) {
                if (view != null) {
                    view.showEcgList(ecgDetailBeans);
                }
            }
        }, day);
    }

    @Override
    public void onDestroy() {

    }
}
