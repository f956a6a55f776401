/*
 * Sleep page whose load requests the month range for date.
 */
package app.statistics;

public class DayFragmentOne extends AbstractSleepFragment {
  public DayFragmentOne() {
  }

  @Override public void loadSleepData() {
    presenter.loadMonth(date);
  }
}
