package app.breathe.ui;

import android.os.Bundle;

import app.util2.DateUtils;

/**
 * 对应周 / 月 / 年的统计页面 statisticsType: "statistics_type_week" / "statistics_type_month" / "statistics_type_year"
 */
public class PeriodStatisticsFragment extends AbstractStatisticsFragment {

    public String statisticsType;

    /**
     * 静态工厂方法，创建带参数的 Fragment 实例
     */
    public static PeriodStatisticsFragment newInstance(String statisticsType,String date) {
        // The type and the date go into the arguments. initViews falls back to today when no
        // date is given; updateDate can change it later.
        PeriodStatisticsFragment fragment = new PeriodStatisticsFragment();

        Bundle args = new Bundle();
        args.putString("statistics_type", statisticsType);
        args.putString("date", date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        super.initViews();
        Bundle args = getArguments();
        if (args != null) {
            statisticsType = args.getString("statistics_type");
        }

        // Each view init resets the date to the one given at creation, or today if none was given.
        String argDate = args != null ? args.getString("date") : null;
        selectedDate = argDate != null ? argDate : DateUtils.getToday();
    }

    @Override
    public void loadData() {
        // 先显示空状态
        showEmptyState();

        if ("statistics_type_week".equals(statisticsType)) {
            presenter.loadWeek(selectedDate);
            showWeekLabel();
        } else if ("statistics_type_month".equals(statisticsType)) {
            presenter.loadMonth(selectedDate);
            showMonthLabel();
        } else if ("statistics_type_year".equals(statisticsType)) {
            presenter.loadYear(selectedDate);
            showYearLabel();
        }

    }

    /**
     * 给当前 Fragment 更新日期，并重新加载数据
     *
     * @param date 新日期
     */
    public void updateDate(String date) {
        // Reloads at once with the new date.
        selectedDate = date;
        loadData();
    }
}
