/*
 * Shows one week, month or year of steps as a chart page. newInstance stores the period type and a
 * date in the arguments, and initViews reads them back. loadRecords then hides the step views,
 * asks the presenter for that period's steps at selectedDate and updates the matching label.
 */
package app.stats;

import android.os.Bundle;

import app.util2.DateUtils;

public class StatisticsChartFragment extends BaseStatsFragment {


    /**
     * The keys written here must match the ones initViews reads. A null date falls back to today
     * there, because Bundle.getString with a default also returns the default for a stored null.
     */
    public static StatisticsChartFragment newInstance(String statisticsType, String date) {
        StatisticsChartFragment f = new StatisticsChartFragment();
        Bundle args = new Bundle();
        args.putString("statistics_type", statisticsType);
        args.putString("date", date);
        f.setArguments(args);
        return f;
    }

    // 字段
    public String statisticsType;

    @Override
    public void initViews() {
        super.initViews();
        Bundle args = getArguments();
        if (args != null) {
            statisticsType = args.getString("statistics_type");
        }
        // Starts at the date given to newInstance, or today if none; setDateAndRefresh replaces it
        // whenever the pager moves the pages to a new center date.
        selectedDate = args != null ? args.getString("date", DateUtils.getToday()) : DateUtils.getToday();
    }

    /**
     * The pager calls this to re-center the page. It reloads at once, so callers need no separate
     * refresh.
     */
    public void setDateAndRefresh(String date) {
        selectedDate = date;
        loadRecords();
    }

    /**
     * A type other than the three known strings loads nothing and leaves the step views hidden.
     */
    @Override
    public void loadRecords() {
        hideStepViews();
        if ("statistics_type_week".equals(statisticsType)) {
            presenter.loadWeekSteps(selectedDate);
            updateWeekLabel();
        } else if ("statistics_type_month".equals(statisticsType)) {
            presenter.loadMonthSteps(selectedDate);
            updateNextDayLabel();
        } else if ("statistics_type_year".equals(statisticsType)) {
            presenter.loadYearSteps(selectedDate);
            updateMonthLabel();
        }
    }


}
