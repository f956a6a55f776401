/*
 * Week page that passes selectedDate to the presenter's loadWeek.
 */
package app.breathe.ui;

/**
 * 周统计
 */
public class WeekStatisticsFragment extends AbstractStatisticsFragment {
    @Override
    public void loadData() {
        presenter.loadWeek(selectedDate);
    }

}
