/*
 * Builds bar-chart data of daily breathe time for the device whose MAC the view's dial manager
 * caches, over a week, a month, six months or twelve months ending at startTime. Each load method
 * returns at once on an empty startTime; otherwise it passes startTime and a LookupCallback to
 * RxAsyncHelper.getLookupData. The callback's lookup reads WatchBreatheDB day by day into
 * MoreColumnarData bars, oldest first, and sums them into a BreatheParentBean. Its onComplete
 * hands the bars, total time and day count to view.showColumnarData, and the half-year and year
 * views total whole months through fillBreatheRange.
 */
package app.chart;

import app.async.LookupCallback;
import app.async.RxAsyncHelper;
import app.mvp.BasePresenter;
import app.util2.DateUtils;
import app.util2.ValueUtils;
import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.rdlitepal.db.WatchBreatheDB;
import com.rd.rdpresenter.bean.BreatheParentBean;
import com.rd.rdpresenter.bean.MoreColumnarData;
import presenter.MoreColumnarView;

import java.util.ArrayList;
import java.util.List;

public class BreathePresenter2 extends BasePresenter<MoreColumnarView, BreathePresenter2> {

    public BreathePresenter2(MoreColumnarView view) {
        super(view);
    }

    public void loadMonth(String startTime) {
        if (ValueUtils.isEmptyString(startTime)) {
            return;
        }
        RxAsyncHelper.getLookupData(new LookupCallback<BreatheParentBean>() {
            @Override
            public BreatheParentBean lookup(String startTime) {

                // The day span is whatever countDaysInclusive returns between startTime and one
                // month earlier; if it returns 31, i runs from 30 down to 0, giving bars from 30
                // days before startTime up to startTime itself, oldest first.
                int daysInMonth = DateUtils.countDaysInclusive(startTime, DateUtils.shiftDate(startTime, -1, 0));
                List<MoreColumnarData> listSplidData = new ArrayList<>(1);
                int countValue = 0;
                for (int i = daysInMonth - 1; i >= 0; i--) {
                    String dayTime = DateUtils.shiftDate(startTime, 0, -i);
                    MoreColumnarData splidDayData = new MoreColumnarData();
                    splidDayData.setText(DateUtils.formatMonthDayShifted(startTime, 0, -i));
                    // The result is used without a null check, so every day in the span yields a
                    // bar and a value, and countValue ends as the sum over all bars.
                    BreatheBean breatheBean = WatchBreatheDB.getDayBreatheNotNull(view.getDialManager().getCacheDeviceMac(), dayTime);
                    int value = breatheBean.getBreatheTime();
                    splidDayData.setValue(value);
                    listSplidData.add(splidDayData);

                    countValue = countValue + value;
                }

                BreatheParentBean breatheParentBean = new BreatheParentBean();
                // totalDay is the length of the span, not the number of days that have breathe
                // data.
                breatheParentBean.setTotalDay(daysInMonth);
                breatheParentBean.setMoreColumnarList(listSplidData);
                breatheParentBean.setTotalTime(countValue);
                return breatheParentBean;
            }

            @Override
            public void onComplete(BreatheParentBean breatheBeans) {
                // The result is shown only while view is non-null.
                if (view != null) {
                    view.showColumnarData(breatheBeans.getMoreColumnarList(),
                            breatheBeans.getTotalTime(), breatheBeans.getTotalDay());
                }
            }
        }, startTime);
    }
    public void loadYear(String startTime) {
        if (ValueUtils.isEmptyString(startTime)) {
            return;
        }
        RxAsyncHelper.getLookupData(new LookupCallback<BreatheParentBean>() {
            @Override
            public BreatheParentBean lookup(String startTime) {
                // totalDay is the day count across the span from twelve months before startTime to
                // startTime, not the number of bars.
                int daysInMonth = DateUtils.countDaysInclusive(startTime, DateUtils.shiftDate(startTime, -12, 0));//计算区间内的某几个月

                List<MoreColumnarData> listSplidData = new ArrayList<>();
                BreatheParentBean breatheParentBean = new BreatheParentBean();
                // i running from 11 down to 0 makes twelve bars, oldest month first;
                // fillBreatheRange fills each bar and also adds that month's days to
                // breatheParentBean's total time. This is why the parent bean is created before
                // the loop and no setTotalTime call follows it.
                for (int i = 11; i >= 0; i--) {
                    MoreColumnarData splidDayData = new MoreColumnarData();
                    fillBreatheRange(splidDayData, i, startTime, breatheParentBean);
                    listSplidData.add(splidDayData);
                }
                breatheParentBean.setTotalDay(daysInMonth);
                breatheParentBean.setMoreColumnarList(listSplidData);
                return breatheParentBean;
            }

            @Override
            public void onComplete(BreatheParentBean data) {
                view.showColumnarData(data.getMoreColumnarList(),
                        data.getTotalTime(), data.getTotalDay());

            }
        }, startTime);
    }

