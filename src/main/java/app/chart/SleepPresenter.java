/*
 * Builds stacked bar-chart data of sleep for the device whose MAC the view's dial manager caches,
 * over a week, a month, six months or twelve months ending at startTime. Each load method returns
 * at once on an empty startTime; otherwise it gives RxAsyncHelper.getLookupData a LookupCallback.
 * The callback's lookup reads WatchSleepDB day by day, and its onComplete passes the bars, the
 * deep and light totals and a day count to view.showColumnarChart. Each bar holds the minutes from
 * sleep start to end as value, deep sleep as value1, light sleep as value2 and awake time as
 * value3. The half-year and year views sum whole months through fillSleepRange.
 */
package app.chart;

import app.async.LookupCallback;
import app.async.RxAsyncHelper;
import app.mvp.BasePresenter;
import app.util2.DateUtils;
import app.util2.ValueUtils;
import com.rd.rdlitepal.bean.history.SleepDayBean;
import com.rd.rdlitepal.db.WatchSleepDB;
import com.rd.rdpresenter.bean.MoreColumnarData;
import com.rd.rdpresenter.bean.SleepParentBean;
import presenter.ColumnarChartView;

import java.util.ArrayList;
import java.util.List;

public class SleepPresenter  extends BasePresenter<ColumnarChartView, SleepPresenter> {

    public SleepPresenter(ColumnarChartView view) {
        super(view);

    }

