/*
 * Reads lists of sport records for the device whose MAC the view's dial manager has cached, either
 * the whole history or a single day, and shows them through showSportList. It also forwards one
 * check to DeviceEventDispatcher.requestSportData.
 */
package app.sport.presenter;

import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdlitepal.db.WatchSportDB;

import app.async.LookupCallback;
import app.async.RxAsyncHelper;
import app.mvp.BasePresenter;
import app.sport.view.SportListCallback;
import app.ble.service.DeviceEventDispatcher;

import java.util.ArrayList;
import java.util.List;

public class SportHistoryPresenter extends BasePresenter<SportListCallback, SportHistoryPresenter> {
    /**
     * Nothing to release: no load keeps state beyond its own callback.
     */
    @Override
    public void onDestroy() {

    }

    public SportHistoryPresenter(SportListCallback view) {
        super(view);
    }

    /**
     * The empty string only satisfies getLookupData's input. A null result from the database
     * becomes an empty list, so showSportList always receives a list.
     */
    public void loadHistory() {
        RxAsyncHelper.getLookupData(new LookupCallback<List<SportBean>>() {
            @Override
            public List<SportBean> lookup(String s) {

                // Runs inside the lookup, so the view must still be attached when the query
                // starts.
                List<SportBean> beanList = WatchSportDB.getHistoryData(view.getDialManager().getCacheDeviceMac());
                return beanList == null ? new ArrayList<>(1) : beanList;
            }

            @Override
            public void onComplete(List<SportBean> sportBeanList) {
                // Only a detached view stops delivery; an empty list is still shown.
                if (view != null) {
                    view.showSportList(sportBeanList);
                }
            }
        }, "");

    }

    public void loadDaySport(String date) {
        RxAsyncHelper.getLookupData(new LookupCallback<List<SportBean>>() {
            @Override
            public List<SportBean> lookup(String s) {
                // The date string is captured from loadDaySport, and the lookup's own argument is
                // ignored. A null result becomes an empty list, as in loadHistory.
                List<SportBean> beanList = WatchSportDB.getDaySport(view.getDialManager().getCacheDeviceMac(), date);
                return beanList == null ? new ArrayList<>(1) : beanList;
            }

            @Override
            public void onComplete(List<SportBean> sportBeanList) {
                if (view != null) {
                    view.showSportList(sportBeanList);
                }
            }
        }, "");
    }

    /**
     * The result is whatever requestSportData reports for this context and BLE service.
     */
    public boolean hasLocationPermission() {
        return DeviceEventDispatcher.requestSportData(view.getContext2(), view.getChangesDeviceEvent());
    }
}