    public void loadHalfYear(String startTime) {
        if (ValueUtils.isEmptyString(startTime)) {
            return;
        }
        RxAsyncHelper.getLookupData(new LookupCallback<BreatheParentBean>() {
            @Override
            public BreatheParentBean lookup(String startTime) {

                int daysInMonth = DateUtils.countDaysInclusive(startTime, DateUtils.shiftDate(startTime, -6, 0));//计算区间内的某几个月
                List<MoreColumnarData> listSplidData = new ArrayList<>(1);
                BreatheParentBean breatheParentBean = new BreatheParentBean();
                // Same scheme as the year view but with six bars, i from 5 down to 0, and totalDay
                // counted over six months.
                for (int i = 5; i >= 0; i--) {
                    MoreColumnarData splidDayData = new MoreColumnarData();
                    fillBreatheRange(splidDayData, i, startTime, breatheParentBean);
                    listSplidData.add(splidDayData);
                }
                breatheParentBean.setTotalDay(daysInMonth);
                breatheParentBean.setMoreColumnarList(listSplidData);
                return breatheParentBean;
            }

            @Override
            public void onComplete(BreatheParentBean data) {
                view.showColumnarData(data.getMoreColumnarList(),
                        data.getTotalTime(), data.getTotalDay());
            }
        }, startTime);
    }

    public void loadWeek(String startTime) {
        if (ValueUtils.isEmptyString(startTime)) {
            return;
        }
        RxAsyncHelper.getLookupData(new LookupCallback<BreatheParentBean>() {
            @Override
            public BreatheParentBean lookup(String startTime) {

                List<MoreColumnarData> listSplidData = new ArrayList<>(1);
                int countValue = 0;
                // Seven bars, from six days before startTime up to startTime; labels come from
                // view.formatTitle instead of a date formatter, and totalDay is fixed at 7
                // whatever data exists.
                for (int i = 6; i >= 0; i--) {
                    String dayTime = DateUtils.shiftDate(startTime, 0, -i);
                    MoreColumnarData splidDayData = new MoreColumnarData();
                    splidDayData.setText(view.formatTitle(dayTime));
                    BreatheBean breatheBean = WatchBreatheDB.getDayBreatheNotNull(view.getDialManager().getCacheDeviceMac(), dayTime);
                    int value = breatheBean.getBreatheTime();
                    splidDayData.setValue(value);
                    listSplidData.add(splidDayData);

                    countValue = countValue + value;
                }

                BreatheParentBean breatheParentBean = new BreatheParentBean();
                breatheParentBean.setTotalDay(7);
                breatheParentBean.setMoreColumnarList(listSplidData);
                breatheParentBean.setTotalTime(countValue);
                return breatheParentBean;
            }

            @Override
            public void onComplete(BreatheParentBean data) {
                view.showColumnarData(data.getMoreColumnarList(),
                        data.getTotalTime(), data.getTotalDay());
            }
        }, startTime);
    }
    // Sums the breathe time of every day of the month lying i months before startTime
    public final void fillBreatheRange(MoreColumnarData splidDayData, int i, String startTime, BreatheParentBean breatheParentBean) {
        // The shifted date is split on '-' to read year and month; with no '-' or fewer than two
        // parts the method returns early, and the caller still adds the untouched bar, with no
        // text and its initial value.
        String yearTime = DateUtils.shiftDate(startTime, -i, 0);  //yyyy-MM
        if (!yearTime.contains("-")) {
            return;
        }
        String[] strings = yearTime.split("-");
        if (strings.length < 2) {
            return;
        }

        // A non-positive day count from getDaysInMonth also ends the method early, leaving the bar
        // and the parent total unchanged.
        int timesMonth = DateUtils.getDaysInMonth(ValueUtils.parseIntSafe(strings[0]),
                ValueUtils.parseIntSafe(strings[1]));
        if (timesMonth <= 0) {
            return;
        }
        // For a 30-day month j runs from 29 down to 0, so the days read end at the date i months
        // before startTime.
        for (int j = timesMonth - 1; j >= 0; j--) {//当月多少天
            String dayTime = DateUtils.shiftDate(startTime, -i, -j);
            BreatheBean breatheBean = WatchBreatheDB.getDayBreatheNotNull(view.getDialManager().getCacheDeviceMac(), dayTime);
            // The label is rewritten on every pass, so the last day read, j = 0, decides it.
            splidDayData.setText(DateUtils.formatYearMonth(DateUtils.parseDateToMillis(dayTime)));
            int value = breatheBean.getBreatheTime();
            // The bar's value and the parent's total time both grow by each day's breathe time, so
            // the bar ends as the month sum and the parent as the sum over every bar it was passed
            // with.
            splidDayData.setValue(splidDayData.getValue() + value);//有叠加功能
            breatheParentBean.setTotalTime(breatheParentBean.getTotalTime() + value);
        }
    }
    /**
     * Nothing is released here.
     */
    @Override
    public void onDestroy() {

    }

}
