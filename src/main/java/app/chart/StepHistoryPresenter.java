/*
 * Builds step bar-chart data for a week, month, half year or year that ends at a given date. Each
 * load method checks the date and then hands RxAsyncHelper.getLookupData a callback. Its lookup
 * step creates one labelled empty column per slot and reads the device's step records for the
 * range from WatchStepDB. It adds each record's steps to the column whose label matches the
 * record's formatted date, then packs the columns and totals into a StepPartParentBean. The
 * completion step passes these to the view's showColumnarDataAnimated. The three find helpers
 * differ only in how a record timestamp is formatted for matching: month-day, year-month, or the
 * view's own title format.
 */
package app.chart;

import com.rd.rdlitepal.bean.history.StepPartDayBean;
import com.rd.rdlitepal.bean.table.StepPartBean;
import com.rd.rdlitepal.db.WatchStepDB;
import com.rd.rdpresenter.bean.MoreColumnarData;
import com.rd.rdpresenter.bean.StepPartParentBean;

import app.async.LookupCallback;
import app.async.RxAsyncHelper;
import app.mvp.BasePresenter;
import app.util2.DateUtils;
import app.util2.ValueUtils;
import presenter.ColumnarAnimView;

import java.util.ArrayList;
import java.util.List;

/**
 * 步数图表历史纪律
 */
public class StepHistoryPresenter extends BasePresenter<ColumnarAnimView, StepHistoryPresenter> {

    public StepHistoryPresenter(ColumnarAnimView view) {
        super(view);
    }

    // 前月
    public void loadMonthSteps(String date) {
        // An empty date returns at once, with no lookup and no view callback.
        if (ValueUtils.isEmptyString(date)) {
            return;
        }
        RxAsyncHelper.getLookupData(new LookupCallback<StepPartParentBean>() {
            @Override
            public StepPartParentBean lookup(String date) {
                int moveSteps = 0;
                int moveCalories = 0;
                int moveDistance = 0;
                // The month, half-year and year loads put their range offset in shiftDate's second
                // argument (-1, -6, -12), while the week load uses the third.
                int size = -1;
                String min = DateUtils.shiftDate(date, size, 0);
                // day is the inclusive day count between the shifted lower bound and date; it sets
                // how many columns the loop below creates.
                int day = DateUtils.countDaysInclusive(date, min);
                // The capacity of 1 is only a starting size, and the list grows as columns are
                // added.
                List<MoreColumnarData> moreColumnarDataList = new ArrayList<>(1);
                MoreColumnarData moreColumnarData = null;
                // Counting i down from day to 0 creates day + 1 columns, ordered oldest first. For
                // day = 30, the first label is formatted with shift -30 and the 31st with shift 0,
                // the date itself.
                for (int i = day; i >= 0; i--) {
                    moreColumnarData = new MoreColumnarData();
                    moreColumnarData.setText(DateUtils.formatMonthDayShifted(date, 0, -i));
                    moreColumnarDataList.add(moreColumnarData);
                }
                // userId holds the cached device MAC, which is the key the step tables are queried
                // with.
                String userId = view.getDialManager().getCacheDeviceMac();
                StepPartDayBean stepPartDayBean = WatchStepDB.getDayStepPartOfSlot(userId, min, date);
                // This runs before the records are read, so when date is today or later the bean
                // also carries today's first-day step value.
                fillFirstDayDifference(userId, date, stepPartDayBean);
                List<StepPartBean> list = stepPartDayBean.getList();
                // Every record counts toward the totals. Its steps go into a column only when
                // findColumnByTime finds a label equal to its month-day text, so a record outside
                // the labelled days still adds to the totals.
                for (StepPartBean item : list) {
                    moreColumnarData = findColumnByTime(moreColumnarDataList, item.getWatchDate());
                    if (moreColumnarData != null) {
                        moreColumnarData.setValue(moreColumnarData.getValue() + item.getWatchStep());
                    }
                    moveSteps = moveSteps + item.getWatchStep();
                    // The int cast truncates the running sum after each addition. If the values
                    // carry fractions, 0 + 1.7 becomes 1 and 1 + 1.7 becomes 2, so fractions are
                    // lost per record rather than once at the end.
                    moveCalories = (int) (moveCalories + item.getWatchCalorie());
                    moveDistance = (int) (moveDistance + item.getWatchDistance());
                }
                // Totals are written back to the bean and read back from it for parentBean.
                stepPartDayBean.setTotalStep(moveSteps);
                // The calorie total is stored on the bean but is not copied into parentBean, so
                // the view receives only steps, day count and distance.
                stepPartDayBean.setTotalCalorie(moveCalories);
                stepPartDayBean.setTotalDistance(moveDistance);
                StepPartParentBean parentBean = new StepPartParentBean();
                parentBean.setMoreColumnarList(moreColumnarDataList);
                parentBean.setTotalSteps(stepPartDayBean.getTotalStep());
                // The day count passed here is the countDaysInclusive result, while the column
                // list holds day + 1 entries.
                parentBean.setTotalDay(day);
                parentBean.setTotalDistance(stepPartDayBean.getTotalDistance());
                return parentBean;
            }

            @Override
            public void onComplete(StepPartParentBean representChartBean) {
                if (view == null) {
                    return;
                }
                // A null result is ignored, so the chart keeps whatever it last showed.
                if (representChartBean != null) {
                    view.showColumnarDataAnimated(representChartBean.getMoreColumnarList(), representChartBean.getTotalSteps(), representChartBean.getTotalDay(), representChartBean.getTotalDistance());
                }
            }
        }, date);

    }

