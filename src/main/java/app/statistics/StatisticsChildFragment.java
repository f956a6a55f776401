/*
 * Shows sleep statistics for one week, month or year. newInstance stores the type in the
 * arguments, and initViews reads it back and starts the date at today. loadSleepData then calls
 * the presenter loader and the view-start helper that match the type. The parent calls
 * setDateAndRefresh to switch the date, which hides the sleep views before reloading.
 */
package app.statistics;

import android.os.Bundle;

import app.util2.DateUtils;

/**
 * @description: 周-月-年 - 具体周-月-年统计内容
 */
public class StatisticsChildFragment extends AbstractSleepFragment {

    /**
     * Holds one of the three statistics_type_* strings, or null when the fragment was created
     * without arguments.
     */
    public String statisticsType;


    public static StatisticsChildFragment newInstance(String type, String date) {
        StatisticsChildFragment fragment = new StatisticsChildFragment();
        Bundle args = new Bundle();
        args.putString("statistics_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public void setDateAndRefresh(String newDate) {
        date = newDate;
        hideSleepViews();
        loadSleepData();
    }

    @Override
    public void initViews() {
        super.initViews();
        Bundle args = getArguments();
        if (args != null) {
            statisticsType = args.getString("statistics_type");
        }
        date = DateUtils.getToday();
    }

    @Override
    public void loadSleepData() {
        // A null or unrecognised type matches no branch, so nothing is loaded.
        if ("statistics_type_week".equals(statisticsType)) {
            presenter.loadWeek(date);
            showWeekStart();
        } else if ("statistics_type_month".equals(statisticsType)) {
            presenter.loadMonth(date);
            showNextDay();
        } else if ("statistics_type_year".equals(statisticsType)) {
            presenter.loadYear(date);
            showMonthStart();
        }
    }
}
