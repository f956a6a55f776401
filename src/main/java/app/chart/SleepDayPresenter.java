/*
 * Loads one day's sleep record for the device whose MAC the view's dial manager has cached, and
 * shows it through the view's showSleepDay. The work goes through RxAsyncHelper.getLookupData: its
 * lookup step queries WatchSleepDB, and its completion step hands the result to the view.
 */
package app.chart;

import com.rd.rdlitepal.bean.history.SleepDayBean;
import com.rd.rdlitepal.db.WatchSleepDB;

import app.async.LookupCallback;
import app.async.RxAsyncHelper;
import app.mvp.BasePresenter;
import app.util2.Logger;
import app.util2.ValueUtils;
import presenter.SleepDayView;

/**
 * 某一天的活动睡眠情况
 */
public class SleepDayPresenter extends BasePresenter<SleepDayView, SleepDayPresenter> {

    public SleepDayPresenter(SleepDayView view) {
        super(view);
    }

    public void loadSleepOfDay(final String day) {
        // An empty day logs an error and returns before any lookup starts, so the view never gets
        // a callback.
        if (ValueUtils.isEmptyString(day)) {
            Logger.e("oo- day isEmpty");
            return;
        }
        RxAsyncHelper.getLookupData(new LookupCallback<SleepDayBean>() {
            @Override
            public SleepDayBean lookup(String d) {
                // d is the day passed as the second argument to getLookupData below.
                return WatchSleepDB.getSleepOfDay(view.getDialManager().getCacheDeviceMac(), d);
            }

            @Override
            public void onComplete(SleepDayBean sleepDaySlot) {
                // Completion returns without showing anything once the view is gone.
                if (view == null) {
                    return;
                }
                view.showSleepDay(sleepDaySlot);
            }
        }, day);
    }

    @Override
    public void onDestroy() {

    }
}