    //前年
    public void loadYearSteps(String date) {
        if (ValueUtils.isEmptyString(date)) {
            return;
        }
        RxAsyncHelper.getLookupData(new LookupCallback<StepPartParentBean>() {
            @Override
            public StepPartParentBean lookup(String date) {
                int moveSteps = 0;
                int moveCalories = 0;
                int moveDistance = 0;
                // -12 in the second shiftDate argument sets the lower bound of the year range. day
                // then counts the days in that range and is used only as the reported day count.
                int size = -12;
                String min = DateUtils.shiftDate(date, size, 0);
                int day = DateUtils.countDaysInclusive(date, min);
                List<MoreColumnarData> moreColumnarDataList = new ArrayList<>(1);
                MoreColumnarData moreColumnarData = null;
                // The number of columns is fixed at 12 and does not depend on day. Labels run from
                // shift -11 to shift 0 in year-month form, oldest first.
                for (int i = 11; i >= 0; i--) {
                    moreColumnarData = new MoreColumnarData();
                    moreColumnarData.setText(DateUtils.formatYearMonthShifted(date, -i, 0));
                    moreColumnarDataList.add(moreColumnarData);
                }
                String userId = view.getDialManager().getCacheDeviceMac();
                StepPartDayBean stepPartDayBean = WatchStepDB.getDayStepPartOfSlot(userId, min, date);
                fillFirstDayDifference(userId, date, stepPartDayBean);
                List<StepPartBean> list = stepPartDayBean.getList();
                for (StepPartBean item : list) {
                    // A record lands in a column only if DateUtils.formatYearMonth of its
                    // timestamp produces exactly the text that formatYearMonthShifted gave that
                    // column.
                    moreColumnarData = findColumnByDate(moreColumnarDataList, item.getWatchDate());
                    if (moreColumnarData != null) {
                        moreColumnarData.setValue(moreColumnarData.getValue() + item.getWatchStep());
                    }
                    moveSteps = moveSteps + item.getWatchStep();
                    moveCalories = (int) (moveCalories + item.getWatchCalorie());
                    moveDistance = (int) (moveDistance + item.getWatchDistance());
                }
                stepPartDayBean.setTotalStep(moveSteps);
                stepPartDayBean.setTotalCalorie(moveCalories);
                stepPartDayBean.setTotalDistance(moveDistance);
                StepPartParentBean parentBean = new StepPartParentBean();
                parentBean.setMoreColumnarList(moreColumnarDataList);
                parentBean.setTotalSteps(stepPartDayBean.getTotalStep());
                parentBean.setTotalDay(day);
                parentBean.setTotalDistance(stepPartDayBean.getTotalDistance());
                return parentBean;
            }

            @Override
            public void onComplete(StepPartParentBean representChartBean) {
                if (view == null) {
                    return;
                }
                if (representChartBean != null) {
                    view.showColumnarDataAnimated(representChartBean.getMoreColumnarList(), representChartBean.getTotalSteps(), representChartBean.getTotalDay(), representChartBean.getTotalDistance());
                }
            }
        }, date);
    }

