/*
 * Stats page that loads records through presenter.loadHalfYearSteps for the selected date.
 */
package app.stats;

public class MonthStatsFragment extends BaseStatsFragment {

    @Override
    public void loadRecords() {
        presenter.loadHalfYearSteps(selectedDate);
    }
}