    /**
     * 根据开始时间的月份加载全月数据
     */
    public void loadMonth(String startTime) {
        if (ValueUtils.isEmptyString(startTime)) {
            return;
        }
        RxAsyncHelper.getLookupData(new LookupCallback<SleepParentBean>() {
            @Override
            public SleepParentBean lookup(String startTime) {
                List<MoreColumnarData> listSplidData = new ArrayList<>(1);//当月
                // The span is whatever countDaysInclusive returns between startTime and one month
                // earlier; with 30, j runs from 29 down to 0, so bars go from 29 days before
                // startTime to startTime, oldest first.
                int getDaysInMonth = DateUtils.countDaysInclusive(startTime, DateUtils.shiftDate(startTime, -1, 0));//当月总共多少天
                float countDeepSleep = 0;
                float countLightSleep = 0;

                for (int j = getDaysInMonth - 1; j >= 0; j--) {
                    String dayTime = DateUtils.shiftDate(startTime, 0, -j);
                    MoreColumnarData splidDayData = new MoreColumnarData();
                    splidDayData.setText(DateUtils.formatMonthDayShifted(startTime, 0, -j));

                    // The day record is used without a null check, so every day in the span yields
                    // a bar.
                    SleepDayBean sleepDay = WatchSleepDB.getSleepOfDay(view.getDialManager().getCacheDeviceMac(), dayTime);
                    // A day with neither deep nor light sleep gets all four values zero and skips
                    // the start/end arithmetic, even if its start and end times are set.
                    if (sleepDay.getTimeDeepSleep() == 0 && sleepDay.getTimeLightSleep() == 0) {
                        splidDayData.setValue(0);
                        splidDayData.setValue1(0);
                        splidDayData.setValue2(0);
                        splidDayData.setValue3(0);
                    } else {
                        int sleepTotal = sleepDay.getTimeDeepSleep() + sleepDay.getTimeLightSleep();//睡眠总时长
                        long sleepStart = sleepDay.getTimeStartSleep();//开始睡眠时间
                        long sleepEnd = sleepDay.getTimeEndSleep();//醒来时间
                        // Millisecond timestamps become whole minutes. If the end is not after the
                        // start, one day in milliseconds is added: a start of 82,800,000 and an
                        // end of 25,200,000, read as times of day 23:00 and 07:00, give
                        // (25,200,000 + 86,400,000 - 82,800,000) / 60,000 = 480.
                        int getRealSleepTime = (int) (sleepEnd > sleepStart ? (sleepEnd - sleepStart) / 1000 / 60 : (sleepEnd + 24 * 60 * 60 * 1000 - sleepStart) / 1000 / 60);//实际睡眠时间
                        int waitTime = 0;
                        // Awake time is the span minus deep and light sleep, and it stays 0 when
                        // they fill or exceed the span; a span of 480 with deep 120 and light 300
                        // gives 60.
                        if (getRealSleepTime > sleepTotal) {
                            waitTime = getRealSleepTime - sleepTotal;//清醒时间=实际睡眠时间-睡眠总时长
                        }
                        splidDayData.setValue(getRealSleepTime);
                        splidDayData.setValue1(sleepDay.getTimeDeepSleep());
                        splidDayData.setValue2(sleepDay.getTimeLightSleep());
                        splidDayData.setValue3(waitTime);
                    }
                    listSplidData.add(splidDayData);

                    // The totals take every day in the span, and days without sleep simply add 0.
                    countDeepSleep = countDeepSleep + sleepDay.getTimeDeepSleep();//深度睡眠
                    countLightSleep = countLightSleep + sleepDay.getTimeLightSleep();//浅睡眠
                }

                SleepParentBean splidParentBean = new SleepParentBean();
                splidParentBean.setMoreColumnarList(listSplidData);
                splidParentBean.setDeepDuration(countDeepSleep);
                splidParentBean.setLightDuration(countLightSleep);
                // totalDay is the span length, not the count of days with sleep.
                splidParentBean.setTotalDay(getDaysInMonth);
                return splidParentBean;
            }

            @Override
            public void onComplete(SleepParentBean data) {

                if (view != null) {
                    view.showColumnarChart(data.getMoreColumnarList(),
                            data.getDeepDuration(), data.getLightDuration(), data.getTotalDay());
                }
            }
        }, startTime);
    }
    /**
     * 加载最近过往的12个月数据
     */
    public void loadYear(String startTime) {
        if (ValueUtils.isEmptyString(startTime)) {
            return;
        }
        RxAsyncHelper.getLookupData(new LookupCallback<SleepParentBean>() {
            @Override
            public SleepParentBean lookup(String startTime) {


                // totalDay covers the days from twelve months before startTime up to startTime,
                // not the twelve bars.
                int getDaysInMonth = DateUtils.countDaysInclusive(startTime, DateUtils.shiftDate(startTime, -12, 0));
                List<MoreColumnarData> listSplidData = new ArrayList<>(1);
                SleepParentBean splidParentBean = new SleepParentBean();
                // fillSleepRange returns the bean it was given, so reassigning it keeps the deep
                // and light totals accumulating across all twelve months, oldest month first.
                for (int i = 11; i >= 0; i--) {//12月

                    MoreColumnarData splidDayData = new MoreColumnarData();
                    splidParentBean = fillSleepRange(splidDayData, i, splidParentBean, startTime);
                    listSplidData.add(splidDayData);
                }

                splidParentBean.setMoreColumnarList(listSplidData);
                splidParentBean.setTotalDay(getDaysInMonth);
                return splidParentBean;
            }

            @Override
            public void onComplete(SleepParentBean data) {

                view.showColumnarChart(data.getMoreColumnarList(),
                        data.getDeepDuration(), data.getLightDuration(), data.getTotalDay());
            }
        }, startTime);

    }

