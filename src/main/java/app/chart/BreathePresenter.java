/*
 * Loads one day's breathing record for the current device and hands it to the view. It also pushes
 * breathing settings or a sync restart to the device through DeviceEventDispatcher. Every call
 * reads the context, dial manager and device-event handle from the bound view.
 */
package app.chart;

import com.rd.rdbluetooth.bean.BreatheSetBean;
import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.rdlitepal.db.WatchBreatheDB;

import app.async.LookupCallback;
import app.async.RxAsyncHelper;
import app.ble.service.DeviceEventDispatcher;
import app.mvp.BasePresenter;
import presenter.BreatheDataView;
import app.util2.ValueUtils;

public class BreathePresenter extends BasePresenter<BreatheDataView, BreathePresenter> {

    public BreathePresenter(BreatheDataView view) {
        super(view);
    }

    /**
     * An empty day string returns at once, so the view gets no callback for it.
     */
    public void loadDayBreathe(String day) {
        if (ValueUtils.isEmptyString(day)) {
            return;
        }
        RxAsyncHelper.getLookupData(new LookupCallback<BreatheBean>() {
            @Override
            public BreatheBean lookup(String value) {
                // Records are keyed by the cached device MAC plus the day. A missing record
                // becomes an empty BreatheBean, so showBreathe never receives null.
                BreatheBean bean = WatchBreatheDB.getDayBreathe(view.getDialManager().getCacheDeviceMac(), value);
                if (bean == null) {
                    bean = new BreatheBean();
                }
                return bean;
            }

            @Override
            public void onComplete(BreatheBean breatheBean) {
                if (view != null) {
                    view.showBreathe(breatheBean);
                }
            }
        }, day);
    }

    /**
     * Saves the settings locally first, then sends the same bean to the device.
     */
    public void saveBreatheSet(BreatheSetBean setBean) {
        view.getDialManager().saveBreatheSet(setBean);
        DeviceEventDispatcher.sendBreatheSet(view.getContext2(), view.getChangesDeviceEvent(), setBean);
    }

    public void restartBreathe() {
        DeviceEventDispatcher.stopNordicSync(view.getContext2(), view.getChangesDeviceEvent());
        DeviceEventDispatcher.startNordicSync(view.getContext2(), view.getChangesDeviceEvent());
    }


    @Override
    public void onDestroy() {

    }
}
