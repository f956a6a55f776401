/*
 * Sleep page whose load requests the half-year range for date.
 */
package app.statistics;

public class DayFragmentThree extends AbstractSleepFragment {
  public DayFragmentThree() {

  }

  @Override public void loadSleepData() {
    presenter.loadHalfYear(date);
  }
}