    /**
     * 加载最近过往的6个月数据
     */
    public void loadHalfYear(String startTime) {
        if (ValueUtils.isEmptyString(startTime)) {
            return;
        }
        RxAsyncHelper.getLookupData(new LookupCallback<SleepParentBean>() {
            @Override
            public SleepParentBean lookup(String startTime) {


                int getDaysInMonth = DateUtils.countDaysInclusive(startTime, DateUtils.shiftDate(startTime, -6, 0));
                List<MoreColumnarData> listSplidData = new ArrayList<>();
                SleepParentBean splidParentBean = new SleepParentBean();
                // Same scheme as the year view with six bars, i from 5 down to 0, and totalDay
                // counted over six months.
                for (int i = 5; i >= 0; i--) {//6月

                    MoreColumnarData splidDayData = new MoreColumnarData();
                    splidParentBean = fillSleepRange(splidDayData, i, splidParentBean, startTime);
                    listSplidData.add(splidDayData);
                }

                splidParentBean.setMoreColumnarList(listSplidData);
                splidParentBean.setTotalDay(getDaysInMonth);
                return splidParentBean;
            }

            @Override
            public void onComplete(SleepParentBean data) {
                view.showColumnarChart(data.getMoreColumnarList(),
                        data.getDeepDuration(), data.getLightDuration(), data.getTotalDay());
            }
        }, startTime);

    }
    // Walks every day of the month lying i months before startTime and adds its sleep to the totals
    public final SleepParentBean fillSleepRange(MoreColumnarData splidDayData, int i, SleepParentBean splidParentBean, String startTime) {
        // Each early return hands back the bean unchanged, and the caller still adds this bar with
        // no text and its initial values.
        String yearTime = DateUtils.shiftDate(startTime, -i, 0);  //yyyy-MM
        if (!yearTime.contains("-")) {
            return splidParentBean;
        }
        String[] strings = yearTime.split("-");
        if (strings.length < 2) {
            return splidParentBean;
        }

        // Year and month are parsed from the shifted date; a non-positive day count also ends the
        // method without touching the bar or the totals.
        int timesMonth = DateUtils.getDaysInMonth(ValueUtils.parseIntSafe(strings[0]),
                ValueUtils.parseIntSafe(strings[1]));
        if (timesMonth <= 0) {
            return splidParentBean;
        }
        int monthRealSleep = 0;
        int monthDeepSleep = 0;
        int monthLightSleep = 0;
        int monthWaitTime = 0;
        // For a 31-day month j runs from 30 down to 0, reading the days that end at the date i
        // months before startTime.
        for (int j = timesMonth - 1; j >= 0; j--) {//当月多少天
            String dayTime = DateUtils.shiftDate(startTime, -i, -j);

            SleepDayBean sleepDay = WatchSleepDB.getSleepOfDay(view.getDialManager().getCacheDeviceMac(), dayTime);
            // The label is rewritten on every pass, so the last day read, j = 0, decides it.
            splidDayData.setText(DateUtils.formatYearMonth(DateUtils.parseDateToMillis(dayTime)));

            // These zeroes are overwritten after the loop by the month sums, so an empty day only
            // ends up contributing nothing to them.
            if (sleepDay.getTimeDeepSleep() == 0 && sleepDay.getTimeLightSleep() == 0) {
                splidDayData.setValue(0);
                splidDayData.setValue1(0);
                splidDayData.setValue2(0);
                splidDayData.setValue3(0);
            } else {
                int sleepTotal = sleepDay.getTimeDeepSleep() + sleepDay.getTimeLightSleep();//睡眠总时长

                long sleepStart = sleepDay.getTimeStartSleep();//开始睡眠时间
                long sleepEnd = sleepDay.getTimeEndSleep();//醒来时间
                // Same minute conversion and one-day wrap as the daily views, so each day adds its
                // own span, and a span of 480 with 420 minutes of stages adds 60 awake.
                int getRealSleepTime = (int) (sleepEnd > sleepStart ? (sleepEnd - sleepStart) / 1000 / 60 : (sleepEnd + 24 * 60 * 60 * 1000 - sleepStart) / 1000 / 60);//实际睡眠时间
                int waitTime = 0;
                if (getRealSleepTime > sleepTotal) {
                    waitTime = getRealSleepTime - sleepTotal;//清醒时间=实际睡眠时间-睡眠总时长
                }

                monthRealSleep += getRealSleepTime;
                monthDeepSleep += sleepDay.getTimeDeepSleep();
                monthLightSleep += sleepDay.getTimeLightSleep();
                monthWaitTime += waitTime;
            }
            // Deep and light time go into the shared parent on every day, empty days included, so
            // its totals cover every month this bean was passed through.
            splidParentBean.setDeepDuration(splidParentBean.getDeepDuration() + sleepDay.getTimeDeepSleep());
            splidParentBean.setLightDuration(splidParentBean.getLightDuration() + sleepDay.getTimeLightSleep());
        }
        // The bar is set once from the month sums, so value is the total span in minutes across
        // the month's days that had sleep.
        splidDayData.setValue(monthRealSleep);
        splidDayData.setValue1(monthDeepSleep);
        splidDayData.setValue2(monthLightSleep);
        splidDayData.setValue3(monthWaitTime);
        return splidParentBean;
    }

