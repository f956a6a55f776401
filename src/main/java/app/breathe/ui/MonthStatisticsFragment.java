/*
 * Month page that passes selectedDate to the presenter's loadMonth.
 */
package app.breathe.ui;

/**
 * 月统计
 */
public class MonthStatisticsFragment extends AbstractStatisticsFragment {
    @Override
    public void loadData() {
        presenter.loadMonth(selectedDate);
    }

}
