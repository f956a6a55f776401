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
    @Override
    public void onDestroy() {

    }

    public SportHistoryPresenter(SportListCallback view) {
        super(view);
    }

    /**
     * The empty string only satisfies executeLookup's input. A null result from the database
     * becomes an empty list, so showSportList always receives a list.
     */
    public void loadHistory() {
        RxAsyncHelper.executeLookup(new LookupCallback<List<SportBean>>() {
            @Override
            public List<SportBean> doInBackground(String s) {

                // Reads the device address through the view on the background thread.
                List<SportBean> beanList = WatchSportDB.getHistoryData(view.getDialManager().getDeviceAddress());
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
     * Same lookup as loadHistory, narrowed to one date for the current device. A null result again
     * becomes an empty list.
     */
    public void loadDaySport(String date) {
        RxAsyncHelper.executeLookup(new LookupCallback<List<SportBean>>() {
            @Override
            public List<SportBean> doInBackground(String s) {
                List<SportBean> beanList = WatchSportDB.getDaySport(view.getDialManager().getDeviceAddress(), date);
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
     * The result is whatever requestLocationIfNeeded reports for this context and BLE service.
     */
    public boolean hasLocationPermission() {
        return DeviceEventDispatcher.requestLocationIfNeeded(view.getContext2(), view.getBleService());
    }
}