    /**
     * Same flow as the year load, but with six year-month columns and without recomputing totals.
     */
    public void loadHalfYearSteps(String date) {
        if (ValueUtils.isEmptyString(date)) {
            return;
        }
        RxAsyncHelper.getLookupData(new LookupCallback<StepPartParentBean>() {
            @Override
            public StepPartParentBean lookup(String date) {
                int size = -6;
                String min = DateUtils.shiftDate(date, size, 0);
                int day = DateUtils.countDaysInclusive(date, min);
                List<MoreColumnarData> moreColumnarDataList = new ArrayList<>(1);
                MoreColumnarData moreColumnarData = null;
                // Six columns labelled from shift -5 to shift 0, matching the -6 lower bound of
                // the queried range.
                for (int i = 5; i >= 0; i--) {
                    moreColumnarData = new MoreColumnarData();
                    moreColumnarData.setText(DateUtils.formatYearMonthShifted(date, -i, 0));
                    moreColumnarDataList.add(moreColumnarData);
                }
                String userId = view.getDialManager().getCacheDeviceMac();
                StepPartDayBean stepPartDayBean = WatchStepDB.getDayStepPartOfSlot(userId, min, date);
                fillFirstDayDifference(userId, date, stepPartDayBean);
                List<StepPartBean> list = stepPartDayBean.getList();
                // Only column values are summed here; no running totals are written back to the
                // bean.
                for (StepPartBean item : list) {
                    moreColumnarData = findColumnByDate(moreColumnarDataList, item.getWatchDate());
                    if (moreColumnarData != null) {
                        moreColumnarData.setValue(moreColumnarData.getValue() + item.getWatchStep());
                    }
                }
                StepPartParentBean parentBean = new StepPartParentBean();
                parentBean.setMoreColumnarList(moreColumnarDataList);
                // The totals are whatever getDayStepPartOfSlot and fillFirstDayDifference left on
                // the bean, because this load does not recompute them.
                parentBean.setTotalSteps(stepPartDayBean.getTotalStep());
                parentBean.setTotalDay(day);
                parentBean.setTotalDistance(stepPartDayBean.getTotalDistance());
                return parentBean;
            }

            @Override
            public void onComplete(StepPartParentBean representChartBean) {
                if (view == null) {
                    return;
                }
                if (representChartBean != null) {
                    view.showColumnarDataAnimated(representChartBean.getMoreColumnarList(), representChartBean.getTotalSteps(), representChartBean.getTotalDay(), representChartBean.getTotalDistance());
                }
            }
        }, date);
    }

