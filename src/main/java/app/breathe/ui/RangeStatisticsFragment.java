/*
 * Statistics page that passes selectedDate to the presenter's loadHalfYear.
 */
package app.breathe.ui;

public class RangeStatisticsFragment extends AbstractStatisticsFragment {
    @Override
    public void loadData() {
        presenter.loadHalfYear(selectedDate);
    }
}
