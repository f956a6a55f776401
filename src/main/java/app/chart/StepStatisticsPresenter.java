/*
 * Computes one day's step statistics for the cached device MAC and sends them to the view.
 * loadStatistics runs a lookup that reads the hourly step records for the day. For today it also
 * attaches the first-day difference value, then derives a goal percentage capped at 100.
 * WatchChartData.fillStepStatistics then completes the bean, which the completion step shows only
 * while a view exists and the bean is not null. syncStepUnits issues the heart-rate and sport-data
 * requests with the view's context and change event.
 */
package app.chart;

import com.rd.rdlitepal.bean.history.StepPartDayBean;
import com.rd.rdlitepal.db.WatchStepDB;
import com.rd.rdpresenter.bean.StepStatisticsBean;

import app.async.LookupCallback;
import app.async.RxAsyncHelper;
import app.ble.service.DeviceEventDispatcher;
import app.ble4.WatchChartData;
import app.mvp.BasePresenter;
import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.ValueUtils;
import presenter.StepStatisticsView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 步数统计
 */
public class StepStatisticsPresenter extends BasePresenter<StepStatisticsView, StepStatisticsPresenter> {

    public StepStatisticsPresenter(StepStatisticsView view) {
        super(view);
    }

    public void syncStepUnits() {
        DeviceEventDispatcher.requestHeartRate(view.getContext2(), view.getChangesDeviceEvent());
        DeviceEventDispatcher.requestSportData(view.getContext2(), view.getChangesDeviceEvent());
    }

    public void loadStatistics(final String ymd) {
        if (ValueUtils.isEmptyString(ymd)) {
            Logger.e("oo- ymd isEmpty");
            return;
        }
        RxAsyncHelper.getLookupData(new LookupCallback<StepStatisticsBean>() {
            @Override
            public StepStatisticsBean lookup(String day) {
                StepStatisticsBean statisticsBean = new StepStatisticsBean();
                StepPartDayBean stepPartDayBean = WatchStepDB.getHourStepPartOfDay(view.getDialManager().getCacheDeviceMac(), day);
                // The first-day difference is stored only when day is today; earlier days keep
                // whatever the query returned.
                if (DateUtils.isToday(day)) {
                    stepPartDayBean.setDifferenceHour(WatchStepDB.getDayStepFirst(view.getDialManager().getCacheDeviceMac(), day));
                }
                int goal = view.getDialManager().getUser().getStep_goal();
                // The percentage is rounded down: 7,350 steps against a 10,000 goal gives 73.5,
                // which becomes 73, and 12,000 steps gives 120, capped to 100 below. A goal of 0
                // makes the float quotient infinite or NaN, and BigDecimal.valueOf rejects that
                // with NumberFormatException.
                int target = BigDecimal.valueOf(
                        stepPartDayBean.getTotalStep() * 100f / goal
                )
                        .setScale(0, RoundingMode.DOWN).intValue();
                statisticsBean.setTargetProgress(target > 100 ? 100 : target);
                statisticsBean.setStepPartDayBean(stepPartDayBean);
                // The bean returned by fillStepStatistics, not statisticsBean itself, is what
                // reaches onComplete.
                return WatchChartData.INSTANCE.fillStepStatistics(view.getDialManager().getCacheDeviceMac(), statisticsBean);
            }

            @Override
            public void onComplete(StepStatisticsBean statisticsBean) {
                if (view == null) {
                    return;
                }
                if (statisticsBean != null) {
                    view.showStepStatistics(statisticsBean);
                }
            }
        }, ymd);
    }

    @Override
    public void onDestroy() {

    }
}
