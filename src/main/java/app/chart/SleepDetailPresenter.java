/*
 * Loads one day's sleep record for the cached device MAC and passes it to a SleepDayDataView
 * through showSleepDayData. The lookup step queries WatchSleepDB by MAC and day, and the
 * completion step displays the result only while a view is attached.
 */
package app.chart;

import com.rd.rdlitepal.bean.history.SleepDayBean;
import com.rd.rdlitepal.db.WatchSleepDB;

import app.async.LookupCallback;
import app.async.RxAsyncHelper;
import app.mvp.BasePresenter;
import app.util2.Logger;
import app.util2.ValueUtils;
import presenter.SleepDayDataView;

/**
 * 某一天的活动睡眠情况数据
 */
public class SleepDetailPresenter extends BasePresenter<SleepDayDataView, SleepDetailPresenter> {

    public SleepDetailPresenter(SleepDayDataView view) {
        super(view);
    }

    public void loadSleepOfDay(final String day) {
        // An empty day logs an error and stops, so no lookup runs and the view is never called.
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
            public void onComplete(SleepDayBean sleepDayBean) {
                if (view == null) {
                    return;
                }
                view.showSleepDayData(sleepDayBean);
            }
        }, day);
    }

    @Override
    public void onDestroy() {

    }
}
