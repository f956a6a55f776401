/*
 * Stats page that loads records through presenter.loadMonthSteps for the selected date.
 */
package app.stats;

public class DayStatsFragment extends BaseStatsFragment {

    @Override
    public void loadRecords() {
        presenter.loadMonthSteps(selectedDate);
    }
}