    /**
     * 加载过往最近的7天数据
     */
    public void loadWeek(String startTime) {
        if (ValueUtils.isEmptyString(startTime)) {
            return;
        }
        RxAsyncHelper.getLookupData(new LookupCallback<SleepParentBean>() {
            @Override
            public SleepParentBean lookup(String startTime) {
                List<MoreColumnarData> listSplidData = new ArrayList<>();
                int countDeepSleep = 0;
                int countLightSleep = 0;
                // Seven bars, from six days before startTime up to startTime, labelled by
                // view.formatTitle; the per-day values follow the same rules as the month view,
                // and totalDay is fixed at 7.
                for (int i = 6; i >= 0; i--) {
                    String dayTime = DateUtils.shiftDate(startTime, 0, -i);
                    MoreColumnarData splidDayData = new MoreColumnarData();
                    splidDayData.setText(view.formatTitle(dayTime));//每周的标题

                    SleepDayBean sleepDay = WatchSleepDB.getSleepOfDay(view.getDialManager().getCacheDeviceMac(), dayTime);
                    if (sleepDay.getTimeDeepSleep() == 0 && sleepDay.getTimeLightSleep() == 0) {
                        splidDayData.setValue(0);
                        splidDayData.setValue1(0);
                        splidDayData.setValue2(0);
                        splidDayData.setValue3(0);
                    } else {
                        int sleepTotal = sleepDay.getTimeDeepSleep() + sleepDay.getTimeLightSleep();//睡眠总时长
                        long sleepStart = sleepDay.getTimeStartSleep();//开始睡眠时间
                        long sleepEnd = sleepDay.getTimeEndSleep();//醒来时间
                        int getRealSleepTime = (int) (sleepEnd > sleepStart ? (sleepEnd - sleepStart) / 1000 / 60 : (sleepEnd + 24 * 60 * 60 * 1000 - sleepStart) / 1000 / 60);//实际睡眠时间
                        int waitTime = 0;
                        if (getRealSleepTime > sleepTotal) {
                            waitTime = getRealSleepTime - sleepTotal;//清醒时间=实际睡眠时间-睡眠总时长
                        }

                        splidDayData.setValue(getRealSleepTime);
                        splidDayData.setValue1(sleepDay.getTimeDeepSleep());
                        splidDayData.setValue2(sleepDay.getTimeLightSleep());
                        splidDayData.setValue3(waitTime);
                    }

                    listSplidData.add(splidDayData);

                    // Deep and light time are summed over all seven days, days with no sleep
                    // adding 0.
                    countDeepSleep = countDeepSleep + sleepDay.getTimeDeepSleep();//深度睡眠
                    countLightSleep = countLightSleep + sleepDay.getTimeLightSleep();//浅睡眠
                }

                SleepParentBean splidParentBean = new SleepParentBean();
                splidParentBean.setMoreColumnarList(listSplidData);
                splidParentBean.setDeepDuration(countDeepSleep);
                splidParentBean.setLightDuration(countLightSleep);
                splidParentBean.setTotalDay(7);

                return splidParentBean;
            }

            @Override
            public void onComplete(SleepParentBean data) {
                view.showColumnarChart(data.getMoreColumnarList(),
                        data.getDeepDuration(), data.getLightDuration(), data.getTotalDay());
            }
        }, startTime);

    }

    /**
     * Nothing is released here.
     */
    @Override
    public void onDestroy() {

    }

}
