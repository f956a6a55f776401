/*
 * Stats page that loads records through presenter.loadYearSteps for the selected date.
 */
package app.stats;

public class WeekStatsFragment extends BaseStatsFragment {

    @Override
    public void loadRecords() {
        presenter.loadYearSteps(selectedDate);
    }
}
