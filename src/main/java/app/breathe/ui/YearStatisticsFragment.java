/*
 * Year page that passes selectedDate to the presenter's loadYear.
 */
package app.breathe.ui;

/**
 * 年统计
 */
public class YearStatisticsFragment extends AbstractStatisticsFragment {

    @Override
    public void loadData() {
        presenter.loadYear(selectedDate);
    }
}