    /**
     * Used by the week chart, whose labels were built with view.formatTitle. Both sides therefore
     * pass through the same formatter, and the first equal label wins. It returns null for an
     * empty list or when nothing matches.
     */
    private MoreColumnarData findColumnByText(List<MoreColumnarData> dateList, String text) {
        if (dateList.isEmpty()) {
            return null;
        }
        for (MoreColumnarData item : dateList) {
            if (view.formatTitle(text).equals(item.getText())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Produces the year-month text that findColumnByDate compares with the year and half-year
     * column labels.
     */
    private String formatDate(long time) {
        return DateUtils.formatYearMonth(time);
    }

    // 前周
    public void loadWeekSteps(String date) {
        // An empty date returns at once without starting a lookup.
        if (ValueUtils.isEmptyString(date)) {
            return;
        }
        RxAsyncHelper.getLookupData(new LookupCallback<StepPartParentBean>() {
            @Override
            public StepPartParentBean lookup(String date) {
                int moveSteps = 0;
                int moveCalories = 0;
                int moveDistance = 0;
                int size = -6;
                // For the week, the offset -6 goes into shiftDate's third argument, giving a range
                // of seven dates including date itself.
                String min = DateUtils.shiftDate(date, 0, size);
                List<MoreColumnarData> moreColumnarDataList = new ArrayList<>(1);
                MoreColumnarData moreColumnarData = null;
                String currentDate;
                // Seven columns, from shift -6 to shift 0. Each label is the view's title for that
                // date, the same format findColumnByText applies to the records.
                for (int i = 6; i >= 0; i--) {
                    currentDate = DateUtils.shiftDate(date, 0, -i);
                    moreColumnarData = new MoreColumnarData();
                    moreColumnarData.setText(view.formatTitle(currentDate));
                    moreColumnarDataList.add(moreColumnarData);
                }
                String userId = view.getDialManager().getCacheDeviceMac();
                StepPartDayBean stepPartDayBean = WatchStepDB.getDayStepPartOfSlot(userId, min, date);
                fillFirstDayDifference(userId, date, stepPartDayBean);
                List<StepPartBean> list = stepPartDayBean.getList();
                for (StepPartBean item : list) {
                    // The record's timestamp is first turned into a date string by
                    // DateUtils.formatDate, then findColumnByText runs it through view.formatTitle
                    // for comparison.
                    moreColumnarData = findColumnByText(moreColumnarDataList, DateUtils.formatDate(item.getWatchDate()));
                    if (moreColumnarData != null) {
                        moreColumnarData.setValue(moreColumnarData.getValue() + item.getWatchStep());
                    }
                    moveSteps = moveSteps + item.getWatchStep();
                    moveCalories = (int) (moveCalories + item.getWatchCalorie());
                    moveDistance = (int) (moveDistance + item.getWatchDistance());
                }
                stepPartDayBean.setTotalStep(moveSteps);
                stepPartDayBean.setTotalCalorie(moveCalories);
                stepPartDayBean.setTotalDistance(moveDistance);

                StepPartParentBean parentBean = new StepPartParentBean();
                parentBean.setMoreColumnarList(moreColumnarDataList);
                parentBean.setTotalSteps(stepPartDayBean.getTotalStep());
                // The week reports a fixed day count of 7, matching its seven columns, instead of
                // using countDaysInclusive.
                parentBean.setTotalDay(7);
                parentBean.setTotalDistance(stepPartDayBean.getTotalDistance());
                return parentBean;
            }

            @Override
            public void onComplete(StepPartParentBean representChartBean) {
                if (view == null) {
                    return;
                }
                if (representChartBean != null) {
                    view.showColumnarDataAnimated(representChartBean.getMoreColumnarList(), representChartBean.getTotalSteps(), representChartBean.getTotalDay(), representChartBean.getTotalDistance());
                }
            }
        }, date);
    }

    /**
     * The year-month text for time is recomputed for each column. The first equal label is
     * returned, and null is returned when the list is empty or no label matches.
     */
    private MoreColumnarData findColumnByDate(List<MoreColumnarData> dateList, long time) {
        if (dateList.isEmpty()) {
            return null;
        }
        for (MoreColumnarData item : dateList) {
            if (formatDate(time).equals(item.getText())) {
                return item;
            }
        }
        return null;
    }

    // 查询日期不早于今天时才填充
    private void fillFirstDayDifference(String userId, String date, StepPartDayBean stepPartDayBean) {
        // Today and date go through the same parseDateToMillis, so the comparison is made on equal
        // terms. The value stored is read for today's date, not for date, so a future date also
        // receives today's first-day steps.
        long today = DateUtils.parseDateToMillis(DateUtils.getToday());
        if (today <= DateUtils.parseDateToMillis(date)) {
            stepPartDayBean.setDifferenceDay(WatchStepDB.getDayStepFirst(userId, DateUtils.getToday()));
        }
    }

    /**
     * Matches on the text from formatMonthDay, which returns DateUtils.formatMonthDay; used by
     * the month chart.
     */
    private MoreColumnarData findColumnByTime(List<MoreColumnarData> dateList, long time) {
        if (dateList.isEmpty()) {
            return null;
        }
        for (MoreColumnarData item : dateList) {
            // Only the first column whose label equals the month-day text is returned; a later
            // column with the same text would never be filled.
            if (formatMonthDay(time).equals(item.getText())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Gives the month-day text that must match the formatMonthDayShifted labels for a month record
     * to be placed in a column.
     */
    private String formatMonthDay(long time) {
        return DateUtils.formatMonthDay(time);
    }

    @Override
    public void onDestroy() {

    }
}
